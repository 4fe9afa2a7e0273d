/*
 * Persists the id of the chosen speaker in settings and resolves it back to a SpeakerInfo, falling
 * back to the SpeakerModel default. saveRecentSpeaker writes the id and posts SpeakerChangedEvent
 * on the document broadcast bus. getRecentSpeaker searches the local speakers first, then the
 * offline list, matching ids through speakerCodec.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerList;
import com.iflytek.readassistant.biz.broadcast.model.speaker.SpeakerModel;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.KeyExtractor;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 发音人管理类
 */
public class SpeakerManager {
    
    private static SpeakerManager instance;
    
    private SpeakerManager() {

    }

    public static SpeakerManager getInstance() {
        if (instance == null) {
            synchronized (SpeakerManager.class) {
                if (instance == null) {
                    instance = new SpeakerManager();
                }
            }
        }

        return instance;
    }
    
    /**
     * 保存选择的发音人，并通知发音人已变更
     *
     * @param speakerInfo
     */
    public static void saveRecentSpeaker(SpeakerInfo speakerInfo) {
        // A null speaker leaves the stored id unchanged, but the change event is still posted.
        if (speakerInfo != null) {
            SettingsManager.getSettings(
                    "FLYSETTING").putString(
                    "com.iflytek.readassistant.listenreader.business.speech.document.RECENT_SPEAKER_CACHE_KEY",
                    speakerInfo.getSpeakerId());
        }

        EventBusHelper.getBus(EventBusChannel.DOCUMENT_BROADCAST).post(new SpeakerChangedEvent());
    }

    /**
     * 加载用户最近一次选择的发音人，如果没有，则返回默认发音人对象
     *
     * @return 用户最近一次选择的发音人，或者默认发音人对象
     */
    public final SpeakerInfo getRecentSpeaker() {
        SpeakerInfo defaultSpeaker = SpeakerModel.getInstance().getDefaultSpeaker();
        String speakerId = SettingsManager.getSettings(
                "FLYSETTING").getString(
                "com.iflytek.readassistant.listenreader.business.speech.document.RECENT_SPEAKER_CACHE_KEY");
        SpeakerInfo speakerInfo = null;
        // No stored id means the default speaker is returned without searching.
        if (StringUtils.isEmpty((CharSequence) speakerId)) {
            speakerInfo = defaultSpeaker;
        } else {
            speakerInfo = CollectionUtils.findByKey(SpeakerModel.getInstance().getLocalSpeakers(),
                    speakerId, speakerCodec);
            if (speakerInfo == null) {
                // 本地列表中没有，再到离线发音人列表中查找
                OfflineSpeakerList.getInstance();
                speakerInfo = CollectionUtils.findByKey(OfflineSpeakerList.getSpeakers(),
                        speakerId, speakerCodec);
            }
            // An id found in neither list also yields the default, so a stored id makes the result
            // null only if the default itself is null.
            if (speakerInfo == null) {
                speakerInfo = defaultSpeaker;
            }
        }
        return speakerInfo;
    }

    /**
     * Supplies the string key that findByKey compares with the stored id. Though declared after
     * getRecentSpeaker, it is initialized during construction, before any call can use it.
     */
    private KeyExtractor<SpeakerInfo, String> speakerCodec = new SpeakerIdExtractor(this);
}
