/*
 * Builds and fills one page of the column banner. The first a method inflates the page layout and
 * keeps its views. The second binds a ColumnBannerItem to those views by loading its first image,
 * showing its name and setting a click listener. Binding uses the fields set during inflation, so
 * inflation must run first on each holder.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.common.CollectionUtils;

final class ColumnBannerViewHolder implements com.bigkoo.convenientbanner.b.b {

    String tag;
    private View itemView;
    private ImageView imageView;
    private TextView nameView;

    public ColumnBannerViewHolder(String tag) {
        super();
        this.tag = tag;
    }

    @Override
    public final View a(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.ra_view_column_banner_item, null);
        imageView = (ImageView) itemView.findViewById(R.id.image_view);
        nameView = (TextView) itemView.findViewById(R.id.name_text_view);

        SkinManager.getInstance().applySkin(itemView, true);

        return itemView;
    }

    @Override
    public final void a(Context context, Object o) {
        ColumnBannerItem bannerItem = (ColumnBannerItem) o;
        // The URL stays empty when the item, its info, its image list or the first image is
        // missing, and only the first image of the list is ever used.
        String imgUrl = "";
        if (bannerItem != null && bannerItem.bannerInfo != null && !CollectionUtils.isEmpty(
                bannerItem.bannerInfo.getImageList()) && bannerItem.bannerInfo.getImageList().get(0) != null) {
            ArticleImageInfo articleImageInfo = bannerItem.bannerInfo.getImageList().get(0);
            imgUrl = articleImageInfo.getUrl();
        }
        // Loaded as a bitmap decoded in ARGB_8888, with the default column banner drawable as
        // placeholder.
        GlideRequestHelper.wrap(Glide.with(context)).load(imgUrl).asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888).placeholder(R.drawable.ra_ic_column_banner_default)
                .into(imageView);
        nameView.setText(bannerItem.bannerInfo.getName());
        // Each bind replaces the listener, so a reused page's click always refers to the item
        // bound last.
        itemView.setOnClickListener(new ColumnBannerClickListener(this, bannerItem));
    }

}
