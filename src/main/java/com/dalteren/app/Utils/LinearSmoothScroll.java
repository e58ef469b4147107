/*
 * Replaces LinearLayoutManager's smooth scrolling with a LinearSmoothScroller whose
 * milliseconds-per-pixel is multiplied by the static scrollSpeedFactor. The factor is shared by
 * every instance and read each time a scroll computes its speed, so a change affects all lists
 * from their next smooth scroll.
 */
package com.dalteren.app.Utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smooth scrolls take scrollSpeedFactor times the usual time per pixel:
 * above 1 slows them, a tiny value makes them all but a jump.
 */
public class LinearSmoothScroll extends LinearLayoutManager {

    /**
     * 1 keeps the default speed. Example: 2 doubles the time per pixel, so a scroll takes twice as
     * long.
     */
    public static float scrollSpeedFactor = 1f;

    public LinearSmoothScroll(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics) * scrollSpeedFactor;
            }
        };
        // The target must be set before startSmoothScroll, or the scroller has no position to
        // seek.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
