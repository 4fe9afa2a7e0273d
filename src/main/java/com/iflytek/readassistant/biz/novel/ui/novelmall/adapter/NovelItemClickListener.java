/*
 * Opens the novel detail page when a novel in the mall list is tapped. The tapped item's
 * ArticleItem supplies its ContentSource, which is put in a Bundle and passed to ActivityLauncher.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.adapter;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.novel.ui.NovelDetailActivity;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.common.listframe.item.ListItem;

/**
 * 书城中一本书的点击：打开小说详情
 */
final class NovelItemClickListener implements View.OnClickListener {

    final NovelMallAdapter adapter;
    final ListItem listItem;

    NovelItemClickListener(NovelMallAdapter adapter, ListItem listItem) {
        this.adapter = adapter;
        this.listItem = listItem;
    }

    @Override
    public void onClick(View v) {
        // The item data must be an ArticleItem or the cast throws; an item without a content
        // source is ignored and nothing opens.
        ContentSource source = ((ArticleItem) listItem.data).getContentSource();
        if (source == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_NOVEL_ITEM", source);
        ActivityLauncher.startActivity(v.getContext(), NovelDetailActivity.class, bundle);
    }
}
