package com.iflytek.readassistant.biz.settings.help;

/**
 * 帮助网页（JS对象HelpUtils）请求的页面跳转，由打开网页的页面实现
 */
public interface HelpHandler {

    /**
     * 打开意见反馈页
     */
    void openFeedback();

    /**
     * 打开常见帮助页
     */
    void openHelp();
}
