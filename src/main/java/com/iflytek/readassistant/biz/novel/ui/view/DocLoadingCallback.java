/*
 * LoadingCallback for the shelf grid; it only keeps the grid view and adds no behavior.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

import com.iflytek.ys.common.contentlist.view.LoadingCallback;

/**
 * 书架网格的加载状态回调；网格没有加载中的显示
 */
final class DocLoadingCallback implements LoadingCallback {
    final FileDocGridView view;

    DocLoadingCallback(FileDocGridView view) {
        this.view = view;
    }
}
