/*
 * Starts SearchActivity from the manage activity, with a Bundle holding the search type subscribe
 * and the entry explore as Serializable extras.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.search.request.SearchEntry;
import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;

/**
 * 标题栏的搜索图标：搜索订阅源
 */
final class RightIconClickListener implements View.OnClickListener {
    private final SubscribeManageActivity activity;

    RightIconClickListener(SubscribeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        // The key names must match the ones SearchActivity reads, and the values must be
        // Serializable for putSerializable.
        data.putSerializable("EXTRA_SEARCH_TYPE", SearchType.subscribe);
        data.putSerializable("EXTRA_SEARCH_ENTRY", SearchEntry.explore);
        ActivityLauncher.startActivity(activity, SearchActivity.class, data);
    }
}
