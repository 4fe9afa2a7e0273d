/*
 * Value object pairing a card template name with the image width and height the client can show.
 * It is fixed at construction, because it has no setters.
 */
package com.iflytek.readassistant.route.model.entity;

import java.io.Serializable;

/**
 * 请求卡片时告诉服务端客户端支持的卡片模板及其图片尺寸
 */
public class ThemeTemplate implements Serializable {
    /**
     * 模板名
     */
    private String template;
    /**
     * 图片宽
     */
    private int width;
    /**
     * 图片高
     */
    private int height;

    public ThemeTemplate(String template, int width, int height) {
        this.template = template;
        this.width = width;
        this.height = height;
    }

    public String getTemplate() {
        return template;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        // For a template built as ("big", 640, 360), this gives ThemeTemplate{template='big',
        // width=640, height=360}.
        return "ThemeTemplate{template='" + template + "', width=" + width + ", height=" + height + '}';
    }
}
