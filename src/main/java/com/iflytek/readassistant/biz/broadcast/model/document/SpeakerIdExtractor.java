/*
 * Supplies the speaker id as the lookup key for SpeakerInfo items, and returns a null key for a
 * null item instead of throwing.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.common.KeyExtractor;

/**
 * 按发音人id查找发音人
 */
final class SpeakerIdExtractor implements KeyExtractor<SpeakerInfo, String> {

    final SpeakerManager owner;

    SpeakerIdExtractor(SpeakerManager owner) {
        this.owner = owner;
    }

    @Override
    public String getKey(SpeakerInfo item) {
        return item == null ? null : item.getSpeakerId();
    }
}
