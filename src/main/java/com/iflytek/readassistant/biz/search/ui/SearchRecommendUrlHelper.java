/*
 * Resolves the URL prefix used for search recommendations of three kinds, each identified by a
 * type string. A lookup first scans the global config entry search_recommend_url, a JSON array of
 * objects with type and url, then falls back to a value saved in the FLYSETTING settings, and
 * finally to a hard-coded default. The public getters are static, so callers do not need the
 * lazily created singleton to use them.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 为搜索界面提供搜索推荐URL
 *
 */
public class SearchRecommendUrlHelper {

    private static SearchRecommendUrlHelper instance;

    private SearchRecommendUrlHelper() {
    }

    public static SearchRecommendUrlHelper getInstance() {
        // The second null check inside the class lock keeps two racing threads from each creating
        // an instance.
        if (instance == null) {
            synchronized (SearchRecommendUrlHelper.class) {
                if (instance == null) {
                    instance = new SearchRecommendUrlHelper();
                }
            }
        }
        return instance;
    }

    private static String getRecommendUrl(String recommendUrlType, String recommendUrlSettingKey,
                                          String defaultArticleRecommendUrl) {
        // An empty type skips both the config and the settings lookup and returns the default
        // directly.
        if (!TextUtils.isEmpty(recommendUrlType)) {
            String response = GlobalConfigHelper.getInstance().getConfigWithMigration(
                    "search_recommend_url", null, null);
            try {
                JSONArray parent = new JSONArray(response);
                int size = parent.length();
                // The first entry whose type matches and whose url is non-empty wins; for example,
                // with entries of type 1 and 5 and a lookup for type 5, the url of the first type
                // 5 entry is returned and later ones are ignored.
                for (int i = 0; i < size; i++) {
                    JSONObject object = parent.getJSONObject(i);
                    String type = object.optString("type");
                    String url = object.optString("url");
                    if (recommendUrlType.equals(type) && !TextUtils.isEmpty(url)) {
                        return url;
                    }
                }
            } catch (Exception e) {
                // A config that cannot be parsed is logged and the lookup continues with settings
                // and the default.
                Logger.error("SearchRecommendUrlHelp", "getArticleRecommendUrl()", e);
            }
            // The default is passed as the settings fallback, so when no value is saved under the
            // key the default is returned unchanged.
            if (!TextUtils.isEmpty(recommendUrlSettingKey)) {
                // 没有查询到url用设置里的，没有设置用默认提供的
                defaultArticleRecommendUrl = SettingsManager.getSettings("FLYSETTING").getString(
                        recommendUrlSettingKey, defaultArticleRecommendUrl);
            }
        }
        return defaultArticleRecommendUrl;
    }

    /**
     * 获取文章推荐url，默认使用百度搜索
     */
    public static String getArticleRecommendUrl() {
        // Articles use type 1, subscriptions 3 and novels 5; each getter passes its own settings
        // key and default.
        String recommendUrlType = "1";
        String recommendUrlSettingKey = "com.iflytek.readassistant.listenreader.KEY_SEARCH_RECOMMEND_URL_ARTICLE";
        String defaultArticleRecommendUrl = "https://www.baidu.com/s?wd=";
        return getRecommendUrl(recommendUrlType, recommendUrlSettingKey, defaultArticleRecommendUrl);
    }

    /**
     * 获取公众号推荐url，默认使用搜狗URL
     */
    public static String getSubscribeRecommendUrl() {
        String recommendUrlType = "3";
        String recommendUrlSettingKey = "com.iflytek.readassistant.listenreader.KEY_SEARCH_RECOMMEND_URL_SUB";
        String defaultArticleRecommendUrl = "http://weixin.sogou.com/weixinwap?type=1&query=";
        return getRecommendUrl(recommendUrlType, recommendUrlSettingKey, defaultArticleRecommendUrl);
    }
    /**
     * 获取小说推荐url，默认使用百度搜索
     */
    public static String getNovelRecommendUrl() {
        String recommendUrlType = "5";
        String recommendUrlSettingKey = "com.iflytek.readassistant.listenreader.KEY_SEARCH_RECOMMEND_URL_NOVEL";
        String defaultArticleRecommendUrl = "https://www.baidu.com/s?wd=";
        return getRecommendUrl(recommendUrlType, recommendUrlSettingKey, defaultArticleRecommendUrl);
    }
}
