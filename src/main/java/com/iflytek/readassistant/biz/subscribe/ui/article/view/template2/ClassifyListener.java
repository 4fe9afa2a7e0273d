package com.iflytek.readassistant.biz.subscribe.ui.article.view.template2;

/**
 * “时光轴”分类条上的操作
 */
public interface ClassifyListener {

    /**
     * 点击“播放”：播放这一天的文章
     */
    void onPlayClick();
}
