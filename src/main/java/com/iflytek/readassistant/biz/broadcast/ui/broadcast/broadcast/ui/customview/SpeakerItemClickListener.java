/*
 * Handles a tap on one online speaker row. It makes that speaker the owning SpeakerChooseView's
 * selectedSpeaker, tells the view's listener if one is set, starts a preview through
 * playController, and refreshes the list last so the rows redraw against the new selection.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.view.View;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 点击在线发音人：选中它并试听
 */
final class SpeakerItemClickListener implements View.OnClickListener {

    final SpeakerAdapter adapter;
    final SpeakerInfo speakerInfo;

    SpeakerItemClickListener(SpeakerAdapter adapter, SpeakerInfo speakerInfo) {
        this.adapter = adapter;
        this.speakerInfo = speakerInfo;
    }

    @Override
    public void onClick(View v) {
        SpeakerChooseView owner = adapter.owner;
        owner.selectedSpeaker = speakerInfo;
        if (owner.listener != null) {
            owner.listener.onSpeakerChanged(speakerInfo);
        }
        owner.playController.play(speakerInfo);
        owner.refreshList();
    }
}
