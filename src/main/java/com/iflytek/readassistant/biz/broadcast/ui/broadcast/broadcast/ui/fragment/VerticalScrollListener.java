/*
 * Hides the fragment's click-to-read hint as soon as the text list scrolls vertically.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 正文滚动时隐藏"点击朗读"提示条
 */
final class VerticalScrollListener extends RecyclerView.OnScrollListener {

    final BroadcastLyricFragment fragment;

    VerticalScrollListener(BroadcastLyricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is 0 for horizontal-only scrolls and for the call RecyclerView makes after a layout,
        // so those keep the hint; the hint part may not exist yet.
        if (dy != 0 && fragment.clickReadGuidePart != null) {
            fragment.clickReadGuidePart.setVisibility(View.GONE);
        }
    }
}
