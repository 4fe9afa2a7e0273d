package com.iflytek.readassistant.biz.push.notice;

import android.app.Notification;

import com.iflytek.ys.common.push.PushMessage;

/**
 * 推送消息的通知栏展示：推送通道收到消息时生成通知，用户点开通知时处理动作
 */
public interface NoticeShowHelper {

    /**
     * 为推送消息生成通知
     */
    Notification buildNotification(PushMessage data);

    /**
     * 用户点开推送通知
     */
    void handleNotificationAction(PushMessage data);
}
