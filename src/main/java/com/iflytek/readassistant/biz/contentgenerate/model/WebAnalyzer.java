package com.iflytek.readassistant.biz.contentgenerate.model;

import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.model.GuideSiteInfo;
import com.iflytek.readassistant.biz.subscribe.article.guide.GuideSiteInfoManager;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 复制朗读中分析复制的内容：没有协议头的网址补上http://后请求服务端解析成文章（WebArticleAnalyzer）；
 * 解析成功时再找出与网址同一主机的推荐网站。结果中的url为传入的内容本身
 */
public final class WebAnalyzer {
    private static final String TAG = "WebAnalyzer";

    public void analyze(final String content, final WebResultListener listener) {
        Logger.d(TAG, "analyze()| content= " + content);
        final String url = toUrl(content);
        new WebArticleAnalyzer().analyze(url, new Callback<WebAnalysisResult>() {
            @Override
            public void onResult(WebAnalysisResult result, long requestId) {
                WebResult webResult = new WebResult();
                webResult.setUrl(content);
                ArticleInfo articleInfo = result == null ? null : result.getArticleInfo();
                webResult.setArticleInfo(articleInfo);
                // A null article still produces a result, not an error, and its guide list stays
                // empty.
                if (articleInfo != null) {
                    webResult.setGuideSiteInfos(findGuideSites(url));
                }
                if (listener != null) {
                    listener.onResult(webResult);
                }
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
                Logger.d(TAG, "analyze()| failed errorCode= " + errorCode);
                if (listener != null) {
                    listener.onError(content, errorCode);
                }
            }
        });
    }

    private static String toUrl(String content) {
        String text = content == null ? "" : content.trim();
        // The root locale keeps the lower-casing independent of the device language.
        String lower = text.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("ftp://")) {
            return text;
        }
        return "http://" + text;
    }

    /**
     * 推荐网站中与url同一主机的
     */
    private static List<GuideSiteInfo> findGuideSites(String url) {
        List<GuideSiteInfo> matched = new ArrayList<GuideSiteInfo>();
        String host = Uri.parse(url).getHost();
        List<GuideSiteInfo> sites = GuideSiteInfoManager.getInstance().getSites();
        // No host or no site list yields an empty list, never null.
        if (TextUtils.isEmpty(host) || sites == null) {
            return matched;
        }
        for (GuideSiteInfo site : sites) {
            // Only hosts are compared, ignoring case. A site without a url or host never matches,
            // because equalsIgnoreCase(null) is false.
            String siteHost = site == null || site.getUrl() == null ? null : Uri.parse(site.getUrl()).getHost();
            if (host.equalsIgnoreCase(siteHost)) {
                matched.add(site);
            }
        }
        return matched;
    }
}
