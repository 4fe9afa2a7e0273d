package com.iflytek.readassistant.biz.home.main.guide;

/**
 * 新手引导的结束
 */
public interface GuideListener {

    /**
     * 结束引导，进入首页
     */
    void finishGuide();
}
