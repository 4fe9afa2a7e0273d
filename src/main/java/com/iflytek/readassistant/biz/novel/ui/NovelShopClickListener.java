/*
 * Opens NovelMallActivity from the fragment's context with no extras, then records an operation
 * event for the click.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.novel.ui.novelmall.view.NovelMallActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 书架上的“书城”：打开书城
 */
final class NovelShopClickListener implements View.OnClickListener {
    final FileDocListFragment fragment;

    NovelShopClickListener(FileDocListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getContext can be null if the fragment is detached; what happens then is up to
        // ActivityLauncher.
        ActivityLauncher.startActivity(fragment.getContext(), NovelMallActivity.class, null);
        DataStatisticsHelper.recordOpEvent("FT14010");
    }
}
