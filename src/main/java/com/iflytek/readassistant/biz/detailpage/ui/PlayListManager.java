/*
 * Process-wide singleton holding a converted list plus either a current item or a current index.
 * Setting one of these clears the other, and with neither set, playback starts at the first item.
 * getPlayList builds a new list from the chosen start each time. All state methods are
 * synchronized on the one instance, so a caller always sees list and position changed together.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.RecommendDocument;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleInfoDocument;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.contentgenerate.model.AnalysisResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开详情页前放入的朗读列表（如列表页中点击的文章及其后的文章），详情页打开时取走：
 * 详情页播放时朗读这个列表，从打开的那一项开始。
 * 放入的文章朗读项（ArticleDocumentItem）转为详情页的文章朗读项（ArticleInfoDocument），其余不变
 */
public final class PlayListManager {
    /**
     * Created eagerly when the class loads.
     */
    private static final PlayListManager INSTANCE = new PlayListManager();

    /**
     * Holds only converted, non-null items.
     */
    private final List<ReadableItem> playList = new ArrayList<ReadableItem>();
    /**
     * Mutually exclusive with currentIndex: a non-null currentItem means currentIndex is -1, and
     * every setter resets the other field.
     */
    private ReadableItem currentItem;
    private int currentIndex = -1;

    private PlayListManager() {
    }

    public static PlayListManager getInstance() {
        return INSTANCE;
    }

    /**
     * 设置朗读列表，清除之前的当前项
     */
    public synchronized void setPlayList(List<? extends ReadableItem> items) {
        // Replaces the whole list rather than appending to it.
        playList.clear();
        if (items != null) {
            for (ReadableItem item : items) {
                if (item != null) {
                    // Items are stored converted, so later indexOf lookups compare like with like.
                    playList.add(toDetailItem(item));
                }
            }
        }
        // The position is reset because a position in the old list has no meaning in the new one.
        currentItem = null;
        currentIndex = -1;
    }

    /**
     * 在列表末尾加入一项并作为当前项
     */
    public synchronized void addItem(ReadableItem item) {
        if (item == null) {
            return;
        }
        // Conversion makes a new ArticleInfoDocument, so whether indexOf finds an existing entry
        // depends on that class's equals.
        item = toDetailItem(item);
        int index = playList.indexOf(item);
        // An item not found is appended: with 3 items a new one lands at index 3, and currentIndex
        // becomes 3.
        if (index < 0) {
            playList.add(item);
            index = playList.size() - 1;
        }
        currentItem = null;
        currentIndex = index;
    }

    /**
     * 打开的那一项（不在列表中时放在列表最前）
     */
    public synchronized void setCurrentItem(ReadableItem item) {
        // Stored converted, so getPlayList can match it against list items.
        currentItem = item == null ? null : toDetailItem(item);
        currentIndex = -1;
    }

    /**
     * 打开的那一项在列表中的位置
     */
    public synchronized void setCurrentIndex(int index) {
        currentItem = null;
        // Not range-checked here. getPlayList treats 0, negative or too-large values as "whole
        // list".
        currentIndex = index;
    }

    /**
     * 文章朗读项转为带文章数据的详情页朗读项
     */
    private static ReadableItem toDetailItem(ReadableItem item) {
        // Only ArticleDocumentItem objects that are not RecommendDocument are converted;
        // everything else passes through unchanged.
        if (!(item instanceof ArticleDocumentItem) || item instanceof RecommendDocument) {
            return item;
        }
        return new ArticleInfoDocument(((ArticleDocumentItem) item).getArticleInfo());
    }

    /**
     * 从打开的那一项开始的朗读列表；没有列表时为空表
     */
    public synchronized List<ReadableItem> getPlayList() {
        // A new list on every call, so callers may change it without touching the stored list.
        List<ReadableItem> result = new ArrayList<ReadableItem>();
        // With list [A,B,C] and current item B the result is [B,C]; with current item D, which is
        // not in the list, it is [D,A,B,C].
        if (currentItem != null) {
            int index = playList.indexOf(currentItem);
            if (index < 0) {
                result.add(currentItem);
                result.addAll(playList);
            } else {
                result.addAll(playList.subList(index, playList.size()));
            }
        } else if (currentIndex > 0 && currentIndex < playList.size()) {
            result.addAll(playList.subList(currentIndex, playList.size()));
        } else {
            result.addAll(playList);
        }
        return result;
    }

    /**
     * 打开的那一项，没有时为列表的第一项
     */
    public synchronized ReadableItem getCurrentItem() {
        // Uses the same start rules as getPlayList. An empty result gives null.
        List<ReadableItem> list = getPlayList();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 列表的网页解析结果：放入的列表由听单、资讯等现成的文章组成，不经网页解析，所以为null
     */
    public AnalysisResult getAnalysisResult() {
        // Reads no state, so it needs no lock.
        return null;
    }

    /**
     * 详情页取走列表后清空
     */
    public synchronized void clearPlayList() {
        // Same reset as setPlayList(null).
        playList.clear();
        currentItem = null;
        currentIndex = -1;
    }
}
