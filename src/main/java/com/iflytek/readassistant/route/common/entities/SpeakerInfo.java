/*
 * Describes one speaker voice: the name the synthesis engine uses, the name shown to users, speed,
 * pitch and volume settings, engine and resource type, audition text and address, and portrait
 * images. Objects are filled through setters. Identity rests on the id alone, because equals and
 * hashCode both read only it, so a speaker is still found in lists and hash sets after its other
 * fields change.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 发音人（主播）信息
 * <p>
 * 两个发音人的id相同即为同一个发音人。
 */
public class SpeakerInfo implements Serializable {
    /**
     * 发音人id
     */
    private String id;
    /**
     * 合成引擎使用的发音人名
     */
    private String voiceName;
    /**
     * 显示的主播名
     */
    private String nickName;
    /**
     * 主播描述
     */
    private String description;
    /**
     * 主播介绍（离线发音人）
     */
    private String introduction;
    /**
     * 语速
     */
    private int speed;
    /**
     * 音调
     */
    private int pitch;
    /**
     * 音量
     */
    private String volume;
    /**
     * 合成引擎类型，如"x"、"aisound"、"purextts"
     */
    private String engineType;
    /**
     * 离线资源类型
     */
    private String resType;
    /**
     * 合成方式，如"cloud"
     */
    private String synthesisMode;
    /**
     * 引擎内的发音人编号
     */
    private int engineSpeakerId;
    /**
     * 试听文本
     */
    private String auditionText;
    /**
     * 试听音频地址
     */
    private String auditionUrl;
    /**
     * 头像资源
     */
    private int iconRes;
    /**
     * 详情页头像资源
     */
    private int detailIconRes;
    /**
     * 头像地址
     */
    private String iconUrl;

    /**
     * Returns the id field, the one value that equals and hashCode compare.
     */
    public String getSpeakerId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    /**
     * 显示的主播名
     */
    public String getSpeakerName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * 合成引擎类型
     */
    public String getEngine() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public void setSynthesisMode(String synthesisMode) {
        this.synthesisMode = synthesisMode;
    }

    public void setEngineSpeakerId(int engineSpeakerId) {
        this.engineSpeakerId = engineSpeakerId;
    }

    public void setAuditionText(String auditionText) {
        this.auditionText = auditionText;
    }

    public String getAuditionUrl() {
        return auditionUrl;
    }

    public void setAuditionUrl(String auditionUrl) {
        this.auditionUrl = auditionUrl;
    }

    /**
     * 头像资源，0表示没有本地头像
     */
    public int getPortraitResId() {
        // Returns iconRes, not detailIconRes; the detail-page icon has a setter only.
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setDetailIconRes(int detailIconRes) {
        this.detailIconRes = detailIconRes;
    }

    /**
     * 头像地址
     */
    public String getPortraitUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Compares ids only: two speakers with id "a" are equal even if their voice names or engines
     * differ, and two speakers whose ids are both null are equal too. Subclass instances also pass
     * the instanceof test.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SpeakerInfo)) {
            return false;
        }
        String otherId = ((SpeakerInfo) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, with 0 for a null id, so equal
        // speakers always hash alike.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        // Prints the id, voice name, nickname and engine type; the speed, pitch, volume and image
        // fields are left out.
        return "SpeakerInfo{id='" + id + "', voiceName='" + voiceName + "', nickName='" + nickName
                + "', engineType='" + engineType + "'}";
    }
}
