/*
 * Maps a column id to fixed fallback title and description strings for four built-in columns. Any
 * other id, including null, falls through to a generic default.
 */
package com.iflytek.readassistant.biz.column.ui;

/**
 * 内置栏目（早间、晚间、排行、随时听）的默认标题和简介，栏目信息中没有时使用
 */
public final class ColumnTextHelper {

    private ColumnTextHelper() {
    }

    /**
     * 栏目的默认标题；不是内置栏目时为"栏目"
     */
    public static String getTitle(String columnId) {
        // Calling equals on the constant makes a null id fall through to the default instead of
        // throwing.
        if ("200001".equals(columnId)) {
            return "早间新闻";
        } else if ("200002".equals(columnId)) {
            return "晚间精选";
        } else if ("200003".equals(columnId)) {
            return "热文排行";
        } else if ("200004".equals(columnId)) {
            return "随时听";
        }
        return "栏目";
    }

    /**
     * 栏目的默认简介；不是内置栏目时为空
     */
    public static String getDescription(String columnId) {
        if ("200001".equals(columnId)) {
            return "每天早上，听一听新鲜事";
        } else if ("200002".equals(columnId)) {
            return "睡前听几篇好文章";
        } else if ("200003".equals(columnId)) {
            return "大家都在听的文章";
        } else if ("200004".equals(columnId)) {
            return "有多少时间，就听多少内容";
        }
        return "";
    }
}
