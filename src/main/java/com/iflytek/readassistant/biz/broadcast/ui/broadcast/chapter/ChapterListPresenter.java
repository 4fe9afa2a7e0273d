/*
 * Fills the play list view from DocumentBroadcastController and PlayStateHolder and turns row taps
 * into playback. attachView must come before start, whose load runs in a later main-thread
 * message, and a load does nothing once detachView has cleared the view.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapter;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.PlayState;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.PlayStateHolder;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.ys.core.thread.MainThread;

import java.util.List;

/**
 * 播放列表的展示：朗读控制器中的列表、当前项和播放模式。列表在主线程的下一次消息循环中交给视图
 */
public final class ChapterListPresenter {

    private IChapterListView view;

    public void attachView(IChapterListView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * 开始：显示列表并滚动到当前项
     */
    public void start() {
        MainThread.getHandler().post(new ChapterLoadTask(this));
    }

    /**
     * 刷新列表
     */
    public void refresh() {
        load();
        if (view != null) {
            view.finishRefresh();
        }
    }

    void load() {
        IChapterListView target = view;
        // Returns early when no view is attached, as when the posted load runs after detachView.
        if (target == null) {
            return;
        }
        DocumentBroadcastController controller = DocumentBroadcastController.getInstance();
        List<DocumentItem> items = controller.getReadables();
        PlayState mode = PlayStateHolder.getInstance().getMode();
        DocumentItem current = controller.getCurrentReadable();
        // An article shows its subtitle; anything else shows a count, e.g. 5 items give 播放列表（5）.
        String title = current instanceof ArticleDocument ? current.getSubtitle() : "播放列表（" + items.size() + "）";
        target.showDocTitle(title);
        target.showModeFlag(mode == PlayState.SINGE_RECYCLE);
        // The icon level is the mode's ordinal, so reordering PlayState changes which icon shows.
        target.setModeFlagLevel(mode.ordinal());
        target.showChapters(items);
        // Scrolls only for an index inside the list; a negative or stale index is ignored.
        if (controller.getCurrentIndex() >= 0 && controller.getCurrentIndex() < items.size()) {
            target.scrollToChapter(controller.getCurrentIndex());
        }
    }

    /**
     * 选中列表中的一项：从它开始朗读
     */
    public void selectChapter(int index) {
        DocumentBroadcastController controller = DocumentBroadcastController.getInstance();
        // Tapping the current item never restarts it: it resumes if paused and is left alone if
        // playing.
        if (index == controller.getCurrentIndex()) {
            if (!controller.isPlaying()) {
                controller.handlePlayOrPause();
            }
            return;
        }
        // Read before jumpTo; the toggle is sent only when nothing was playing before the jump.
        boolean wasPlaying = controller.isPlaying();
        controller.jumpTo(index);
        if (!wasPlaying) {
            controller.handlePlayOrPause();
        }
    }
}
