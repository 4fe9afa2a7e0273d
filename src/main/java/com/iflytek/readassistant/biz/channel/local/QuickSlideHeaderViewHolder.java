/*
 * Holds the header row view and its text view, looked up once so onBindHeaderViewHolder can set
 * the section title without searching the layout again.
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

final class QuickSlideHeaderViewHolder extends RecyclerView.ViewHolder {

    TextView headerText;

    public QuickSlideHeaderViewHolder(View itemView) {
        super(itemView);
        headerText = (TextView) itemView.findViewById(R.id.quick_slide_view_header);
    }
}
