package com.iflytek.readassistant.biz.column.ui;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 栏目文章条目的点击
 */
public interface ColumnArticleListener {

    /**
     * 点击播放
     */
    void onPlayClick(ArticleInfo article);

    /**
     * 点击文章，查看详情
     */
    void onDetailClick(ArticleInfo article);
}
