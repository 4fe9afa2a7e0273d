/*
 * Holds a city row's text view and divider, found once at construction, for QuickSlideAdapter to
 * bind.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

/**
 * 城市选择ViewHolder
 *
 */

final class QuickSlideItemViewHolder extends RecyclerView.ViewHolder {

    TextView contentView;
    View dividerView;

    public QuickSlideItemViewHolder(View itemView) {
        super(itemView);
        contentView = (TextView) itemView.findViewById(R.id.quick_slide_view_content);
        dividerView = itemView.findViewById(R.id.quick_slide_view_divider);
    }

    public void setDividerVisible(boolean visible) {
        if (visible) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden divider takes no space at the end of a
            // section.
            dividerView.setVisibility(View.GONE);
        }
    }
}
