/*
 * One gallery page. It inflates a zoomable PhotoView, a retry tip and a spinning progress icon,
 * then loads a ThumbItem's image into the PhotoView through Glide. loadState follows the load: 1
 * when a request starts and 3 when Glide returns no target. ThumbImageLoadListener receives this
 * view during the load. Package-visible fields let the small listener classes reach the save
 * dialog, retry listener, tip and progress views. Callers set the retry listener and mode, then
 * call refreshData; getPageIndexText, savePicture and dismissSaveDialog depend on the item stored
 * there.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.drip.photoview.PhotoListener;
import com.iflytek.drip.photoview.PhotoStateListener;
import com.iflytek.drip.photoview.PhotoView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 图集单个页面视图
 */
public class ThumbSingleItemView extends FrameLayout {

    // 底层的图片显示控件
    private PhotoView photoView;
    // 保存view对应的thumbItem
    private ThumbItem thumbItem;

    TextView loadTipView;
    ImageView loadProgressView;
    private RotateAnimation loadingAnimation;

    /**
     * Set by ThumbLongClickListener on each long press; null until the first one.
     */
    ThumbSaveConfigDialog saveDialog;

    /**
     * Read when the load tip is tapped; it may stay null, and then taps do nothing.
     */
    ThumbItemListener retryListener;

    // 图集索引
    private int index;
    // 图集总数
    private int totalSize;
    // 加载状态
    int loadState = 0;

    // 显示模式
    private int displayMode;

    /**
     * Handed to every save dialog on long press; it holds this view so the chosen action can work
     * on it.
     */
    ThumbSaveConfigCallback saveConfigCallback = new ThumbSaveConfigCallbackImpl(this);
    // 长按监听
    private View.OnLongClickListener longClickListener = new ThumbLongClickListener(this);

    // 图片：加载中，或加载失败，重试监听器
    private View.OnClickListener retryClickListener = new ThumbRetryClickListener(this);

    // 图片事件监听
    private PhotoListener photoListener = new ThumbPhotoListener(this);
    private PhotoStateListener photoStateListener = new ThumbPhotoStateListener(this);

    public ThumbSingleItemView(Context context) {
        this(context, null);
    }

    public ThumbSingleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers that capture this run before this body, so the listeners already exist
     * when they are attached below.
     */
    public ThumbSingleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ra_view_thumb_item, this);

        photoView = (PhotoView) findViewById(R.id.news_thumb_picture);

        photoView.setPhotoListener(photoListener);
        photoView.setPhotoStateListener(photoStateListener);
        photoView.initialize();
        photoView.setOnLongClickListener(longClickListener);

        loadTipView = (TextView) findViewById(R.id.news_thumb_text_load_tip);
        loadProgressView = (ImageView) findViewById(R.id.news_thumb_pic_load_progress);

        loadTipView.setOnClickListener(retryClickListener);

        // Tip and progress both start hidden; showItemPic shows the progress while a load runs.
        loadTipView.setVisibility(GONE);
        loadProgressView.setVisibility(GONE);
    }

    /**
     * 设置重试监听器
     */
    public final void setRetryListener(ThumbItemListener listener) {
        this.retryListener = listener;
    }

    /**
     * 设置显示模式
     */
    public final void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    /**
     * 刷新数据，显示图片
     */
    public final void refreshData(ThumbItem thumbItem, int index, int totalSize) {
        Logger.d("ThumbSingleItemView", "refreshData()| thumbItem= " + thumbItem
                + " index= " + index + " totalSize= " + totalSize);
        // 仅处理图片类型的item
        if (thumbItem == null || thumbItem.type != 0) {
            return;
        }
        this.thumbItem = thumbItem;
        this.index = index;
        this.totalSize = totalSize;
        // 设置展示的图片资源
        ArticleImageInfo imageInfo = thumbItem.imageInfo;
        // A null imageInfo still stores the item, index and total, but loads nothing.
        if (imageInfo != null) {
            showItemPic(imageInfo);
        }
    }

    /**
     * 加载图片
     */
    private void showItemPic(ArticleImageInfo imageInfo) {

        Logger.d("ThumbSingleItemView", "showItemPic() url = " + imageInfo.getUrl());
        String url = imageInfo.getUrl();
        // The tip is hidden and the progress shown before the request, so a retry clears an old
        // failure tip.
        loadState = 1;
        loadTipView.setVisibility(GONE);
        loadProgressView.setVisibility(VISIBLE);
        setLoading(true);
        // The request goes through GlideRequestHelper.wrap. A null result from into counts as no
        // load needed, so the spinner stops at once and the state becomes 3.
        if (GlideRequestHelper.wrap(Glide.with(getContext())).load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new ThumbImageLoadListener(this)).into(photoView) == null) {
            Logger.d("ThumbSingleItemView", "showItemPic()| not need load pic");
            setLoading(false);
            loadTipView.setVisibility(GONE);
            loadProgressView.setVisibility(GONE);
            loadState = 3;
        }
    }

    // 设置loading状态
    private void setLoading(boolean isLoading) {
        // Built once, on first use: one full turn about the view centre every 800 ms, repeating
        // forever at constant speed.
        if (loadingAnimation == null) {
            loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            loadingAnimation.setDuration(800);
            loadingAnimation.setRepeatCount(RotateAnimation.INFINITE);
            loadingAnimation.setInterpolator(new LinearInterpolator());
        }
        // Rewinds the animation, so each start begins again from 0 degrees.
        loadingAnimation.reset();
        if (isLoading) {
            loadProgressView.startAnimation(loadingAnimation);
        } else {
            loadProgressView.clearAnimation();
        }
    }

    /**
     * 获取图片Item的数据
     */
    public final ThumbItem getThumbItem() {
        return thumbItem;
    }

    /**
     * 保存图片
     */
    public final void savePicture() {
        // thumbItem is dereferenced directly, so savePicture needs refreshData to have stored an
        // image item first.
        ArticleImageInfo picInfo = thumbItem.imageInfo;
        if (picInfo == null) {
            ToastHelper.show(getContext(), "图片数据为空");
            return;
        }
        // 图片获取成功，保存
        final Context context = getContext();
        // Uses the same URL and SOURCE disk strategy as the display load. ThumbSaveReadyListener
        // is the target that receives the loaded image, and ThumbSaveLoadListener is attached as
        // the request listener.
        GlideRequestHelper.wrap(Glide.with(context)).load(picInfo.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new ThumbSaveLoadListener(this))
                .into(new ThumbSaveReadyListener(this, context));
    }

    /**
     * 判断展示页码
     */
    public final CharSequence getPageIndexText() {
        // 若图片为空，则不显示页码
        if (thumbItem == null || thumbItem.imageInfo == null) {
            // An empty text hides the page number when there is no image.
            return "";
        }
        // The index is printed as passed, so index 2 of 5 gives "2/5 " with a trailing space.
        return index + "/" + totalSize + " ";
    }

    /**
     * 消除保存对话框
     */
    public final void dismissSaveDialog() {
        // The isShowing check makes this a no-op when no dialog was opened or it is already
        // closed.
        if (saveDialog != null && saveDialog.isShowing()) {
            Logger.d("ThumbSingleItemView",
                    "dismissShowingDialog()| finish dialog");
            saveDialog.dismiss();
        }
    }
}
