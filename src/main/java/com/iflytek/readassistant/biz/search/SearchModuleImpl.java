/*
 * Route-service implementation that opens SearchWebActivity through ActivityLauncher, passing the
 * keyword in a Bundle.
 */
package com.iflytek.readassistant.biz.search;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.search.ui.SearchWebActivity;
import com.iflytek.readassistant.route.search.SearchRouteService;

/**
 * 搜索模块
 */
public final class SearchModuleImpl implements SearchRouteService {

    @Override
    public void startSearchWebActivity(Context context, String keyword) {
        // 搜索词只填入搜索框
        Bundle bundle = new Bundle();
        // A null keyword is stored as it is under this key.
        bundle.putString("EXTRA_KEY_WORDS", keyword);
        ActivityLauncher.startActivity(context, SearchWebActivity.class, bundle);
    }
}
