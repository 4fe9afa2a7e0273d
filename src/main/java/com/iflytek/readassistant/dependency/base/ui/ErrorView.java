/*
 * Placeholder view that switches between a spinning loading layout and an error layout, both
 * inflated from ra_view_error into this FrameLayout. The constructor looks up the child views and
 * builds one rotation animation that every showLoading call reuses. The two error methods hide the
 * loading layout and attach the caller's refresh listener. Chainable setters change the loading
 * background, the texts and the error icon, and can be called before or after a show method.
 * Clicking the settings button shows a fixed toast.
 */
package com.iflytek.readassistant.dependency.base.ui;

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
import android.widget.Toast;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 页面加载或错误占位视图
 *
 */
public class ErrorView extends FrameLayout {

    private View loadingLayout;
    private ImageView loadingPic;
    private TextView loadingText;

    private View errorLayout;
    private ImageView errorImage;
    private TextView errorText;

    private View btnPart;
    private TextView refreshButton;
    private TextView setButton;

    private Animation loadingAnimation;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(final Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated views directly to this frame, so the
        // findViewById calls below find them as children.
        LayoutInflater.from(context)
                .inflate(R.layout.ra_view_error, this);

        loadingLayout = findViewById(R.id.ra_error_view_layout_loading);
        loadingPic = (ImageView) findViewById(R.id.ra_error_view_loading_pic);
        loadingText = (TextView) findViewById(R.id.ra_error_view_loading_text);

        errorLayout = findViewById(R.id.ra_error_view_layout_error);
        errorImage = (ImageView) findViewById(R.id.ra_error_view_image);
        errorText = (TextView) findViewById(R.id.ra_error_view_text);
        btnPart = findViewById(R.id.ra_error_view_btn_part);
        refreshButton = (TextView) findViewById(R.id.ra_error_view_refresh_btn);
        setButton = (TextView) findViewById(R.id.ra_error_view_set_btn);

        // The pivot is the centre of the image (0.5 of its own width and height), so the icon
        // turns in place: one full turn every 800 ms, at constant speed, repeating without end.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation = rotateAnimation;

        setButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicking settings only shows this long toast; nothing here navigates anywhere.
                Toast.makeText(
                        context.getApplicationContext(),
                        "正在建设中...",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 显示加载中
     */
    public final void showLoading() {
        setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
        // Clearing the frame's own click listener makes a tap anywhere on the placeholder do
        // nothing while loading.
        setOnClickListener(null);
        // Each call restarts the same shared animation object on the loading image.
        loadingPic.startAnimation(loadingAnimation);
    }

    /**
     * 显示错误信息，点击可重试
     *
     * @param refreshListener refresh button click event listener
     */
    public final void showErrorWithRefresh(OnClickListener refreshListener) {
        setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
        setButton.setVisibility(GONE);
        // With a null listener the refresh button is hidden and its click handler cleared, leaving
        // only the error image and text.
        refreshButton.setVisibility(refreshListener != null ? VISIBLE
                : GONE);
        refreshButton.setOnClickListener(refreshListener);
    }

    /**
     * 显示错误信息，包括重试按钮和跳转设置按钮
     *
     * @param refreshListener refresh button click event listener
     */
    public final void showErrorWithRetryAndSettings(OnClickListener refreshListener) {
        setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
        // Only the refresh listener is replaced here; the refresh button's visibility stays as the
        // layout or an earlier show call left it.
        setButton.setVisibility(VISIBLE);
        refreshButton.setOnClickListener(refreshListener);
    }

    /**
     * 应用加载界面的皮肤样式: 主要为背景图片
     *
     * @return
     */
    public final ErrorView applyLoadingSkin() {
        // The background is set through SkinHelper under the "background" attribute instead of
        // directly on the view. The method returns this so it can be chained with the text
        // setters.
        SkinHelper.with(loadingLayout).setAttr(
                "background",
                com.iflytek.readassistant.listenreader.R.drawable.ra_layout_bg_loading_day_listen)
                .apply(false);
        return this;
    }

    /**
     * 设置加载提示信息
     *
     * @param text
     * @return
     */
    public final ErrorView setLoadingText(String text) {
        loadingText.setText(text);
        return this;
    }

    /**
     * 应用加载失败的图标
     *
     * @param resId
     * @return
     */
    public final ErrorView setErrorImage(int resId) {
        // The icon is applied as the "src" attribute through SkinHelper rather than with
        // setImageResource.
        SkinHelper.with(errorImage)
                .setAttr("src", resId).apply(false);
        return this;
    }

    /**
     * 设置默认的错误提示信息
     *
     * @return
     */
    public final ErrorView setDefaultErrorText() {
        // Shows the error_empty string resource.
        errorText.setText(com.iflytek.readassistant.listenreader.R.string.error_empty);
        return this;
    }

    /**
     * 设置错误提示信息
     *
     * @param text
     * @return
     */
    public final ErrorView setErrorText(String text) {
        errorText.setText(text);
        return this;
    }
}
