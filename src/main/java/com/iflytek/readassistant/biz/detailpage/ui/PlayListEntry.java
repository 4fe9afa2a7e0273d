/*
 * Per-page play data: a readable list whose first item is the page itself, the analysis result, a
 * DocumentItem and a list type. The setter keeps the readable list non-null by replacing null with
 * an empty list, so getDocument never has to check for null.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.contentgenerate.model.AnalysisResult;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页中一个网页对应的朗读列表：朗读项（第一项为该网页本身）、网页解析的结果、听单中对应的文档
 */
final class PlayListEntry {
    /**
     * Defaults to NORMAL until set.
     */
    private PlayListType playType = PlayListType.NORMAL;
    /**
     * Starts empty, so getDocument returns null before any list is set.
     */
    private List<ReadableItem> readables = new ArrayList<ReadableItem>();
    private AnalysisResult analysisResult;
    private DocumentItem documentItem;

    void setPlayType(PlayListType playType) {
        this.playType = playType;
    }

    List<ReadableItem> getReadables() {
        // Returns the stored list itself, not a copy, so a caller's changes alter this entry.
        return readables;
    }

    void setReadables(List<ReadableItem> readables) {
        // Null becomes a fresh empty list, which keeps the list non-null. A non-null list is
        // stored as given, without copying.
        this.readables = readables == null ? new ArrayList<ReadableItem>() : readables;
    }

    AnalysisResult getAnalysisResult() {
        return analysisResult;
    }

    void setAnalysisResult(AnalysisResult analysisResult) {
        this.analysisResult = analysisResult;
    }

    void setDocumentItem(DocumentItem documentItem) {
        this.documentItem = documentItem;
    }

    /**
     * 该网页本身的朗读项（列表的第一项），没有时为null
     */
    ReadableItem getDocument() {
        // An empty list gives null; otherwise the first item.
        return readables.isEmpty() ? null : readables.get(0);
    }
}
