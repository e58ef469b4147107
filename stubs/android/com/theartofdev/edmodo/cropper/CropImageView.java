// Stand-in for the Android-Image-Cropper library's CropImageView (the library is not served here).
// Only the members the app calls: it loads an image from a uri, shows it with its crop window and
// crops the decoded bitmap to that window (the whole image).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Uri imageUri;
    // Crop window in bitmap pixels; the whole image once one is loaded.
    private Rect cropWindow;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
    }

    // Decodes the uri's image and shows it once the main looper runs.
    public void setImageUriAsync(final Uri uri) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                imageUri = uri;
                bitmap = null;
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    bitmap = null;
                }
                cropWindow = bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                setImageBitmap(bitmap);
            }
        });
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    // Crops the loaded bitmap to the crop window and hands the result to the listener.
    public void getCroppedImageAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CropResult result;
                if (bitmap == null) {
                    result = new CropResult(null, null, new IllegalStateException("no image loaded: " + imageUri));
                } else {
                    Bitmap cropped = Bitmap.createBitmap(bitmap, cropWindow.left, cropWindow.top,
                            cropWindow.width(), cropWindow.height());
                    result = new CropResult(cropped, null, null);
                }
                if (listener != null) {
                    listener.onCropImageComplete(CropImageView.this, result);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropWindow != null) {
            RectF frame = new RectF(cropWindow);
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, framePaint);
        }
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    // The outcome of a crop: the cropped bitmap, the uri it was saved to (none here) and an error.
    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;

        public CropResult(Bitmap bitmap, Uri uri, Exception error) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
