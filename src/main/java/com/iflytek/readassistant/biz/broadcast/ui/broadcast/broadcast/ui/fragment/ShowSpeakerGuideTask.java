/*
 * Delayed task that inflates the offline speaker upgrade guide from its ViewStub once and marks it
 * shown.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastGuideSettings;

/**
 * 延时显示离线发音人升级引导，显示一次后记下
 */
final class ShowSpeakerGuideTask implements Runnable {

    final BroadcastInfoFragment fragment;
    final View layoutView;

    ShowSpeakerGuideTask(BroadcastInfoFragment fragment, View layoutView) {
        this.fragment = fragment;
        this.layoutView = layoutView;
    }

    @Override
    public void run() {
        // Skips when the guide exists or the stub has no parent, as after an earlier inflate,
        // since inflating again would fail.
        if (fragment.speakerGuideView != null || fragment.offlineSpeakerGuideStub.getParent() == null) {
            return;
        }
        fragment.speakerGuideView = fragment.offlineSpeakerGuideStub.inflate();
        BroadcastGuideSettings.markPageUpgradeGuideShown();
    }
}
