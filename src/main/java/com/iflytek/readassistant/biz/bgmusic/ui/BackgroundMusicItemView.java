/*
 * Provides one row of the background music list. The row inflates its layout into itself, shows an
 * item's title, controls whether its choose button appears, and displays a playback state icon.
 * Taps on the root area go through BackgroundMusicItemClickListener, which reads the item and
 * chooseListener fields of this view.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import com.iflytek.readassistant.route.common.entity.BgMusicItem;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 背景音乐列表子项试图
 */
public class BackgroundMusicItemView extends FrameLayout {
    
    /**
     * 根视图
     */
    private View rootView;

    /**
     * 标题Textview
     */
    private TextView titleView;
    
    /**
     * 状态Icon
     */
    private ImageView stateIcon;

    /**
     * 选择按钮
     */
    private ImageView chooseButton;

    /**
     * 子项回调事件监听
     */
    private OnClickListener clickListener = new BackgroundMusicItemClickListener(this);

    /**
     * 子类背景音乐信息实体
     */
    BgMusicItem item;
    
    /**
     * 背景音乐选择监听
     */
    BgMusicChooseListener chooseListener;

    public BackgroundMusicItemView(Context context) {
        this(context, null, 0);
    }
    
    public BackgroundMusicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as root attaches the layout as children of this FrameLayout, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.ra_view_background_music_item, this);
        rootView = findViewById(R.id.background_music_item_root_part);
        titleView = (TextView) findViewById(R.id.background_music_item_title_textview);
        stateIcon = (ImageView) findViewById(R.id.background_music_item_imageview);
        chooseButton = (ImageView) findViewById(R.id.background_music_item_choose_btn);

        // clickListener is already set here, because field initializers run right after the
        // superclass constructor returns.
        rootView.setOnClickListener(clickListener);
    }
    
    /**
     * 设置配置项
     */
    public final void setItem(BgMusicItem item) {
        // A null item is ignored, which leaves the previous item and title in place.
        if (item != null) {
            this.item = item;
            titleView.setText(item.getTitle());
            chooseButton.setVisibility(
                    item.isVisible() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 更新状态
     */
    public final void updateState(int state) {
        // State 1 swaps in the animated playing drawable and starts it; clearAnimation first stops
        // any rotation left over from state 3.
        if (1 == state) {
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.clearAnimation();
            // The resource must be an AnimationDrawable, because the icon's drawable is cast to
            // one after this is applied.
            SkinHelper.with(stateIcon)
                    .setAttr("src", R.drawable.ra_animation_state_bgm_list_item_playing)
                    .apply(false);
            // 开始播放状态动画
            AnimationDrawable ad = (AnimationDrawable) stateIcon.getDrawable();
            ad.start();
        } else if (3 == state) {
            stateIcon.setVisibility(View.VISIBLE);
            SkinHelper.with(stateIcon)
                    .setAttr("src", R.drawable.ra_ic_state_loading_dark)
                    .apply(false);
            // 开始加载旋转动画
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            // With both pivots at 0.5 relative to the icon, it spins about its centre. Endless
            // repeats of a 1000 ms linear turn from 0 to 360 degrees give one steady turn per
            // second.
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(1000);
            stateIcon.startAnimation(rotateAnimation);
        } else {
            // Any other state value hides the icon and stops whatever animation is running on it.
            stateIcon.setVisibility(View.GONE);
            stateIcon.clearAnimation();
        }
    }

    /**
     * 设置数据改变监听器
     */
    public final void setChooseListener(BgMusicChooseListener listener) {
        this.chooseListener = listener;
    }
}
