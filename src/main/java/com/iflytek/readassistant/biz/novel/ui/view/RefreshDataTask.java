/*
 * Runnable that resets the adapter's items to all items of the current data source, or to null
 * when there is none; it is skipped without an adapter.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

/**
 * 按当前数据集刷新网格的各项
 */
final class RefreshDataTask implements Runnable {
    final FileDocGridView view;

    RefreshDataTask(FileDocGridView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.adapter == null) {
            return;
        }
        view.adapter.setData(view.dataSource == null ? null : view.dataSource.getAllItems());
    }
}
