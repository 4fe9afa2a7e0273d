/*
 * Lets list rows ask for a speaker's offline state and download progress without knowing the
 * presenter behind them.
 */
package com.iflytek.readassistant.biz.offline.ui.state;

import com.iflytek.readassistant.biz.broadcast.speaker.offline.OfflineSpeakerState;
import com.iflytek.readassistant.biz.offline.entities.DownloadTask;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 离线发音人列表项的状态来源
 */
public interface SpeakerStateProvider {

    OfflineSpeakerState getState(SpeakerInfo speakerInfo);

    /**
     * 下载中的发音人的下载进度
     */
    DownloadTask getDownloadProgress(SpeakerInfo speakerInfo);
}
