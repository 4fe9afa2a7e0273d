/*
 * Wraps one centered ImageView in a clickable FrameLayout. The icon copies the frame's drawable
 * state, so a state-list drawable set through getIconView follows the button's pressed, selected
 * and enabled states. startStateAnimation only scales the icon and leaves the state change itself
 * to the caller.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 图标按钮：居中的图标随按钮的选中/可用状态变化（图标drawable按状态选择），
 * startStateAnimation播放一次缩放动画提示状态改变
 */
public class IconStateButton extends FrameLayout {

    private final ImageView iconView;

    public IconStateButton(Context context) {
        this(context, null);
    }

    public IconStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        // Without this the icon would keep its own default state, and a state-list drawable on it
        // would never switch.
        iconView.setDuplicateParentStateEnabled(true);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }

    public final ImageView getIconView() {
        return iconView;
    }

    public final void startStateAnimation() {
        // Grows from 80% to full size around the icon's own center over 200 ms; each call restarts
        // the animation.
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        iconView.startAnimation(animation);
    }
}
