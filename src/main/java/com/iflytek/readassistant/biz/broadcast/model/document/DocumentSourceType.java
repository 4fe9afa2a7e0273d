/*
 * Maps each detail-page content source to its fixed BroadcastType, so callers convert with
 * getBroadcastType instead of a switch.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * 详情页朗读内容的来源，对应朗读类型（BroadcastType）
 */
public enum DocumentSourceType {
    /**
     * 文章
     */
    ARTICLE_DOC(BroadcastType.ARTICLE_DOC),
    /**
     * 本地文件、书籍的章节
     */
    FILE_DOC(BroadcastType.FILE_DOC);

    private final BroadcastType broadcastType;

    DocumentSourceType(BroadcastType broadcastType) {
        this.broadcastType = broadcastType;
    }

    public BroadcastType getBroadcastType() {
        return broadcastType;
    }
}
