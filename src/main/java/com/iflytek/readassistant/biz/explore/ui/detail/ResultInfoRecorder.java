package com.iflytek.readassistant.biz.explore.ui.detail;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 记下订阅源文章请求最近一次的附加信息
 */
final class ResultInfoRecorder {
    private static String lastExtraInfo;

    private ResultInfoRecorder() {
    }

    static void record(String extraInfo) {
        Logger.d("SubscribeDetailPresenter", "record()| extraInfo = " + extraInfo);
        lastExtraInfo = extraInfo;
    }

    static String getLastExtraInfo() {
        return lastExtraInfo;
    }
}
