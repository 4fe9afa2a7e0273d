/*
 * Bridges the voice query callback to SpeakerModel. A result replaces the user voices there. An
 * error only logs and clears the requesting flag, so refresh can run again.
 */
package com.iflytek.readassistant.biz.broadcast.model.speaker;

import com.iflytek.readassistant.biz.data.entities.SpeakerItem;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 用户音源查询结果：交给SpeakerModel更新发音人列表
 */
final class UserVoiceListener implements Callback<List<SpeakerItem>> {

    final SpeakerModel owner;

    UserVoiceListener(SpeakerModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(List<SpeakerItem> result, long requestId) {
        // requestId is not used; any result, even null, goes straight to the model.
        owner.onUserVoicesLoaded(result);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.d("SpeakerModel", "refresh() error, errorCode = " + errorCode);
        owner.requesting = false;
    }
}
