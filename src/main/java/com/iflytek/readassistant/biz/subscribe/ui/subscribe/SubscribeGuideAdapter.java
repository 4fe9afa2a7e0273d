/*
 * Feeds a list view with one row per article source plus a final "add more" row, using two view
 * types so recycled rows are never mixed between the two layouts. The item list is set from
 * outside and read back as the same reference. getView puts each source's name, portrait and
 * subscribed state onto its row and attaches a click listener built from the adapter, the row
 * holder and the item. The last row gets an AddMoreClickListener built from the adapter and the
 * parent. Each returned row has the skin applied just before it is returned.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.common.glidewrapper.AvatarTransformation;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

import java.util.List;

public final class SubscribeGuideAdapter extends BaseAdapter {
    /**
     * Package-visible and never read inside this class; it only holds whatever setActionListener
     * last stored.
     */
    SubscribeItemListener actionListener;
    private Context context;
    private List<ArticleSourceInfo> items;

    public SubscribeGuideAdapter(Context context) {
        this.context = context;
    }

    public final void setActionListener(SubscribeItemListener listener) {
        this.actionListener = listener;
    }

    public final void setItems(List<ArticleSourceInfo> items) {
        this.items = items;
    }

    public final List<ArticleSourceInfo> getItems() {
        return this.items;
    }

    // One extra trailing "add more" entry follows the items
    @Override
    public final int getCount() {
        // A null list counts as empty, so the count is never below 1. With 3 items it returns 4,
        // and position 3 is the add-more row.
        int count = this.items == null ? 0 : this.items.size();
        return count + 1;
    }

    @Override
    public final Object getItem(int position) {
        // The last position has no backing item. Any other position indexes the list directly, so
        // the list must be non-null whenever there are source rows.
        if (position == getCount() - 1) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 marks the add-more row and 0 a source row. Both must stay below
        // getViewTypeCount's 2 so a recycled view only returns to a position of the same layout,
        // which keeps the holder cast in getView valid.
        return position == getCount() - 1 ? 1 : 0;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View convertView2;
        SubscribeGuideViewHolder holder;
        if (position == getCount() - 1) {
            convertView2 = convertView;
            if (convertView2 == null) {
                convertView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_subscribe_guide_add_more_item, parent, false);
            }
            // The listener is set again even on a recycled view, so it always captures the parent
            // of the current call.
            convertView2.setOnClickListener(new AddMoreClickListener(this, parent));
        } else {
            ArticleSourceInfo item = this.items.get(position);
            // On first inflation the holder caches the three child views and is stored as the tag,
            // so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                convertView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_subscribe_guide_item, parent, false);
                holder = new SubscribeGuideViewHolder();
                holder.portraitImageView = (ImageView) convertView2.findViewById(R.id.subscribe_guide_item_imageview);
                holder.nameTextView = (TextView) convertView2.findViewById(R.id.subscribe_guide_item_name_textview);
                holder.rootView = convertView2.findViewById(R.id.subscribe_guide_root);
                convertView2.setTag(holder);
            } else {
                convertView2 = convertView;
                holder = (SubscribeGuideViewHolder) convertView.getTag();
            }
            // A null entry binds nothing, so a recycled row keeps its previous text, image,
            // selection and click listener.
            if (item != null) {
                holder.nameTextView.setText(item.getName());
                // The placeholder drawable is also used on error, so a missing or failed image URL
                // still shows the default portrait.
                GlideRequestHelper.wrap(Glide.with(this.context)).load(item.getImageUrl()).dontAnimate().placeholder(R.drawable.ra_ic_state_portrait_choice_nor).error(R.drawable.ra_ic_state_portrait_choice_nor).transform(new BitmapTransformation[]{new AvatarTransformation(this.context)}).into(holder.portraitImageView);
                // The root's selected state mirrors the subscription flag, so the layout can style
                // subscribed sources through its state.
                holder.rootView.setSelected(item.isSubscribed());
                convertView2.setOnClickListener(new SubscribeItemClickListener(this, holder, item));
            }
        }
        // The skin is applied to both row kinds after binding.
        SkinManager.getInstance().applySkin(convertView2, true);
        return convertView2;
    }
}
