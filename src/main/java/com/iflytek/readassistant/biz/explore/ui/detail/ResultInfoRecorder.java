/*
 * Static-only helper that writes extraInfo to the debug log under the presenter's tag; nothing is
 * stored.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 把订阅源文章请求的附加信息记在日志中
 */
final class ResultInfoRecorder {
    private ResultInfoRecorder() {
    }

    static void record(String extraInfo) {
        Logger.d("SubscribeDetailPresenter", "record()| extraInfo = " + extraInfo);
    }
}
