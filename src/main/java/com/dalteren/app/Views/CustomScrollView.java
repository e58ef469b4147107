/*
 * A ScrollView that remembers which half is shown. status starts at 1, and scrollToTop both
 * smooth-scrolls to the top and sets it back to 1.
 */
package com.dalteren.app.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The login screen's scroll view: status 1 is the login half at the top, 2 the signup half below.
 */
public class CustomScrollView extends ScrollView {

    /**
     * Public and writable from outside; nothing in this class sets it to 2.
     */
    public int status = 1;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getStatus() {
        return status;
    }

    public void scrollToTop() {
        smoothScrollTo(0, 0);
        status = 1;
    }
}
