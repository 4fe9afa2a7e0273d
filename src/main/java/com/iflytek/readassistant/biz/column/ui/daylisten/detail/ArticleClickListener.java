/*
 * Routes clicks from a DayListenArticleView: the row root opens the detail page and the play area
 * plays or pauses. Both go through the view's listener with the view's current article, and other
 * ids are ignored.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;

/**
 * 随时听文章列表的点击事件监听类
 */
final class ArticleClickListener implements View.OnClickListener {

    final
    DayListenArticleView itemView;

    ArticleClickListener(DayListenArticleView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // 查看文章详情
            case R.id.day_listen_article_item_root:
                // With no listener set, the click is dropped.
                if (itemView.listener != null) {
                    itemView.listener.openDetail(itemView.article);
                }
                break;
            // 文章播放或者暂停
            case R.id.day_listen_article_item_play_part:
                if (itemView.listener != null) {
                    itemView.listener.playArticle(itemView.article);
                }
                break;
            default:
                break;
        }
    }
}
