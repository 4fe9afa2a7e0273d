/*
 * Callback for the ranking guide's play-all action, handed to each RankArticleGuideView.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

/**
 * 排行引导区的“播放全部”
 */
interface PlayAllListener {

    void onPlayAll();
}
