/*
 * A plain TextView subclass that adds no behavior. Its three constructors mirror TextView's, so it
 * can be created in code or inflated from XML, with or without a default style attribute.
 */
package com.dalteren.app.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Icon view of the screens. No icon font ships with the app, so its text shows as plain text.
 */
public class FontAwesome extends TextView {

    public FontAwesome(Context context) {
        super(context);
    }

    public FontAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontAwesome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
