/*
 * Derives a display title from article text: it takes the first line that is still non-empty after
 * trimming and shortens it to at most MAX_TITLE_LENGTH characters.
 */
package com.iflytek.readassistant.dependency.base.utils;

/**
 * 文章正文的文字处理
 */
public final class ArticleTextUtils {
    /**
     * 从正文取出的标题最多的字数
     */
    static final int MAX_TITLE_LENGTH = 30;

    private ArticleTextUtils() {
    }

    /**
     * 从正文取标题：第一个非空行去掉首尾空白，超过30个字时只取前30个字
     *
     * @return 标题；正文为空或只有空白时为""
     */
    public static String extractTitle(String content) {
        if (content == null) {
            return "";
        }
        // Splits on \r\n, \n or a lone \r, so text with any line-break style splits the same way.
        // For example, "\r\n  Hello \nWorld" gives "Hello".
        for (String line : content.split("\\r?\\n|\\r")) {
            String title = line.trim();
            if (!title.isEmpty()) {
                // A 45-character line becomes its first 30 characters, and shorter lines are
                // returned whole.
                return title.length() > MAX_TITLE_LENGTH ? title.substring(0, MAX_TITLE_LENGTH) : title;
            }
        }
        return "";
    }
}
