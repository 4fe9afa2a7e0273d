/*
 * Holds how an ad's marker is drawn: an icon address, a text and a text color, all read-only
 * through getters.
 */
package com.iflytek.readassistant.route.common.entities.ad;

import java.io.Serializable;

/**
 * 广告标识（"广告"字样及图标）
 */
public class AdMarkInfo implements Serializable {
    /**
     * 图标地址
     */
    private String iconUrl;
    /**
     * 文字
     */
    private String text;
    /**
     * 文字颜色，0表示未设置
     */
    private int color;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the raw int, where 0 means no color was given. Read as an ARGB value, 0 would be
     * fully transparent, so it has to be checked before use.
     */
    public int getColor() {
        return color;
    }
}
