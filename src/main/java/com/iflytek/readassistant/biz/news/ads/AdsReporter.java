package com.iflytek.readassistant.biz.news.ads;

import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 广告点击上报：广告方的上报地址不在本应用的服务内，只记在本地（最近100条）和日志中
 */
public final class AdsReporter {
    private static final String TAG = "AdsReporter";
    private static final int MAX_RECORDS = 100;
    private static final LinkedList<String> REPORTED = new LinkedList<>();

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
        synchronized (REPORTED) {
            for (String url : clickReportUrls) {
                Logger.d(TAG, "reportClick()| url = " + url);
                REPORTED.add(url);
                if (REPORTED.size() > MAX_RECORDS) {
                    REPORTED.removeFirst();
                }
            }
        }
    }

    /**
     * 最近记录的上报地址，最早的在前
     */
    public static List<String> getReportedUrls() {
        synchronized (REPORTED) {
            return new ArrayList<>(REPORTED);
        }
    }
}
