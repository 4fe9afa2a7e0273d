/*
 * Runnable that attaches the view's adapter to its grid, doing nothing unless both already exist.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

/**
 * 适配器设置后把它交给网格
 */
final class BindAdapterTask implements Runnable {
    final FileDocGridView view;

    BindAdapterTask(FileDocGridView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.gridView != null && view.adapter != null) {
            view.gridView.setAdapter(view.adapter);
        }
    }
}
