/*
 * Connects a BroadcastView to CountDownManager and to the current readable: it registers as a
 * count-down listener when built and unregisters in destroy. After destroy the view is null and
 * every method becomes a no-op.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.presenter;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountDownListener;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountDownManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountDownType;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;

/**
 * 播放页信息区的展示：随定时关闭状态刷新，按当前内容设置发音人、语速是否可调
 */
public final class BroadcastPresenter implements CountDownListener {

    /**
     * Set to null by destroy; every method checks it first.
     */
    private BroadcastView view;

    public BroadcastPresenter(BroadcastView view) {
        this.view = view;
        CountDownManager manager = CountDownManager.getInstance();
        // Until destroy runs the manager keeps this presenter, and through it the view.
        manager.addListener(this);
        // Pushes the current state at once so the view does not wait for the first change.
        onCountDownChanged(manager.getSelectedType(), manager.getRemainingTime());
    }

    /**
     * 音频内容不能换发音人和调语速
     */
    public void loadSpeakerAbility() {
        if (view == null) {
            return;
        }
        DocumentItem current = DocumentBroadcastController.getInstance().getCurrentReadable();
        // Having no current item counts as text, so both controls stay enabled.
        boolean textContent = current == null || TextUtils.isEmpty(current.getMediaUrl());
        view.setChangeSpeakerEnabled(textContent);
        view.setAdjustSpeedEnabled(textContent);
    }

    @Override
    public void onCountDownChanged(CountDownType type, long remainingTime) {
        if (view == null) {
            return;
        }
        // Leaves out the remaining time, which only the timed branch shows.
        if (type == CountDownType.AFTER_CURRENT) {
            view.showPlayCompletedText();
        } else if (type == CountDownType.NONE) {
            view.showTimerClosedText();
        } else {
            // The remaining time is formatted only here, for the timed types.
            view.setCountDownText(CountDownManager.formatRemaining(remainingTime));
        }
    }

    public void destroy() {
        CountDownManager.getInstance().removeListener(this);
        view = null;
    }
}
