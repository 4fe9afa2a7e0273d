/*
 * A Runnable task that also reports which SpeakerInfo it acts on.
 */
package com.iflytek.readassistant.biz.offline.util;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 对一个离线发音人的操作（下载或使用）
 */
public interface SpeakerAction extends Runnable {

    SpeakerInfo getSpeaker();
}
