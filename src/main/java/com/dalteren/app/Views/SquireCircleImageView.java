/*
 * An ImageView that measures itself as a square and draws its content through a circular clip. The
 * Path is reused across draws and rebuilt each time from the current size.
 */
package com.dalteren.app.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A square image view clipped to a circle (the online marks of the search grid).
 */
public class SquireCircleImageView extends ImageView {

    private final Path circle = new Path();

    public SquireCircleImageView(Context context) {
        super(context);
    }

    public SquireCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The smaller measured side wins: 120 by 80 becomes 80 by 80, so a full circle fits.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // Both the center and the radius come from the width. After onMeasure the width equals the
        // height, so the circle touches all four sides.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, Path.Direction.CW);
        // save and restore keep the clip from affecting later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
