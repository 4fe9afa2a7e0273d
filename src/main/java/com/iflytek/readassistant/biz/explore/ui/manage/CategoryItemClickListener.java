/*
 * Passes the clicked row position to the controller's selectCategory. That method ignores
 * positions outside the loaded categories, then highlights the row and reloads its subscriptions.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击左侧的一个分类：右侧显示它的订阅源
 */
final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    private final SubscribeManageActivity activity;

    CategoryItemClickListener(SubscribeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.manageController.selectCategory(position);
    }
}
