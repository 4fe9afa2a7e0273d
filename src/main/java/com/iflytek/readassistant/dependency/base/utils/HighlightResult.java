package com.iflytek.readassistant.dependency.base.utils;

/**
 * 文字高亮的结果
 */
public final class HighlightResult {
    /**
     * 去掉高亮标记后的文字
     */
    public String plainText;
    /**
     * 高亮部分换成带颜色font标签的html文字
     */
    public String highlightText;
    /**
     * 第一个高亮的词，没有时为null
     */
    public String highlightKeyword;
}
