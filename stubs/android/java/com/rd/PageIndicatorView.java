/*
 * Stand-in for the PageIndicatorView library's view (com.rd.PageIndicatorView), which is not
 * served by a package registry. It is a plain view: the layout gives it its size and colour, and
 * the app only shows or hides it (setVisibility). It draws no page dots.
 */
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
