/*
 * Routes taps inside one article row to that row's listener: the play area goes to onPlayClick and
 * the title to onDetailClick, each with the row's current article. Taps on other ids, or taps made
 * while no listener is set, do nothing.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;

/**
 * 文章列表的点击事件统一管理
 */
final class ColumnArticleClickListener implements View.OnClickListener {

    final ColumnArticleItemView itemView;

    ColumnArticleClickListener(ColumnArticleItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {

            // 播放按钮
            case R.id.layout_column_article_item_play_wrapper:
                if (itemView.listener != null) {
                    itemView.listener.onPlayClick(itemView.article);
                }
                break;

            // 文章标题
            case R.id.txtview_column_article_item_title:
                if (itemView.listener != null) {
                    itemView.listener.onDetailClick(itemView.article);
                }
                break;
        }
    }
}
