/*
 * Alert message that can only be built through fromProto, which copies id and content from the
 * server's AlertMessageInfo. Callers get either a message with content or null.
 */
package com.iflytek.readassistant.biz.commonalert.entity;

import com.iflytek.readassistant.dependency.generated.proto.business.AlertMessageInfo;

/**
 * 运营消息提示框：消息id（每条只提示一次）和提示内容
 */
public final class AlertMessage {
    private String id;
    private String content;

    /**
     * 由服务端下发的消息生成
     *
     * @return 消息；info为null或没有内容时为null
     */
    public static AlertMessage fromProto(AlertMessageInfo info) {
        // Only content decides; an empty or null id is still accepted.
        if (info == null || info.content == null || info.content.length() == 0) {
            return null;
        }
        AlertMessage message = new AlertMessage();
        message.id = info.id;
        message.content = info.content;
        return message;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "AlertMessage{id='" + id + "', content='" + content + "'}";
    }
}
