/*
 * Static logger for ad click URLs; each URL becomes one debug line and nothing else is done with
 * it.
 */
package com.iflytek.readassistant.biz.news.ads;

import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 广告点击上报：广告方的上报地址不在本应用的服务内，只记在日志中
 */
public final class AdsReporter {
    private static final String TAG = "AdsReporter";

    private AdsReporter() {
    }

    /**
     * 记录一次广告点击
     *
     * @param clickReportUrls 广告的点击上报地址，可为null
     */
    public static void reportClick(List<String> clickReportUrls) {
        if (clickReportUrls == null) {
            return;
        }
        // An empty list logs nothing, and null entries are logged as the text "null".
        for (String url : clickReportUrls) {
            Logger.d(TAG, "reportClick()| url = " + url);
        }
    }
}
