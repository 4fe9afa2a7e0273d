/*
 * Drives the lock-screen view. setView links the view, subscribes to the document channel of the
 * event bus, and fills in the title, play state, time and date. While resumed, refreshClock
 * formats the current time and posts clockTask to fire at the next minute boundary, so the clock
 * keeps running until pause or destroy removes the pending task. Readable and document change
 * events refresh the title and play state.
 */
package com.iflytek.readassistant.biz.broadcast.presenter.lockscreen;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.ReadableChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.broadcast.ui.lockscreen.LockScreenView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.core.thread.MainThread;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 锁屏播放页的展示：每分钟刷新时间日期；当前朗读内容变化时刷新标题
 */
public final class LockScreenPresenterImpl implements LockScreenPresenter {

    private static final long CLOCK_INTERVAL = 60 * 1000L;

    private LockScreenView view;

    /**
     * A single instance is kept so that removeCallbacks can find and cancel the exact task that
     * was posted.
     */
    private final Runnable clockTask = new LockScreenClockTask(this);

    /**
     * Only gates reposting of the clock task. The view itself is still refreshed while paused, for
     * example by setView.
     */
    private boolean resumed;

    @Override
    public void setView(LockScreenView view) {
        this.view = view;
        if (view != null) {
            view.setPresenter(this);
            // Registered only when a non-null view is attached. destroy unregisters it.
            EventBusHelper.register(this, EventBusChannel.DOCUMENT);
            refreshTitle();
            refreshClock();
        }
    }

    @Override
    public void resume() {
        resumed = true;
        refreshTitle();
        // The pending post is removed before refreshClock posts again, so at most one clock task
        // is ever queued.
        MainThread.getHandler().removeCallbacks(clockTask);
        refreshClock();
    }

    @Override
    public void pause() {
        resumed = false;
        MainThread.getHandler().removeCallbacks(clockTask);
    }

    @Override
    public void destroy() {
        // destroy reuses pause to cancel the clock before dropping the view.
        pause();
        EventBusHelper.unregister(this, EventBusChannel.DOCUMENT);
        view = null;
    }

    public void onEventMainThread(RouteEvent event) {
        if (event instanceof ReadableChangedEvent || event instanceof DocumentChangedEvent) {
            refreshTitle();
        }
    }

    /**
     * Package-private so LockScreenClockTask can call it. With no view attached it neither draws
     * nor reposts, which ends the clock chain.
     */
    void refreshClock() {
        if (view == null) {
            return;
        }
        Date now = new Date();
        view.setTimeText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(now));
        view.setDateText(new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(now));
        if (resumed) {
            // The delay runs to the next whole minute. Example: if now % 60000 is 45000, the delay
            // is 15000 ms, so the time text changes right at the minute rollover.
            MainThread.getHandler().postDelayed(clockTask, CLOCK_INTERVAL - now.getTime() % CLOCK_INTERVAL);
        }
    }

    private void refreshTitle() {
        if (view == null) {
            return;
        }
        DocumentItem current = DocumentBroadcastController.getInstance().getCurrentReadable();
        // A null current readable shows an empty title instead of failing.
        view.setArticleTitle(current == null ? "" : current.getTitle());
        view.setPlayingState(DocumentBroadcastController.getInstance().isPlaying());
    }
}
