/*
 * Sends clicks on an article row to the row's listener: a click on the row root asks for detail, a
 * click on the play wrapper asks for playback. Both pass the row's current article.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;

final class ArticleItemClickListener implements View.OnClickListener {
    final HotExpressArticleItemView itemView;

    ArticleItemClickListener(HotExpressArticleItemView footerView) {
        this.itemView = footerView;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored when no listener is set or the view id is neither target. The article
        // is read at click time, so it is null until setArticle has received one.
        switch (view.getId()) {
            case R.id.layout_hot_express_item_root:
                if (this.itemView.listener != null) {
                    this.itemView.listener.onDetail(this.itemView.article);
                    return;
                }
                return;
            case R.id.layout_hot_express_item_play_wrapper:
                if (this.itemView.listener != null) {
                    this.itemView.listener.onPlay(this.itemView.article);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
