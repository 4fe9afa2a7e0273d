package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

/**
 * 返回：导入页标题栏的返回关闭导入页；文件浏览页的“返回上一层”回到上一级目录
 */
final class BackClickListener implements View.OnClickListener {
    final AddLocalFileActivity activity;
    final ExplorerFragment fragment;

    BackClickListener(AddLocalFileActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    BackClickListener(ExplorerFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment != null) {
            fragment.goBack();
        } else if (activity != null) {
            activity.finish();
        }
    }
}
