/*
 * Opens ColumnHotThemeDetailActivity with the card's theme in the launch bundle when a hot theme
 * card is tapped.
 */
package com.iflytek.readassistant.biz.column.ui.hot;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.column.ui.hot.theme.ColumnHotThemeDetailActivity;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 热点主题卡片的点击：打开主题详情页
 */
final class EntryClickListener implements View.OnClickListener {

    final ColumnHotThemeEntryView entryView;
    final Context context;

    EntryClickListener(ColumnHotThemeEntryView entryView, Context context) {
        this.entryView = entryView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // themeInfo is read at click time, so the card must be bound first; an unbound card only
        // logs and opens nothing.
        if (entryView.themeInfo == null) {
            Logger.debug("ColumnHotThemeEntryView", "onClick() | themeInfo is null");
            return;
        }
        Bundle data = new Bundle();
        // The theme is passed as a Serializable under EXTRA_THEME_INFO, and any reader of the
        // extra must use this key.
        data.putSerializable("EXTRA_THEME_INFO", entryView.themeInfo);
        ActivityLauncher.startActivity(context, ColumnHotThemeDetailActivity.class, data);
    }
}
