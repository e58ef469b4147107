/*
 * Shows an image through a matrix built in two layers. The first is a fit-center base computed
 * from the drawable and view sizes; the second is a user zoom matrix that gestures update. Pinches
 * and drags change zoom, and a double tap or a new drawable resets it. Every change goes through
 * applyMatrix, which rebuilds the shown matrix and shifts zoom so the image stays on screen. scale
 * mirrors the zoom matrix's scale factor so pinches can be clamped.
 */
package com.dalteren.app.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that shows its image fitted to the view and lets it be zoomed with two fingers
 * (1x to 5x), moved with one, and reset with a double tap.
 */
public class PhotoView extends ImageView {

    /**
     * User transform applied after the fit. It also absorbs the position correction that
     * applyMatrix adds.
     */
    private final Matrix zoom = new Matrix();
    /**
     * Output matrix, reused and rebuilt from scratch on every applyMatrix call.
     */
    private final Matrix shown = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Current zoom relative to the fitted image, kept between 1 and 5 by onScale.
     */
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes ImageView draw with setImageMatrix instead of its own
        // scaling.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total, then divides by the old total to get the step. At scale 4
                // with a pinch factor of 1.5: min(5, 6) / 4 = 1.25, which ends exactly at 5.
                float factor = Math.max(1f, Math.min(5f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are the finger's movement reversed, so they are negated to move the
                // image with the finger.
                zoom.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom.reset();
                scale = 1f;
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so the view keeps receiving the rest of each gesture.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor sets the src drawable before the fields exist.
        if (zoom == null) {
            return;
        }
        zoom.reset();
        scale = 1f;
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so it is recomputed whenever the size changes.
        applyMatrix();
    }

    // Fits the image to the view, then applies the zoom and keeps the image on screen.
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // Nothing can be fitted before layout or without a drawable that has a size; drawables
        // with no intrinsic width are skipped too.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF view = new RectF(0, 0, getWidth(), getHeight());
        shown.setRectToRect(image, view, Matrix.ScaleToFit.CENTER);
        shown.postConcat(zoom);
        RectF bounds = new RectF(image);
        shown.mapRect(bounds);
        // An image narrower than the view is centered. A wider one is shifted to close any gap:
        // with its left edge at 30 the shift is -30, and with its right edge 20 short of the view
        // it is +20.
        float dx = bounds.width() <= view.width() ? view.centerX() - bounds.centerX()
                : Math.min(0, -bounds.left) + Math.max(0, view.right - bounds.right);
        float dy = bounds.height() <= view.height() ? view.centerY() - bounds.centerY()
                : Math.min(0, -bounds.top) + Math.max(0, view.bottom - bounds.bottom);
        // The correction goes into zoom as well, so the next gesture starts from the corrected
        // position.
        zoom.postTranslate(dx, dy);
        shown.postTranslate(dx, dy);
        setImageMatrix(shown);
    }
}
