/*
 * Records one share of an article: the channel code, the share time in milliseconds and how many
 * people listened through that share. ShareDetailPresenter uses the shareTime of the last loaded
 * item as the cursor for the next page of details.
 */
package com.iflytek.readassistant.biz.userprofile.model.share;

import java.io.Serializable;

/**
 * 一篇文章的一次分享：分享渠道、分享时间和通过这次分享收听的人数
 */
public class UserShareDetailItem implements Serializable {

    /**
     * 分享id
     */
    private String shareId;

    /**
     * 分享渠道："1"朋友圈，"2"微信好友，"3"微博，"4"QQ好友，"5"QQ空间，"6"短信
     */
    private String channel;

    /**
     * 分享时间，毫秒
     */
    private long shareTime;

    /**
     * 收听人数
     */
    private int listenCount;

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * ShareDetailPresenter passes this value as the "before this time" cursor when it asks for the
     * next page of details.
     */
    public long getShareTime() {
        return shareTime;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public int getListenCount() {
        return listenCount;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    @Override
    public String toString() {
        return "UserShareDetailItem{shareId='" + shareId + "', channel='" + channel + "', shareTime=" + shareTime
                + ", listenCount=" + listenCount + '}';
    }
}
