/*
 * Controller around the splash-screen layout, not a View subclass. initView inflates the layout
 * once and wires image and skip taps to this object. onClick forwards those taps to a
 * SplashActionListener. loadImage fetches a URL with Glide into the image view with a fade-in,
 * setSkipCountdown updates the skip label, and stopAnimation cancels the fade. initView must run
 * first, because the other methods use the views and animation it sets.
 */
package com.iflytek.readassistant.biz.splash.cache;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.dependency.base.ui.EqualityRatioImageView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 开屏图view
 */

public final class SplashView implements View.OnClickListener {

    private Context context;

    private View rootView;

    /**
     * Package-private, like listener, so same-package classes such as SplashImageRequestListener,
     * which is given this view, can reach it.
     */
    EqualityRatioImageView imageView;

    private TextView skipView;

    private Animation fadeAnimation;

    SplashActionListener listener;


    public SplashView(Context context) {
        this.context = context;
    }

    public final void setActionListener(SplashActionListener listener) {
        this.listener = listener;
    }

    public final void initView() {
        // The root is inflated only on the first call. Later calls re-bind the children and reload
        // the animation on that same root.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.ra_view_splash_screen, null);
            // A clickable root consumes taps that miss the image and skip views.
            rootView.setClickable(true);
        }
        imageView = (EqualityRatioImageView) rootView.findViewById(R.id.adimageview);
        skipView = (TextView) rootView.findViewById(R.id.ads_skip);
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.ra_splash_fade_in);

        imageView.setOnClickListener(this);
        skipView.setOnClickListener(this);
    }

    public final View getRootView() {

        // Null until initView runs.
        return rootView;
    }

    public final void loadImage(String url) {
        // For a null or empty URL nothing is loaded, and the image view keeps its current
        // visibility.
        if (!TextUtils.isEmpty(url)) {
            // The image is decoded as an ARGB_8888 bitmap and disk-cached under
            // DiskCacheStrategy.ALL. SplashImageRequestListener receives the load outcome.
            GlideRequestHelper.wrap(Glide.with(context)).load(url)
                    .asBitmap().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new SplashImageRequestListener(this)).into(imageView);
            imageView.setAnimation(fadeAnimation);
            imageView.invalidate();
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public final void setWindowBackground() {
        rootView.setBackgroundResource(R.drawable.ra_imageview_bg_splash_window_bg);
    }

    public final void setSkipCountdown(int second) {
        // For example, 3 shows "3 跳过".
        skipView.setText(second + " 跳过");
    }

    public final void stopAnimation() {
        if (imageView != null) {
            // Clears the image view's background and then cancels the fade. The animation comes
            // from initView.
            imageView.setBackgroundDrawable(null);
        }
        fadeAnimation.cancel();
    }

    @Override
    public final void onClick(View v) {
        // Image and skip taps go to the listener when one is set. Any other view id is ignored.
        switch (v.getId()) {
            case R.id.adimageview:
                Logger.d("NewsSplashView", "onFunctionItemClick adimageview");
                if (listener != null) {
                    listener.onImageClick();
                }
                break;
            case R.id.ads_skip:
                Logger.d("NewsSplashView", "onFunctionItemClick ads_skip");
                if (listener != null) {
                    listener.onSkipClick();
                }
                break;
            default:
                break;
        }
    }
}
