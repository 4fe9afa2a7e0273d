/*
 * Contract for readable documents that expose a title and the text to read.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.item;

/**
 * 可朗读的文档：有标题和朗读文本（见DocumentItem）
 */
public interface BroadcastDocument {

    String getTitle();

    /**
     * 朗读文本，未准备好时为null
     */
    String getContent();
}
