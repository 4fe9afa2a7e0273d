/*
 * Immutable entry for one gallery page that pairs the image info with a type; the only constructor
 * always sets the type to TYPE_PICTURE.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;

/**
 * 图集中的一项；type为0时是图片
 */
final class ThumbItem {
    /**
     * 图片类型
     */
    static final int TYPE_PICTURE = 0;

    final int type;
    /**
     * Stored without a null check.
     */
    final ArticleImageInfo imageInfo;

    ThumbItem(ArticleImageInfo imageInfo) {
        this.type = TYPE_PICTURE;
        this.imageInfo = imageInfo;
    }

    @Override
    public String toString() {
        return "ThumbItem{type=" + type + ", imageInfo=" + imageInfo + '}';
    }
}
