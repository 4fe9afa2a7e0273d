/*
 * Opens the search page from the novel mall title bar, preset to search novels from the document
 * entry, by passing both enum values in a Bundle.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.view;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.search.request.SearchEntry;
import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;

/**
 * 书城标题栏的搜索图标：打开小说搜索
 */
final class SearchIconClickListener implements View.OnClickListener {

    final NovelMallActivity activity;

    SearchIconClickListener(NovelMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_SEARCH_TYPE", SearchType.novel);
        bundle.putSerializable("EXTRA_SEARCH_ENTRY", SearchEntry.document);
        // Starts from the mall activity held at construction, not from the clicked view's context.
        ActivityLauncher.startActivity(activity, SearchActivity.class, bundle);
    }
}
