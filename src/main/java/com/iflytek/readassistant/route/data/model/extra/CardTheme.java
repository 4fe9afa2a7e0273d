/*
 * Holds the id and title of the topic tag shown on a card, read-only through getters.
 */
package com.iflytek.readassistant.route.data.model.extra;

import java.io.Serializable;

/**
 * 卡片上的专题标签
 */
public class CardTheme implements Serializable {
    /**
     * 专题id
     */
    private String id;
    /**
     * 专题标题
     */
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
