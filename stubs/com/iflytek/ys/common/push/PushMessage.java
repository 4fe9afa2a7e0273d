/* Stand-in for the maker's shared library (com.iflytek.ys): one push message as the push channel delivers it. */
package com.iflytek.ys.common.push;

/**
 * 推送消息
 */
public final class PushMessage {
    private String title;
    private String content;
    private String ticker;
    private boolean vibrate;
    private boolean sound;
    private String clientId;
    /** 业务附加数据，JSON文本 */
    private String extra;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 通知到达时状态栏滚动的文字
     */
    public String getTicker() {
        return ticker;
    }

    /**
     * 通知时是否振动
     */
    public boolean getVibrate() {
        return vibrate;
    }

    /**
     * 通知时是否响铃
     */
    public boolean getSound() {
        return sound;
    }

    public String getClientId() {
        return clientId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "PushMessage{title=" + title + ", content=" + content + ", clientId=" + clientId
                + ", extra=" + extra + "}";
    }
}
