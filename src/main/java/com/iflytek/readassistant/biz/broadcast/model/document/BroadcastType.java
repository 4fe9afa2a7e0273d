/*
 * Each constant names where a reading list came from; fromName maps a stored name back to a
 * constant.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * 朗读类型：朗读列表的来源
 */
public enum BroadcastType {
    /** 听单中的单篇文章 */
    ARTICLE_DOC,
    /** 听单中的全部文章 */
    ARTICLE_DOC_ALL,
    /** 本地文件、书籍 */
    FILE_DOC,
    /** 资讯文章 */
    FEED_ARTICLE,
    /** 全部资讯文章 */
    FEED_ARTICLE_ALL,
    /** 搜索结果中的文章 */
    SEARCH_ARTICLE,
    /** 订阅文章 */
    SUBSCRIBE_ARTICLE,
    /** 快讯单篇 */
    HOT_EXPRESS_SINGLE,
    /** 全部快讯 */
    HOT_EXPRESS_ALL,
    /** 当天快讯 */
    HOT_EXPRESS_CURRENT_DAY,
    /** 栏目中的文章 */
    COLUMN,
    /** 整个栏目 */
    COLUMN_ALL,
    /** 最近播报 */
    HISTORY_DOC;

    /**
     * 由保存的小写名称得到朗读类型，名称为空或无法识别时返回null
     */
    public static BroadcastType fromName(String name) {
        // Null returns null before the loop; matching ignores case, so "file_doc" gives FILE_DOC,
        // and an unknown name gives null.
        if (name == null) {
            return null;
        }
        for (BroadcastType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
