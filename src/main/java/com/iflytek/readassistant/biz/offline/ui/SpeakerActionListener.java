/*
 * Forwards a button click for one row's speaker to the adapter's itemListener.
 */
package com.iflytek.readassistant.biz.offline.ui;

import android.view.View;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 列表项操作按钮的点击，交给列表的监听
 */
final class SpeakerActionListener implements View.OnClickListener {

    final SpeakerListAdapter adapter;
    final SpeakerInfo speaker;

    SpeakerActionListener(SpeakerListAdapter adapter, SpeakerInfo speaker) {
        this.adapter = adapter;
        this.speaker = speaker;
    }

    @Override
    public void onClick(View v) {
        // itemListener is read at click time, so it may be attached after the row is bound. A
        // missing listener or speaker ignores the click.
        if (adapter.itemListener != null && speaker != null) {
            adapter.itemListener.onSpeakerAction(speaker);
        }
    }
}
