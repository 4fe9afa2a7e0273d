/*
 * A click on the guide's last "add more" entry starts SubscribeManageActivity with no extras. The
 * context comes from the parent view group captured at creation, not from the clicked view.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.explore.ui.manage.SubscribeManageActivity;

/**
 * 引导页最后的“添加更多”：打开订阅源分类页
 */
final class AddMoreClickListener implements View.OnClickListener {
    private final SubscribeGuideAdapter adapter;
    private final ViewGroup parent;

    AddMoreClickListener(SubscribeGuideAdapter adapter, ViewGroup parent) {
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivity(parent.getContext(), SubscribeManageActivity.class, null);
    }
}
