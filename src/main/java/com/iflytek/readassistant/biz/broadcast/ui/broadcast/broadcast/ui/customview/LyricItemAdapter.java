/*
 * Creates and binds the lyric line rows of LyricPanel. Each row is a HighlightTextView that takes
 * its highlight color and highlighted character range from outerAdapter.owner, with the range
 * converted to the line's own offsets.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.novel.model.entity.LyricLine;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ViewDelegate;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.font.scale.FontScaleHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

/**
 * Adapter包含歌词所有项
 */

final class LyricItemAdapter extends ViewDelegate {
    final LyricPanel outerAdapter;
    final ChapterView chapterView;

    LyricItemAdapter(LyricPanel outerAdapter, ChapterView chapterView) {
        this.outerAdapter = outerAdapter;
        this.chapterView = chapterView;
    }

    @Override
    public final View createView(Context context, ViewGroup parent) {
        HighlightTextView item = (HighlightTextView) LayoutInflater.from(context)
                .inflate(R.layout.ra_view_broadcast_lyric_item, parent, false);

        item.setHighlightColor(outerAdapter.owner.highlightColor);

        return item;
    }

    @Override
    public final void bindView(View view, Object data, int position) {
        HighlightTextView item = (HighlightTextView) view;
        LyricLine lyricLine = (LyricLine) data;

        item.setText(ListItemHelper.stripPageMarkers(lyricLine.getContent()));

        /** 高亮起点相对当前句起点的偏移 */
        int localStart = outerAdapter.owner.highlightStart - lyricLine.getStartOffset();
        // The converted range keeps its length: with a highlight of 120..135 and a line starting
        // at 100, the row gets 20..35.
        item.setHighlightRange(localStart, outerAdapter.owner.highlightEnd + localStart - outerAdapter.owner.highlightStart);

        // A new touch listener is made on each bind, so it refers to the LyricLine currently bound
        // to this row.
        item.setOnTouchListener(new LyricTouchListener(this, item, lyricLine));

        // Skin and font scale are reapplied on every bind, so each bound row picks up the current
        // settings.
        SkinManager.getInstance().applySkin(item, true);
        FontScaleHelper.getInstance().applyFontScale(item);
    }
}
