/*
 * A RouteEvent built with null code and description that carries its own error code and
 * interrupted flag, both set through setters after construction.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 朗读暂停（被打断、出错或网络不可用时也发送），在DOCUMENT频道上发送
 */
public final class PlayStartEvent extends RouteEvent {

    // 暂停原因的错误码，正常暂停时为null
    private String pauseErrorCode;

    // 是否因被打断而暂停
    private boolean interrupted;

    public PlayStartEvent() {
        super(null, null);
    }

    /**
     * Stores into pauseErrorCode, not the RouteEvent error code, which stays null.
     */
    public void setErrorCode(String errorCode) {
        this.pauseErrorCode = errorCode;
    }

    public void setInterrupted(boolean interrupted) {
        this.interrupted = interrupted;
    }

    @Override
    public String toString() {
        // The shown code exposes both fields only through this string.
        return "PlayStartEvent{pauseErrorCode='" + pauseErrorCode + "', interrupted=" + interrupted + '}';
    }
}
