package com.iflytek.readassistant.biz.report.upload;

/**
 * 用户反馈的发送者
 */
public interface FeedbackSender {

    /**
     * 发送反馈
     *
     * @param feedText 反馈内容
     * @param contact 联系方式，可为空
     */
    void sendFeedback(String feedText, String contact);
}
