/*
 * Runnable that hands the view's category and data source to its adapter via showData, and is
 * skipped while the adapter is null.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

/**
 * 把分类和数据集交给适配器
 */
final class InitDataTask implements Runnable {
    final FileDocGridView view;

    InitDataTask(FileDocGridView view) {
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (view.adapter == null) {
            return;
        }
        view.adapter.showData(view.category, view.dataSource);
    }
}
