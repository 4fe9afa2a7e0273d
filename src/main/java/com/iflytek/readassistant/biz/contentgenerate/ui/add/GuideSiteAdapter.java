/*
 * Adapter for the guide-site grid. Its constructor registers GuideSiteItemView as the item view
 * and attaches GuideSiteItemClickListener to each item's root view. bindView reads the view holder
 * that GuideSiteItemView stores as its tag, then fills in the name and icon from a GuideSiteInfo.
 * Item ids are derived from a hash of the site id.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.data.model.GuideSiteInfo;
import com.iflytek.readassistant.dependency.base.ui.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.listener.OnItemViewClickListener;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.util.log.Logger;

public final class GuideSiteAdapter extends MultiTypeAdapter {
        /**
         * Read by GuideSiteItemClickListener to start the browser from the hosting screen.
         */
        Context context;
    private OnItemViewClickListener<GuideSiteInfo> itemClickListener = new GuideSiteItemClickListener(this);

    @Override
    protected final long getDataItemId(Object data) {
        return stableIdOf((GuideSiteInfo) data);
    }

    @Override
    protected final void bindView(View view, Object data, int showType, int itemPos) {
        GuideSiteItemView itemView = (GuideSiteItemView) view;
        GuideSiteInfo guideSiteInfo = (GuideSiteInfo) data;
        if (guideSiteInfo == null) {
            Logger.debug(GuideSiteItemView.class.getSimpleName(), "refreshData()| guideSiteInfo is null");
        } else {
            GuideSiteViewHolder holder = (GuideSiteViewHolder) itemView
                    .getTag();
            // A missing holder means the view was not built by GuideSiteItemView's constructor;
            // the item is then left unbound instead of failing.
            if (holder == null) {
                Logger.debug(GuideSiteItemView.class.getSimpleName(), "refreshData()| ho holder found");
            } else {
                holder.nameView.setText(guideSiteInfo.getName());
                int resId = guideSiteInfo.getIconResId();
                // A non-zero resource id selects a bundled icon. Zero falls back to loading the
                // icon URL with Glide, showing the default guide-site drawable while loading and
                // on error.
                if(resId!=0){
                    holder.picView.setImageResource(resId);
                }else{
                    GlideRequestHelper
                            .wrap(Glide.with(itemView.getContext()))
                            .load(guideSiteInfo.getIconUrl()).dontAnimate()
                            .placeholder(R.drawable.ra_ic_guide_site_default).error(R.drawable.ra_ic_guide_site_default).into(holder.picView);
                }

            }
        }
    }

    /**
     * Uses the id string's hashCode; for example, id "ab" gives 97*31+98 = 3105. A null site or
     * null id throws inside the try and yields -1, so all such items share that id.
     */
    private static long stableIdOf(GuideSiteInfo guideSiteInfo) {
        try {
            String id = guideSiteInfo.getId();
            return id.hashCode();
        } catch (Exception e) {
            return -1;
        }
    }

    public GuideSiteAdapter(Context context) {
        super(context);

        this.context = context;
        // The listener is bound to the guide_site_item_root id, which is also the case
        // GuideSiteItemClickListener's switch checks, so the two ids must stay the same.
        registerView(GuideSiteItemView.class)
                .setViewClickListener(R.id.guide_site_item_root, itemClickListener);
    }

}
