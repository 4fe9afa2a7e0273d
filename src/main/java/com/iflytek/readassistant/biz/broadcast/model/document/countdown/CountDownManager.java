/*
 * Runs the sleep timer on the main thread. Selecting a timed type records an end time on the
 * elapsed-realtime clock and posts a one-second tick, which re-posts itself until time runs out.
 * On expiry it pauses the controller, resets to NONE and posts an AutoPauseEvent. AFTER_CURRENT
 * and NONE never tick. Listeners are told the type and remaining milliseconds on every selection
 * and every tick.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

import android.os.SystemClock;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.autopause.AutoPauseEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定时关闭管理：计时选项到时后暂停朗读并恢复为不开启；"播完当前"由朗读控制器在文章读完时处理。
 * 在主线程上使用
 */
public final class CountDownManager {

    private static final String TAG = "CountDownManager";

    private static final long TICK = 1000L;

    private static volatile CountDownManager instance;

    private CountDownType selectedType = CountDownType.NONE;

    // 计时结束的时刻（开机后的毫秒数）
    private long endTime;

    /**
     * Copy-on-write, so a listener can remove itself during a callback without breaking the loop.
     */
    private final List<CountDownListener> listeners = new CopyOnWriteArrayList<CountDownListener>();

    /**
     * A single task instance, so removeCallbacks can cancel the pending tick before a new chain
     * starts.
     */
    private final Runnable tickTask = new CountDownTickTask(this);

    private CountDownManager() {
    }

    public static CountDownManager getInstance() {
        if (instance == null) {
            synchronized (CountDownManager.class) {
                if (instance == null) {
                    instance = new CountDownManager();
                }
            }
        }
        return instance;
    }

    public CountDownType getSelectedType() {
        return selectedType;
    }

    /**
     * 选择定时关闭选项，计时选项从现在开始倒计时
     */
    public void setSelectedType(CountDownType type) {
        Logger.d(TAG, "setSelectedType() type = " + type);
        selectedType = type == null ? CountDownType.NONE : type;
        // Removing the old tick first keeps at most one tick chain running, even when the same
        // type is selected again.
        MainThread.getHandler().removeCallbacks(tickTask);
        if (selectedType.getDuration() > 0) {
            // elapsedRealtime keeps counting through sleep and ignores wall-clock changes. MIN_15
            // ends 900000 ms from now.
            endTime = SystemClock.elapsedRealtime() + selectedType.getDuration();
            MainThread.getHandler().postDelayed(tickTask, TICK);
        } else {
            endTime = 0;
        }
        notifyListeners();
    }

    /**
     * 剩余时间（毫秒），不计时的选项为0
     */
    public long getRemainingTime() {
        if (selectedType.getDuration() <= 0) {
            return 0;
        }
        // Clamped at 0 once the end time has passed.
        return Math.max(0, endTime - SystemClock.elapsedRealtime());
    }

    public void addListener(CountDownListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CountDownListener listener) {
        listeners.remove(listener);
    }

    /**
     * 每秒一次：到时暂停朗读，否则通知剩余时间
     */
    void onTick() {
        // Guards against a tick that fires after a non-timed type was selected.
        if (selectedType.getDuration() <= 0) {
            return;
        }
        if (getRemainingTime() <= 0) {
            Logger.d(TAG, "onTick() time up, pause");
            DocumentBroadcastController.getInstance().pause();
            // Reading is paused first. Resetting to NONE then notifies listeners with 0 remaining,
            // the event is posted last, and no tick is posted again.
            setSelectedType(CountDownType.NONE);
            EventBusHelper.getBus(EventBusChannel.AUTO_PAUSE).post(new AutoPauseEvent());
            return;
        }
        notifyListeners();
        MainThread.getHandler().postDelayed(tickTask, TICK);
    }

    private void notifyListeners() {
        long remaining = getRemainingTime();
        for (CountDownListener listener : listeners) {
            listener.onCountDownChanged(selectedType, remaining);
        }
    }

    /**
     * 剩余时间的显示文本，如"14:59"
     */
    public static String formatRemaining(long remainingTime) {
        // Rounds up to whole seconds: 899001 ms gives 900 s, shown as 15:00, and 899000 ms gives
        // 899 s, shown as 14:59.
        long seconds = (remainingTime + 999) / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
