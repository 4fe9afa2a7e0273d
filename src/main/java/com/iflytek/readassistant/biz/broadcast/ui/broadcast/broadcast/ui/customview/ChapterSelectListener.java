package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

/**
 * 正文中的一句被点击
 */
public interface ChapterSelectListener {

    /**
     * @param itemIndex 被点击的句子在正文中的起始位置（字下标）
     */
    void onChapterClick(int itemIndex);
}
