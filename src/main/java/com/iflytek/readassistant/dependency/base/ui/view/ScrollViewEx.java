/*
 * Sets its look once in the two-argument constructor, which the one-argument constructor delegates
 * to. A layout-inflated instance gets the same settings because inflation uses the two-argument
 * form.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 设置页的滚动容器：不显示滚动条和边缘光晕
 */
public class ScrollViewEx extends ScrollView {

    public ScrollViewEx(Context context) {
        this(context, null);
    }

    public ScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
