package com.iflytek.readassistant.biz.hotexpress.ui;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 快报列表条目上的操作
 */
public interface ArticleItemListener {

    /**
     * 点击播放区域
     */
    void onPlay(ArticleInfo articleInfo);

    /**
     * 点击条目：打开详情
     */
    void onDetail(ArticleInfo articleInfo);
}
