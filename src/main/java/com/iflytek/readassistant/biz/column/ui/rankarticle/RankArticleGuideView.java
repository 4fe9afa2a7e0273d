/*
 * Header view for the ranking list that inflates its own layout, shows when the ranking was last
 * updated, and handles the play-all button. The button's listener keeps a reference to this view
 * and reads playAllListener only when clicked, so setPlayAllListener may be called at any time
 * after construction.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.common.DateUtils2;

/**
 * 排行文章引导View
 */

public class RankArticleGuideView extends LinearLayout {

    private TextView updateDateText;
    private TextView updateTimeText;
    private TextView playAllButton;

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * button is wired up.
     */
    private OnClickListener playAllClickListener = new RankArticleGuideClickListener(this);
    PlayAllListener playAllListener;

    public RankArticleGuideView(Context context) {
        this(context, null);
    }

    public RankArticleGuideView(Context context, AttributeSet attrs) {
        // defStyleAttr 0 means no default style attribute is applied.
        this(context, attrs, 0);
    }

    public RankArticleGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_rank_article_view, this);
        updateDateText = (TextView) findViewById(R.id.rank_article_update_date_text);
        updateTimeText = (TextView) findViewById(R.id.rank_article_update_time_text);
        playAllButton = (TextView) findViewById(R.id.rank_article_play_all_btn);
        playAllButton.setOnClickListener(playAllClickListener);
    }

    public final void setUpdateTime(long updateTime) {
        // One timestamp is split into a day-month part and a time part, e.g. 14:05 on 3 March
        // becomes "03月03日" and "14:05更新" (updated at 14:05).
        String date = DateUtils2.format(updateTime, "MM月dd日");
        String time = DateUtils2.format(updateTime, "HH:mm");
        updateDateText.setText(date);
        updateTimeText.setText(time + "更新");
    }

    public final void setPlayAllListener(PlayAllListener listener) {
        this.playAllListener = listener;
    }
}
