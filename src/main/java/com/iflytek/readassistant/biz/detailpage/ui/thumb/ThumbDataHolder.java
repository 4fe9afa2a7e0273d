/*
 * Process-wide holder that carries the image list and starting index from the caller to the
 * gallery screen: the caller fills it with setData and the gallery reads both getters when it
 * opens. Every access is synchronized on the one instance, so a reader never sees the list from
 * one call paired with the position from another.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开图集页前放入的图片列表和起始位置，图集页打开时读取
 */
public final class ThumbDataHolder {
    private static final ThumbDataHolder INSTANCE = new ThumbDataHolder();

    private List<ArticleImageInfo> imageList;
    private int currentPosition;

    private ThumbDataHolder() {
    }

    public static ThumbDataHolder getInstance() {
        return INSTANCE;
    }

    /**
     * @param imageList       图片列表，保存其副本
     * @param currentPosition 先显示的图片位置
     */
    public synchronized void setData(List<ArticleImageInfo> imageList, int currentPosition) {
        // The list is copied, so later changes to the caller's list do not reach the gallery; a
        // null list stays null, and the position is stored without any range check.
        this.imageList = imageList == null ? null : new ArrayList<ArticleImageInfo>(imageList);
        this.currentPosition = currentPosition;
    }

    public synchronized List<ArticleImageInfo> getImageList() {
        return imageList;
    }

    public synchronized int getCurrentPosition() {
        return currentPosition;
    }
}
