/*
 * Orders books by refresh time, newest first.
 */
package com.iflytek.readassistant.biz.novel.controller;

import com.iflytek.readassistant.route.common.entities.ContentSource;

import java.util.Comparator;

/**
 * 书架排序：最近加入或刷新的在前
 */
final class NovelItemComparator implements Comparator<ContentSource> {

    final NovelListController controller;

    NovelItemComparator(NovelListController controller) {
        this.controller = controller;
    }

    @Override
    public int compare(ContentSource first, ContentSource second) {
        long firstTime = first == null ? 0 : first.getRefreshTime();
        long secondTime = second == null ? 0 : second.getRefreshTime();
        // With times 9 and 5, comparing the 5-item to the 9-item returns 1, so the 9-item sorts
        // first. Null books count as time 0, and explicit comparison avoids the overflow a long
        // subtraction cast to int could cause.
        return firstTime < secondTime ? 1 : (firstTime == secondTime ? 0 : -1);
    }
}
