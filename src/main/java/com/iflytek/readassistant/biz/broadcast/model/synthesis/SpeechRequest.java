/*
 * Parameter holder for one synthesis. Text, speed, engine and voice are set through setters. The
 * speed rate settings are copied from EngineConfig once, in the constructor. Several setters store
 * under a different field name: setText fills content, setVoiceName fills role, and setVoiceType
 * fills cloudEngineType.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

import com.iflytek.readassistant.biz.broadcast.model.EngineConfig;

/**
 * 一次合成朗读的参数：文本、语速（0～100）、发音人和引擎。
 * 引擎默认为云端合成"cloud"，离线发音人为"purextts"；云端引擎类型取发音人的引擎（如"x"、"aisound"）。
 * 加速朗读的参数取自引擎配置
 */
public class SpeechRequest {

    private String content;

    /**
     * Defaults to 50, the middle of the 0 to 100 range; setSpeed does not clamp values.
     */
    private int speed = 50;

    private String engineType = "cloud";

    // 发音人名称，即合成角色
    private String role;

    private String voiceId;

    private String cloudEngineType;

    private long ttsId;

    private final boolean speedRateEnabled;

    private final int speedRateThreshold;

    private final float speedRate;

    /**
     * The config is read only at construction, so later EngineConfig changes do not affect an
     * existing request.
     */
    public SpeechRequest() {
        EngineConfig config = EngineConfig.getInstance();
        speedRateEnabled = config.isSpeedRateEnabled();
        speedRateThreshold = config.getSpeedRateThreshold();
        speedRate = config.getSpeedRate();
    }

    public String getContent() {
        return content;
    }

    public void setText(String text) {
        this.content = text;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngine(String engineType) {
        this.engineType = engineType;
    }

    public String getRole() {
        return role;
    }

    public void setVoiceName(String voiceName) {
        this.role = voiceName;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getCloudEngineType() {
        return cloudEngineType;
    }

    public void setVoiceType(String voiceType) {
        this.cloudEngineType = voiceType;
    }

    public long getTtsId() {
        return ttsId;
    }

    public void setTtsId(long ttsId) {
        this.ttsId = ttsId;
    }

    public boolean isSpeedRateEnabled() {
        return speedRateEnabled;
    }

    public int getSpeedRateThreshold() {
        return speedRateThreshold;
    }

    public float getSpeedRate() {
        return speedRate;
    }

    @Override
    public String toString() {
        // Logs the text length instead of the text itself, e.g. length=0 when no text was set.
        return "SpeechRequest{engineType='" + engineType + "', cloudEngineType='" + cloudEngineType + "', role='"
                + role + "', voiceId='" + voiceId + "', speed=" + speed + ", ttsId=" + ttsId + ", length="
                + (content == null ? 0 : content.length()) + '}';
    }
}
