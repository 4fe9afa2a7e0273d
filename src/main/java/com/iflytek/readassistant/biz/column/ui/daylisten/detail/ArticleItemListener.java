package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 随时听文章条目的操作
 */
interface ArticleItemListener {

    /**
     * 查看文章详情
     */
    void openDetail(ArticleInfo article);

    /**
     * 播放或暂停文章
     */
    void playArticle(ArticleInfo article);
}
