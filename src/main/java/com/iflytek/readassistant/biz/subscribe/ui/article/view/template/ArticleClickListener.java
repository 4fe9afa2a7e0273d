/*
 * Shared click handler for an article row's controls. It reports the row, the clicked view's id,
 * the row's article and the article info captured at creation to the row's holderCallback. The
 * callback is read at click time, and the click is ignored when none is set.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template;

import android.view.View;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 文章条目中各控件（订阅源、条目本身、播放、加入听单）的点击，交给条目的holderCallback，
 * 被点击控件的id区分操作，附加数据为文章信息
 */
final class ArticleClickListener implements View.OnClickListener {
    private final CommonArticleView articleView;
    private final ArticleInfo articleInfo;

    ArticleClickListener(CommonArticleView articleView, ArticleInfo articleInfo) {
        this.articleView = articleView;
        this.articleInfo = articleInfo;
    }

    @Override
    public void onClick(View v) {
        if (articleView.holderCallback != null) {
            articleView.holderCallback.onComponentClicked(articleView, v.getId(), articleView.article, articleInfo);
        }
    }
}
