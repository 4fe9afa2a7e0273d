/*
 * A row in the day-listen article list that shows an article's title, source, formatted duration,
 * thumbnail and read progress. Clicks on the row body and on the play area both go to one
 * ArticleClickListener, which reads the article and listener fields kept here and calls the
 * ArticleItemListener. setArticle fills the fixed content, while showPlayState restyles the row
 * for a play state and then updates the progress text. showPlayState works from the stored
 * article, so it has effect only after setArticle.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.data.list.ArticleKeyUtils;
import com.iflytek.readassistant.biz.data.list.ArticleSourceChecker;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.view.TextViewUtils;

import java.math.BigDecimal;

/**
 * 随时听文章列表项
 */
public class DayListenArticleView extends LinearLayout {

    /**
     * 文章列表项大块内容布局
     */
    private LinearLayout itemRoot;
    /**
     * 文章列表项图片区域的小块布局，用于承载播放按钮
     */
    private FrameLayout playPart;
    /**
     * 文章列表项左侧图片
     */
    private ImageView pic;
    /**
     * 文章列表项图片中心的播放按钮
     */
    private ImageView picPlay;
    /**
     * 文章列表项标题
     */
    private TextView titleText;
    /**
     * 文章列表项文章时长文字内容
     */
    private TextView timeText;
    /**
     * 文章列表项时长前的时钟图标
     */
    private ImageView timeIcon;
    /**
     * 文章列表项的来源
     */
    private TextView sourceText;
    /**
     * 文章列表项阅读进度
     */
    private TextView progressText;

    /**
     * 随时听文章列表项对应的数据实体
     */
    ArticleInfo article;
    /**
     * 列表项业务逻辑控制类
     */
    ArticleItemListener listener;

    /**
     * 随时听文章列表项点击事件监听类
     */
    private View.OnClickListener itemClickListener = new ArticleClickListener(
            this);

    public DayListenArticleView(Context context) {
        this(context, null);
    }

    public DayListenArticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both click targets share one listener instance, which tells them apart by view id.
     */
    public DayListenArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 通过布局添加子项自有的布局样式
        LayoutInflater.from(context).inflate(R.layout.ra_view_day_listen_article, this);
        // 初始化数据控件
        itemRoot = (LinearLayout) findViewById(R.id.day_listen_article_item_root);
        playPart = (FrameLayout) findViewById(R.id.day_listen_article_item_play_part);
        pic = (ImageView) findViewById(R.id.day_listen_article_item_pic);
        picPlay = (ImageView) findViewById(R.id.day_listen_article_item_pic_play);
        titleText = (TextView) findViewById(R.id.day_listen_article_item_title_textview);
        timeText = (TextView) findViewById(R.id.day_listen_article_item_time_textview);
        timeIcon = (ImageView) findViewById(R.id.day_listen_article_item_time_imageview);
        sourceText = (TextView) findViewById(R.id.day_listen_article_item_source_textview);
        progressText = (TextView) findViewById(R.id.day_listen_article_item_read_progress);

        // 添加点击监听
        itemRoot.setOnClickListener(itemClickListener);
        playPart.setOnClickListener(itemClickListener);
    }

    /**
     * 设置随时听文章列表项对应的数据实体
     *
     * @param article 随时听文章列表项对应的数据实体
     */
    public final void setArticle(ArticleInfo article) {
        // A null article leaves the row and the stored article unchanged.
        if (article != null) {
            this.article = article;
            if (article != null) {
                titleText.setText(article.getTitle());
                sourceText.setText(article.getSource());
                timeText.setText(getTimeString(article.getDuration()));

                // 加载缩略图
                String picUrl = ArticleViewUtils.getFirstPicUrl(article);
                // The same default rectangle drawable is shown while the thumbnail loads and when
                // the load fails.
                GlideRequestHelper.wrap(Glide.with(getContext()))
                        .load(picUrl).placeholder(R.drawable.ra_btn_fg_rectangle_default)
                        .error(R.drawable.ra_btn_fg_rectangle_default).into(pic);
            }
        }
    }

    /**
     * 获取随时听列表项对应的数据实体
     *
     * @return 随时听列表项对应的数据实体
     */
    public final ArticleInfo getArticle() {
        return article;
    }

    /**
     * 设置数据控件状态，与播放状态相匹配
     *
     * @param playState 播放状态
     */
    @SuppressWarnings("deprecation")
    public final void showPlayState(int playState) {
        // The defaults give the idle look. States 1 and 2 switch to the pressed background and the
        // main text colors, and only state 1 uses the animated icon and sets isPlaying; any other
        // value keeps the idle look.
        if (article != null) {
            int playIcon = R.drawable.ra_btn_fg_list_playing_article;
            int itemBackGround = R.drawable.ra_bg_day_listen_article_item;
            int textColor = R.color.color_white_text;
            int subTextColor = R.color.translucent_white_c0;
            int timeIconRes = R.drawable.ra_ic_day_listen_article_time_nor;
            int progressTextColor = R.color.translucent_white_c0;
            boolean isPlaying = false;
            switch (playState) {
                case 1:
                    isPlaying = true;
                    playIcon = R.drawable.ra_animation_state_transparent_list_item_playing;
                    itemBackGround = R.drawable.ra_bg_day_listen_article_item_press;
                    textColor = R.color.ra_color_main;
                    subTextColor = R.color.ra_color_content_supplement;
                    timeIconRes = R.drawable.ra_ic_day_listen_article_time_press;
                    progressTextColor = R.color.ra_color_content_supplement;
                    break;
                case 2:
                    playIcon = R.drawable.ra_btn_fg_list_playing_article;
                    itemBackGround = R.drawable.ra_bg_day_listen_article_item_press;
                    textColor = R.color.ra_color_main;
                    subTextColor = R.color.ra_color_content_supplement;
                    timeIconRes = R.drawable.ra_ic_day_listen_article_time_press;
                    progressTextColor = R.color.ra_color_content_supplement;
                    break;
                default:
                    break;
            }
            // Every styled view is set on each call, so a row moving to another state drops its
            // previous look.
            SkinHelper.with(picPlay)
                    .setAttr("src", playIcon)
                    .apply(false);
            SkinHelper.with(titleText)
                    .setAttr("textColor", textColor)
                    .apply(false);
            SkinHelper.with(timeIcon)
                    .setAttr("src", timeIconRes)
                    .apply(false);
            SkinHelper.with(timeText)
                    .setAttr("textColor", subTextColor)
                    .apply(false);
            SkinHelper.with(sourceText)
                    .setAttr("textColor", subTextColor)
                    .apply(false);
            SkinHelper.with(progressText)
                    .setAttr("textColor", progressTextColor)
                    .apply(false);
            SkinHelper.with(itemRoot)
                    .setAttr("background", itemBackGround)
                    .apply(false);
            // The cast relies on state 1 having just set picPlay's src to the animation drawable;
            // no other state reaches this line.
            if (isPlaying) {
                AnimationDrawable animationDrawable = (AnimationDrawable) picPlay
                        .getDrawable();
                animationDrawable.start();
            }
        } else {
            Logger.debug("DayListenArticleView", "showPlayState()| article info is null");
        }
        // Progress is updated even when the article is null, but showReadProgress then does
        // nothing.
        showReadProgress(playState);
    }

    /**
     * 展示阅读进度
     *
     * @param playState 播放状态
     */
    private void showReadProgress(int playState) {
        if (article != null) {
            String readProgressKey;
            // Articles that pass ArticleSourceChecker use the regular key; the rest use the
            // fallback key.
            if (ArticleSourceChecker.check(article)) {
                readProgressKey = ArticleKeyUtils.getKey(article);
            } else {
                readProgressKey = ArticleKeyUtils.getFallbackKey(article);
            }
            double progress = ReadProgressManager.getInstance().getProgress(readProgressKey);
            // The hint starts as 0% played; a progress of exactly 0 keeps it, except that play
            // state 3 turns it into an empty string.
            String hintText = "已播" + "0%";
            if (0.0 == progress) {
                if (3 == playState) {
                    hintText = "";
                }
            } else if (1.0 == progress) {
                // Only a progress of exactly 1.0 shows the finished hint.
                hintText = "已播完";
            } else {
                // The single 0 in the hint is replaced by a percentage that adds 0.5 before
                // Math.round, so 0.42 gives round(42.5) = 43 and 0.994 gives round(99.9) = 100.
                hintText = hintText.replace("0", Math.round(progress * 100 + 0.5d) + "");
            }
            TextViewUtils.setText(progressText, hintText, View.GONE);
        }
    }

    /**
     * 单位：秒
     *
     * @param second 秒
     * @return 00:00
     */
    private String getTimeString(long second) {
        // For a long input the BigDecimal already has scale 0, so setScale leaves the value as it
        // is.
        int time = Integer.valueOf(
                new BigDecimal(second).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        // Under a minute gives 00:ss; for example, 7 seconds gives 00:07.
        if (time > 0 && time < 60) {
            return "00:" + (time >= 10 ? time : "0" + time);
        } else if (time >= 60 && time < 3600) {
            // One minute to under an hour gives mm:ss; for example, 125 seconds gives 02:05.
            return (time / 60 >= 10 ? time / 60 : ("0" + time / 60)) + ":" + (time % 60 >= 10 ? time % 60
                    : "0" + time % 60);
        } else if (time >= 3600 && time < 356400) {
            // One hour up to 356399 seconds gives hh:mm:ss with a two-digit hour; for example,
            // 3725 seconds gives 01:02:05, and the largest output is 98:59:59.
            return (time / 3600 >= 10 ? time / 3600 : "0" + time / 3600) + ":" + ((time % 3600)
                    / 60 >= 10 ? (time % 3600) / 60 : "0" + (time % 3600) / 60) + ":"
                    + (time % 60 >= 10 ? time % 60 : "0" + time % 60);
        }
        // Zero, negative values and values of 356400 or more all give 00:00.
        return "00:00";
    }

    /**
     * 设置点击监听
     *
     * @param listener 列表项监听器，处理系列事件
     */
    public final void setListener(ArticleItemListener listener) {
        this.listener = listener;
    }
}
