/*
 * Shows one theme as a small card with an icon, a title and a one-line hint, and gives itself an
 * EntryClickListener built from this view and its context. bindTheme stores the theme in a
 * package-visible field. It then picks the hint from the theme type: an update time for type "1",
 * a listener count for the rest. The icon is loaded through Glide.
 */
package com.iflytek.readassistant.biz.column.ui.hot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.util.common.DateUtils2;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 热点推荐的视图，包含图标、标题、子标题
 */
public class ColumnHotThemeEntryView extends FrameLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView descView;

    /**
     * Stays null until bindTheme gets a non-null theme. A null argument later leaves the previous
     * theme and texts in place.
     */
    ColumnInfoSource themeInfo;

    public ColumnHotThemeEntryView(@NonNull Context context) {
        this(context, null, 0);
    }

    public ColumnHotThemeEntryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_hot_theme_entry, this);
        iconView = findViewById(R.id.special_card_item_icon_imageview);
        titleView = findViewById(R.id.special_card_item_title_textview);
        descView = findViewById(R.id.special_card_item_desc_textview);
        setOnClickListener(new EntryClickListener(this, context));
    }

    public final void bindTheme(ColumnInfoSource themeInfo) {
        if (themeInfo == null) {
            Logger.debug("ColumnHotThemeEntryView", "refreshData() | themeInfo is null");
            return;
        }
        this.themeInfo = themeInfo;

        String descHint;
        // Only the exact string "1" selects the update-time hint. Any other type, including null,
        // shows the view count.
        if ("1".equals(themeInfo.getType())) {
            StringBuilder timeString = new StringBuilder();
            long updateTime = themeInfo.getUpdateTime();
            long offTime = System.currentTimeMillis() - updateTime;
            String updateTimeString;
            // 一天以内显示相对时间，否则显示日期
            if (offTime <= 86400000L) {
                if (offTime > 3600000L) {
                    updateTimeString = offTime / 3600000L + "小时前";
                } else if (offTime > 60000L) {
                    updateTimeString = offTime / 60000L + "分钟前";
                } else if (offTime > 0) {
                    updateTimeString = "刚刚";
                } else {
                    updateTimeString = DateUtils2.format(updateTime, "MM月dd日");
                }
            } else {
                updateTimeString = DateUtils2.format(updateTime, "MM月dd日");
            }
            // The builder starts empty, so the result is just the time text plus "更新", for example
            // "2小时前更新".
            descHint = timeString.append(updateTimeString).append("更新").toString();
        } else {
            descHint = ArticleViewUtils.formatCount(themeInfo.getViewCount(), "0") + "人听过";
        }
        descView.setText(descHint);
        // The image request that follows uses the same default drawable as placeholder and on
        // error, so a missing or failing URL still shows an icon.
        titleView.setText(themeInfo.getTitle());
        // 加载并显示图片
        GlideRequestHelper.wrap(Glide.with(getContext()))
                .load(themeInfo.getImageUrl())
                .asBitmap().format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.ra_btn_fg_theme_default)
                .error(R.drawable.ra_btn_fg_theme_default)
                .centerCrop().into(iconView);
    }
}
