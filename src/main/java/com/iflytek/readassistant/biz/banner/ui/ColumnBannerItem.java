/*
 * Wraps one BannerInfo as a banner page; the reference is set once at construction and never
 * changes.
 */
package com.iflytek.readassistant.biz.banner.ui;

import com.iflytek.readassistant.route.banner.model.BannerInfo;

/**
 * 横幅的一页
 */
final class ColumnBannerItem {
    final BannerInfo bannerInfo;

    ColumnBannerItem(BannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }
}
