/*
 * Each channel tab gets its own instance holding its position. A click passes that index to the
 * fragment's presenter, reached through the adapter, and does nothing while the presenter is null.
 */
package com.iflytek.readassistant.biz.explore.view;

import android.view.View;

/**
 * 点击一个频道标签
 */
final class TabClickListener implements View.OnClickListener {
    private final ExploreIndicatorAdapter adapter;
    private final int index;

    TabClickListener(ExploreIndicatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (adapter.owner.presenter != null) {
            adapter.owner.presenter.handleTabClick(index);
        }
    }
}
