/*
 * Holds one user channel to upload, as a channel id and a type, both strings; setId fills the same
 * field that getChannelId returns.
 */
package com.iflytek.readassistant.biz.channel.entities;

/**
 * 上传的一个用户频道：频道id（数字）和类型
 */
public final class ChannelUploadItem {
    /**
     * 频道id
     */
    private String channelId;
    /**
     * 频道类型
     */
    private String type;

    public void setId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // String concatenation prints a missing field as null, so log lines stay readable for
        // half-filled items.
        return "ChannelUploadItem{channelId='" + channelId + "', type='" + type + "'}";
    }
}
