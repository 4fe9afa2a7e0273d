/*
 * Singleton front that forwards the play list, the current item and the index to PlayListManager's
 * singleton and keeps no state of its own. Callers set these before opening the detail page, and
 * the detail page reads them back from PlayListManager.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;

import java.util.List;

/**
 * 打开详情页前放入的朗读列表和当前项，存入详情页所读的PlayListManager
 */
public final class DetailPageDataHolder {
    private static final DetailPageDataHolder INSTANCE = new DetailPageDataHolder();

    private DetailPageDataHolder() {
    }

    public static DetailPageDataHolder getInstance() {
        return INSTANCE;
    }

    /**
     * @param playList 朗读列表，可为null
     */
    public void setPlayList(List<? extends ReadableItem> playList) {
        PlayListManager.getInstance().setPlayList(playList);
    }

    /**
     * 打开的那一项（不在列表中时放在最前）
     */
    public void setCurrentItem(ReadableItem item) {
        PlayListManager.getInstance().setCurrentItem(item);
    }

    /**
     * 打开的那一项在列表中的位置，没有时为-1
     */
    public void setPlayIndex(int index) {
        PlayListManager.getInstance().setCurrentIndex(index);
    }
}
