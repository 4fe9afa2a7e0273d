package com.iflytek.readassistant.biz.subscribe.ui.article.view.template2;

import android.view.View;

/**
 * 文章列表条目的视图，由BaseArticleView.bindViews()创建并设为条目的tag
 */
public class ArticleViewHolder {
    /**
     * 条目根布局（R.id.layout_root），点击进入详情
     */
    public View layoutRoot;
    /**
     * 底部分隔线（R.id.view_divider_line），布局中可以没有
     */
    public View dividerLine;
}
