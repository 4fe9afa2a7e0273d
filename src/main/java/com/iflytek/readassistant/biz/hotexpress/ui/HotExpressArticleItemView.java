/*
 * One list row for an article. It shows the title and an approximate duration, sends clicks
 * through ArticleItemClickListener to an ArticleItemListener, and redraws the play button and
 * title colour for a play state. The click listener reads the listener and article fields on each
 * click, so setListener and setArticle take effect immediately. Drawables and colours are set
 * through SkinHelper as skin attributes.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.skin.manager.SkinHelper;

import java.math.BigDecimal;

public class HotExpressArticleItemView extends LinearLayout {
    ArticleInfo article;
    ArticleItemListener listener;
    /**
     * One instance serves both the root and the play wrapper. It is created by the field
     * initialiser, before the constructor body registers it.
     */
    private OnClickListener clickListener = new ArticleItemClickListener(this);
    private View playWrapper;
    private TextView playTimeView;
    private ImageView playButton;
    private TextView titleView;
    private TextView updateTimeView;
    private View rootView;

    public HotExpressArticleItemView(Context context) {
        this(context, null);
    }

    public HotExpressArticleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotExpressArticleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_hot_express_article_item, this);
        this.rootView = findViewById(R.id.layout_hot_express_item_root);
        this.playWrapper = findViewById(R.id.layout_hot_express_item_play_wrapper);
        this.playButton = (ImageView) findViewById(R.id.imgview_hot_express_item_play);
        this.titleView = (TextView) findViewById(R.id.txtview_hot_express_item_title);
        this.updateTimeView = (TextView) findViewById(R.id.txtview_hot_express_item_update_time);
        this.playTimeView = (TextView) findViewById(R.id.txtview_hot_express_item_play_time);
        this.playWrapper.setOnClickListener(this.clickListener);
        this.rootView.setOnClickListener(this.clickListener);
        // 8 is View.GONE. Nothing in this class makes the update time visible again.
        this.updateTimeView.setVisibility(8);
    }

    public final void setArticle(ArticleInfo articleInfo) {
        // A null article leaves the previous article and its texts in place.
        if (articleInfo != null) {
            this.article = articleInfo;
            this.titleView.setText(articleInfo.getTitle());
            // Rounded duration in seconds, shown as seconds, minutes or hours below 99 hours
            String durationText = "00秒";
            // setScale(0, 4) rounds half up to whole seconds, so 125.5 becomes 126.
            int seconds = Integer.valueOf(new BigDecimal(articleInfo.getDuration()).setScale(0, 4).toString());
            // A value of zero or less, or of 356400 (99 hours) or more, keeps "00秒". Below 60
            // there is no padding, so 5 gives "5秒". For example, 126 gives "02分06秒" and 3725 gives
            // "01时02分05秒".
            if (seconds > 0 && seconds < 60) {
                durationText = seconds + "秒";
            } else if (seconds >= 60 && seconds < 3600) {
                durationText = (seconds / 60 >= 10 ? String.valueOf(seconds / 60) : "0" + seconds / 60) + "分"
                        + (seconds % 60 >= 10 ? String.valueOf(seconds % 60) : "0" + seconds % 60) + "秒";
            } else if (seconds >= 3600 && seconds < 356400) {
                durationText = (seconds / 3600 >= 10 ? String.valueOf(seconds / 3600) : "0" + seconds / 3600) + "时"
                        + (seconds % 3600 / 60 >= 10 ? String.valueOf(seconds % 3600 / 60) : "0" + seconds % 3600 / 60) + "分"
                        + (seconds % 60 >= 10 ? String.valueOf(seconds % 60) : "0" + seconds % 60) + "秒";
            }
            this.playTimeView.setText(new StringBuilder("时长约").append(durationText).toString());
        }
    }

    public final void setListener(ArticleItemListener articleItemListener) {
        this.listener = articleItemListener;
    }

    /**
     * State 1 gives the animated playing icon and the main colour. State 2 keeps the static play
     * icon and the main colour. Any other state uses the static icon and the title colour, or the
     * muted supplement colour when isLastRead is true.
     */
    public final void updatePlayState(int playState, boolean isLastRead) {
        int resId = R.color.ra_color_main;
        int plyaBtnStateId = R.drawable.ra_btn_state_list_play;
        boolean isPlaying = false;
        switch (playState) {
            case 1:
                isPlaying = true;
                plyaBtnStateId = R.drawable.ra_animation_state_list_item_playing;
                break;
            case 2:
                break;
            default:
                if (!isLastRead) {
                    resId = R.color.ra_color_title;
                    break;
                } else {
                    resId = R.color.ra_color_content_supplement;
                    break;
                }
        }
        SkinHelper.with(this.playButton).setAttr("src", plyaBtnStateId).apply(false);
        // The animation starts only after the skin has set the playing drawable, which the cast
        // expects to be an AnimationDrawable.
        if (isPlaying) {
            ((AnimationDrawable) this.playButton.getDrawable()).start();
        }
        SkinHelper.with(this.titleView).setAttr("textColor", resId).apply(false);
    }

    public final ArticleInfo getArticle() {
        return this.article;
    }
}
