/*
 * Records a speaker choice from the dialog in shared BroadcastConfigHelper state, which
 * DialogDismissListener reads when the dialog closes.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.SpeakerChooseCallback;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 发音人选择结果：选择了与弹窗打开时不同的发音人时保存它，并标记当前内容需用新发音人重新朗读
 */
final class SpeakerSelectListener implements SpeakerChooseCallback {

    // 弹窗打开时的发音人
    final SpeakerInfo originalSpeaker;

    SpeakerSelectListener(SpeakerInfo originalSpeaker) {
        this.originalSpeaker = originalSpeaker;
    }

    @Override
    public void onSpeakerSelected(SpeakerInfo speakerInfo) {
        Logger.d("BroadcastConfigHelper", "onSpeakerSelected() speakerInfo = " + speakerInfo);
        // The choice is compared with the speaker at dialog open, so picking nothing or picking
        // the original again changes no state.
        if (speakerInfo == null || speakerInfo.equals(originalSpeaker)) {
            return;
        }
        // The flag tells DialogDismissListener to re-read, the save stores the choice, and
        // setNeedRebroadcast marks the current content for re-reading.
        BroadcastConfigHelper.speakerChanged = true;
        SpeakerManager.saveRecentSpeaker(speakerInfo);
        BroadcastConfigHelper.player.setNeedRebroadcast();
    }
}
