/*
 * Play action for one date header in the timeline list. It asks the adapter for the readable
 * articles of that day, passing the header's position and day time, and hands them to the
 * broadcast controller starting from index 0. position and time are fixed at construction, so each
 * listener stays bound to the row it was made for.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.ClassifyListener;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.List;

/**
 * “时光轴”日期条上的播放：从这一天的第一篇起，播放这一天的文章
 */
final class ClassifyTimeListener implements ClassifyListener {
    private final ArticleContentAdapter<?> adapter;
    private final int position;
    private final long time;

    ClassifyTimeListener(ArticleContentAdapter<?> adapter, int position, long time) {
        this.adapter = adapter;
        this.position = position;
        this.time = time;
    }

    @Override
    public void onPlayClick() {
        List<ArticleDocumentItem> dayArticles = adapter.getReadableList(position, true, time);
        // A null or empty list only shows a failure toast; no broadcast starts.
        if (CollectionUtils.isEmpty(dayArticles)) {
            adapter.showToast("获取播报内容失败");
            return;
        }
        DocumentBroadcastController.getInstance().broadcast(dayArticles, 0, BroadcastType.FEED_ARTICLE_ALL);
    }
}
