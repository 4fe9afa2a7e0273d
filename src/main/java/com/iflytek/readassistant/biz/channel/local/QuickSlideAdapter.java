/*
 * Feeds the city picker list. Each CityItem becomes a row that shows the city name, or the item's
 * text when it has no city. Rows that share a header id form one sticky section, whose header
 * shows the letter or a fixed title for the located item. The header id, taken from the first
 * character of the item's letter, also decides whether a row draws its divider.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.biz.channel.local.header.StickyHeaderAdapter;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 首字母快速索引适配器
 *
 */

final class QuickSlideAdapter extends BaseCityAdapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {
    final LocalChannelSelectActivity activity;

    private QuickSlideAdapter(LocalChannelSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    QuickSlideAdapter(LocalChannelSelectActivity activity, byte flag) {
        this(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ra_view_quick_slide_item, parent, false);
        return new QuickSlideItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityItem cityItem = getItem(position);
        QuickSlideItemViewHolder vh = (QuickSlideItemViewHolder) holder;
        TextView contentView = vh.contentView;
        // A null city marks the top placeholder, so its text, such as the locating message, is
        // shown instead of a name.
        contentView.setText(cityItem.city == null ? cityItem.text : cityItem.city.getName());
        contentView.setOnClickListener(new CityItemClickListener(this, cityItem));
        // A divider is drawn only when the next row is in the same section, so the last row of
        // each section and of the list gets none. With B at 3 and 4 and C at 5, row 3 shows a
        // divider and row 4 does not.
        if (position < getItemCount() - 1 && getHeaderId(position) == getHeaderId(position + 1)) {
            vh.setDividerVisible(true);
        } else {
            vh.setDividerVisible(false);
        }

        // Applied after binding so that a recycled view takes the current skin.
        SkinManager.getInstance().applySkin(holder.itemView, true);
    }

    @Override
    public long getHeaderId(int position) {
        if (getItem(position) == null || StringUtils.isEmpty(getItem(position).getLetter())) {
            // 65 is the character code of 'A', so items with a missing or empty letter fall into
            // the A section.
            return 65L;
        }
        // Otherwise the id is the code of the letter's first character, e.g. 66 for a letter
        // starting with B.
        return getItem(position).getLetter().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ra_view_quick_slide_header, parent, false);
        return new QuickSlideHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuickSlideHeaderViewHolder vh = (QuickSlideHeaderViewHolder) holder;
        TextView headerTextView = vh.headerText;

        String showText;
        if (getItem(position).isLocated()) {
            showText = "定位到的城市";
        } else {
            showText = String.valueOf(getItem(position).getLetter());
        }
        Logger.debug("LocalChannelSelectActivity", "onBindHeaderViewHolder()| showText= " + showText);
        headerTextView.setText(showText);
        SkinManager.getInstance().applySkin(holder.itemView, true);
    }
}
