/*
 * A guide row in the article list that inflates its own layout and shows an article count given as
 * ready-made text, so callers format the count themselves.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

/**
 * 随时听文章列表指引项
 *
 */
public class DayListenArticleGuideView extends LinearLayout {

    /**
     * 文章个数
     */
    private TextView countText;

    public DayListenArticleGuideView(Context context) {
        this(context, null);
    }

    public DayListenArticleGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayListenArticleGuideView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        // All three constructors end here, so the layout is inflated and countText is found
        // whichever constructor is used.
        super(context, attrs, defStyleAttr);
        // 通过布局添加子项自有的布局样式
        LayoutInflater.from(context).inflate(R.layout.ra_view_day_listen_article_guide,
                this);
        // 初始化数据控件
        countText = (TextView) findViewById(R.id.day_listen_article_guide_count_text);
    }

    /**
     * 设置文章数量
     *
     * @param count 文章数量
     */
    public final void setCount(String count) {
        countText.setText(count);
    }
}
