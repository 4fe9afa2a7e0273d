/*
 * Gives each grid position a span size by asking the activity's adapter for that position's view
 * type.
 */
package com.iflytek.readassistant.biz.channel.ui.activity;

import android.support.v7.widget.GridLayoutManager;

import com.iflytek.readassistant.biz.channel.ui.ChannelEditAdapter;

/**
 * 标题占一整行（4格），频道各占一格
 */
final class ChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final ChannelEditActivity activity;

    ChannelSpanSizeLookup(ChannelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // Read on every call, so the lookup follows whatever adapter the activity holds; before
        // one exists every cell takes a single span.
        ChannelEditAdapter adapter = activity.adapter;
        if (adapter == null) {
            return 1;
        }
        int type = adapter.getItemViewType(position);
        return type == ChannelEditAdapter.TYPE_OWN_HINT || type == ChannelEditAdapter.TYPE_OTHER_HINT ? 4 : 1;
    }
}
