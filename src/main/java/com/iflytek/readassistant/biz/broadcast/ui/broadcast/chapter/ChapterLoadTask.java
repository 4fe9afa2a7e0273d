/*
 * Posted by ChapterListPresenter.start to the main handler so the list loads on a later main loop
 * turn.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapter;

/**
 * 在主线程上加载播放列表
 */
final class ChapterLoadTask implements Runnable {

    final ChapterListPresenter presenter;

    ChapterLoadTask(ChapterListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.load();
    }
}
