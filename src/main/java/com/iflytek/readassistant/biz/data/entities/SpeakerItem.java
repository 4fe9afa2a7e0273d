/*
 * Pairs a SpeakerInfo with an int type, where the type is written through setState and read
 * through getType.
 */
package com.iflytek.readassistant.biz.data.entities;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 发音人列表中的一项。类型-1024为内置发音人（头像取自应用资源），其余为服务端下发的用户音源（头像取自地址）
 */
public class SpeakerItem {

    private SpeakerInfo speakerInfo;

    private int type;

    public SpeakerInfo getSpeakerInfo() {
        return speakerInfo;
    }

    public void setSpeakerInfo(SpeakerInfo speakerInfo) {
        this.speakerInfo = speakerInfo;
    }

    public int getType() {
        return type;
    }

    /**
     * type stays 0 until this is called; no other method writes it.
     */
    public void setState(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SpeakerItem{type=" + type + ", speakerInfo=" + speakerInfo + '}';
    }
}
