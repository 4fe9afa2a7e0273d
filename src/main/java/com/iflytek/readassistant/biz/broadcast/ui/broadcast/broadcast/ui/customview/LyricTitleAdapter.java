/*
 * Creates and binds the title rows of LyricPanel as plain TextViews; the bound data item is the
 * title string itself.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ViewDelegate;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.font.scale.FontScaleHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

/**
 * 歌词依赖的Adapter，标题项
 */

final class LyricTitleAdapter extends ViewDelegate {
    final LyricPanel outerAdapter;
    final ChapterView chapterView;

    LyricTitleAdapter(LyricPanel outerAdapter, ChapterView chapterView) {
        this.outerAdapter = outerAdapter;
        this.chapterView = chapterView;
    }

    @Override
    public final View createView(Context context, ViewGroup parent) {
        TextView item = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.ra_view_broadcast_lyric_title, parent, false);

        return item;
    }

    @Override
    public final void bindView(View view, Object data, int position) {
        TextView item = (TextView) view;
        // Casts data to String, so any other item type routed here throws ClassCastException. Skin
        // and font scale are applied on every bind so the row matches the current settings.
        item.setText((String) data);

        SkinManager.getInstance().applySkin(item, true);
        FontScaleHelper.getInstance().applyFontScale(item);
    }
}
