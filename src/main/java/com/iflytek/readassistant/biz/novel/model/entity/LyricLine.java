package com.iflytek.readassistant.biz.novel.model.entity;

/**
 * 正文中的一句及其在正文中的起始位置
 */
public final class LyricLine {

    private final String content;

    private final int startOffset;

    public LyricLine(String content, int startOffset) {
        this.content = content;
        this.startOffset = startOffset;
    }

    public String getContent() {
        return content;
    }

    public int getStartOffset() {
        return startOffset;
    }

    /**
     * 结束位置（不含）
     */
    public int getEndOffset() {
        return startOffset + content.length();
    }
}
