/*
 * A list row that shows one DayListenArticle's duration as a rounded number plus a unit: hours at
 * or above two hours, minutes below. Clicks on the whole row go to DayListenClickListener, which
 * is handed this view and so has access to the article and listener fields kept here.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.column.data.entity.DayListenArticle;
import com.iflytek.readassistant.listenreader.R;

/**
 * 随时听列表项
 *
 */
public class DayListenView extends LinearLayout {

    /**
     * 列表子项播放时长
     */
    private TextView timeText;
    /**
     * 列表子项播放时长单位
     */
    private TextView unitText;

    /**
     * 列表子项监听器
     */
    DayListenItemListener listener;
    /**
     * 当前列表子项对应的随时听列表实体
     */
    DayListenArticle article;

    public DayListenView(Context context) {
        this(context, null);
    }

    public DayListenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayListenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 通过布局添加子项自有的布局样式
        LayoutInflater.from(context).inflate(R.layout.ra_view_day_listen, this);
        // 初始化数据控件
        timeText = (TextView) findViewById(R.id.day_listen_time_text);
        unitText = (TextView) findViewById(R.id.day_listen_unit_text);
        // 添加点击监听
        setOnClickListener(new DayListenClickListener(this));
    }

    /**
     * 设置列表子项对应的数据
     *
     * @param article 随时听实体类
     */
    public final void setArticle(DayListenArticle article) {
        // A null article is ignored and leaves the previous article and texts in place.
        if (article != null) {
            this.article = article;
            timeText.setText(new StringBuilder().append(
                    getTimeString(article.getDuration())).toString());
            // The number and the unit share the two-hour threshold: 7200 seconds gives 2 with the
            // hours unit, and 7199 seconds gives 119 with the minutes unit.
            unitText.setText(article.getDuration() >= 2 * 60 * 60 ? "小时" : "分钟");
        }
    }

    /**
     * 获取时间，单位为秒
     *
     * @param second 秒钟
     * @return 播放时长，分钟或者小时
     */
    private int getTimeString(long second) {
        // Zero or negative durations show 0, and a positive duration under a minute is raised to
        // 1; for example, 30 seconds gives 0 minutes here and then 1.
        if (second <= 0) {
            return 0;
        }
        // Integer division truncates: 150 seconds gives 2 minutes, and 9000 seconds gives 150
        // minutes, which passes the threshold and becomes 2 hours.
        int minute = Integer.parseInt(String.valueOf(second / 60));
        if (minute >= 120) {
            // 大于两小时,显示小时
            return Integer.parseInt(String.valueOf(minute / 60));
        } else if (minute <= 0) {
            return 1;
        }
        return minute;
    }

    public final void setListener(DayListenItemListener listener) {
        this.listener = listener;
    }
}
