package com.iflytek.readassistant.biz.detailpage.ui.thumb;

/**
 * 图集单页的事件
 */
interface ThumbItemListener {

    /**
     * 图片加载失败后点击了重试
     */
    void onRetry();
}
