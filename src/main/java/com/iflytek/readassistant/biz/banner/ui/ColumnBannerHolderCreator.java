/*
 * Factory the banner widget calls for each page holder, passing on the view's current channel id.
 */
package com.iflytek.readassistant.biz.banner.ui;

import com.bigkoo.convenientbanner.b.a;
import com.bigkoo.convenientbanner.b.b;

/**
 * 为横幅的每一页创建holder，holder带着横幅所属的频道id
 */
final class ColumnBannerHolderCreator implements a<ColumnBannerItem> {
    private final ColumnBannerView bannerView;

    ColumnBannerHolderCreator(ColumnBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public b<ColumnBannerItem> a() {
        // The channel id is read when each holder is created, so holders created after a channel
        // change get the new id.
        return new ColumnBannerViewHolder(bannerView.channelId);
    }
}
