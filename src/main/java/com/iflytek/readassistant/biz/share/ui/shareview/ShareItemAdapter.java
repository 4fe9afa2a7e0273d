/*
 * Feeds a list of ShareChannel objects to a grid, where each cell shows the channel name and icon.
 * Cell views are recycled through a holder kept in the view tag. setItems stores the caller's list
 * reference, and the grid reflects it only after the caller runs notifyDataSetChanged.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

import java.util.List;

/**
 * 分享框item的适配器
 */
public final class ShareItemAdapter extends BaseAdapter {
    private List<ShareChannel> items;

    public final void setItems(List<ShareChannel> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the grid has no cells before setItems. getItem and
        // getView assume the list is set, which holds whenever the count is above zero.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The position doubles as the ID, so IDs do not stay stable when the list changes.
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final ShareChannel item = items.get(position);
        View view = convertView;
        ShareItemHolder holder;
        // On first use of a cell, the layout is inflated and its two child views are cached in a
        // holder stored as the tag. Recycled views get that holder back from the tag instead of
        // searching the layout again.
        if (view == null) {
            view =
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.ra_view_publish_share_item, null);
            holder = new ShareItemHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.setting_share_content_image_view);
            holder.titleView = (TextView) view.findViewById(R.id.setting_share_content_text_view);
            view.setTag(holder);
        } else {
            holder = (ShareItemHolder) view.getTag();
        }

        holder.titleView.setText(item.getName());
        holder.iconView.setImageDrawable(item.getIcon());

        // The skin is applied on every bind, to new and recycled views alike.
        SkinManager.getInstance().applySkin(view, true);

        return view;
    }

}
