/*
 * Holds one chapter's id, title and body text; only the title and the body can be read back.
 */
package com.iflytek.readassistant.route.data.entity;

import java.io.Serializable;

/**
 * 书籍的一个章节
 */
public class BookChapter implements Serializable {
    /**
     * 章节id
     */
    private String chapterId;
    /**
     * 章节标题
     */
    private String title;

    /**
     * 章节正文
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
