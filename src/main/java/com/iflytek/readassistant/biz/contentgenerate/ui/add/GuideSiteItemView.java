/*
 * Grid item view for one guide site. Every constructor chains to the three-argument one, which
 * inflates the item layout into this LinearLayout and stores a GuideSiteViewHolder holding the
 * root, icon and name views as the view tag. GuideSiteAdapter.bindView reads that tag instead of
 * looking the views up again on each bind.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

public class GuideSiteItemView extends LinearLayout {

    public GuideSiteItemView(Context context) {
        this(context, null);
    }

    public GuideSiteItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideSiteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_guide_site_item, this);

        final GuideSiteViewHolder holder = new GuideSiteViewHolder();
        holder.rootView = findViewById(R.id.guide_site_item_root);
        holder.picView = (ImageView) findViewById(R.id.guide_site_item_pic_imageview);
        holder.nameView = (TextView) findViewById(R.id.guide_site_item_name_textview);
        setTag(holder);
    }
}
