/*
 * Compact loading indicator inflated from ra_view_small_loading, with a spinning icon and a text
 * line inside a state layout, plus a result tip. The rotation starts in the constructor, and
 * showLoadingState only adjusts which children are visible and clears clicks. The three apply
 * methods each restyle one child through SkinHelper and do not depend on each other, so any of
 * them can be called in any order.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 加载中view---包括进度条，文本
 */
public class SmallLoadingView extends FrameLayout {

    /**
     * 旋转
     */
    private Animation loadingAnimation;
    /**
     * 加载中图标
     */
    private ImageView loadingIcon;
    /**
     * 文本提示View
     */
    private TextView loadingText;
    /**
     * 状态View
     */
    private View stateLayout;

    /**
     * 加载结果提示
     */
    private TextView resultTip;

    public SmallLoadingView(Context context) {
        this(context, null);
    }

    public SmallLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallLoadingView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ra_view_small_loading, this);
        loadingIcon = (ImageView) findViewById(R.id.fl_small_loading_view_pic);
        stateLayout = findViewById(R.id.layout_small_loading_state);
        resultTip = (TextView) findViewById(R.id.txtview_loading_result_tip);
        loadingText = (TextView) findViewById(R.id.fl_small_loading_text_view);

        //动画效果
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Same animation settings as the error view: a turn about the icon's centre every 800 ms,
        // repeating without end, at constant speed.
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation = rotateAnimation;

        // Starting here makes the icon spin from the moment the view is created, before any show
        // call.
        loadingIcon.startAnimation(loadingAnimation);
    }

    /**
     * 显示加载中布局
     */
    public final void showLoadingState() {
        stateLayout.setVisibility(VISIBLE);
        // The result tip is hidden and any click listener on the whole view is cleared, so taps do
        // nothing while loading.
        resultTip.setVisibility(GONE);
        setOnClickListener(null);
    }

    /**
     * 设置提示内容
     */
    public final void setLoadingText(String text) {
        loadingText.setText(text);
    }

    /**
     * 设置文本提示换肤
     */
    public final void applyTextColorSkin() {
        //文字颜色
        SkinHelper.with(loadingText).setAttr(
                "textColor", com.iflytek.readassistant.listenreader.R.color.ra_color_content).apply(false);
    }

    /**
     * 设置动画icon换肤
     */
    public final void applyIconSkin() {
        //动画图标
        SkinHelper.with(loadingIcon).setAttr(
                "src", R.drawable.ra_ic_state_loading_dark).apply(false);
    }

    /**
     * 设置背景换肤
     */
    public final void applyBackgroundSkin() {
        // The background goes on the state layout, not on this frame, so any area outside the
        // state layout keeps its own background.
        SkinHelper.with(stateLayout).setAttr(
                "background", com.iflytek.readassistant.listenreader.R.color.color_white_bg).apply(false);
    }
}
