/*
 * Holds the process-wide list of recommended guide sites. The single instance is created lazily
 * and fills its list from a JSON string cached in settings. When that cache is absent, unreadable
 * or empty, it falls back to four built-in sites. requestSites starts a network fetch through
 * TaskRunner and GuideSiteInfoCallback. saveSites posts a GuideSiteSaveTask to the background
 * handler, which writes the new list to the same settings key, replaces the contents of sites and
 * posts an update event.
 */
package com.iflytek.readassistant.biz.subscribe.article.guide;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.biz.data.model.GuideSiteInfo;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.ThreadHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuideSiteInfoManager {
    private static volatile GuideSiteInfoManager instance;
    /**
     * A CopyOnWriteArrayList, so readers can iterate while GuideSiteSaveTask rewrites it on the
     * background thread. getSites hands out this live list, not a copy.
     */
    List<GuideSiteInfo> sites = new CopyOnWriteArrayList<>();

    // 异步缓存并更新推荐网站列表
    static void saveSites(GuideSiteInfoManager manager, List list) {
        ThreadHelper.getBackgroundHandler().post(new GuideSiteSaveTask(manager, list));
    }

    private GuideSiteInfoManager() {
        // 初始化载入缓存
        loadCache();
    }

    public static GuideSiteInfoManager getInstance() {
        // volatile on instance lets the unlocked first check see a fully built manager. The second
        // check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (GuideSiteInfoManager.class) {
                if (instance == null) {
                    instance = new GuideSiteInfoManager();
                }
            }
        }
        return instance;
    }

    private void loadCache() {
        sites.clear();
        String cacheData = SettingsManager
                .getSettings("FLYSETTING")
                .getString("com.iflytek.readassistant.listenreader.KEY_RECOMMEND_SITE_CACHE", null);
        if (cacheData != null) {
            try {
                final JSONArray jsonArray = new JSONArray(cacheData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    final GuideSiteInfo siteInfo = new GuideSiteInfo();
                    siteInfo.loadFromJson(jsonObject);
                    sites.add(siteInfo);
                }
            } catch (Exception e) {
                Logger.error("GuideSiteInfoManager", "loadGuideSiteInfoCache()", e);
                sites.clear();
            }
        }
        // Also reached when the cache holds an empty array. The default sites get a name, an icon
        // resource and a url, but no id.
        if (sites.isEmpty()) {
            //配置硬编码默认推荐网站列表
            final GuideSiteInfo site1 = new GuideSiteInfo();
            site1.setName("腾讯新闻");
            site1.setIconRes(R.drawable.ra_ic_guide_site_tencent);
            site1.setUrl("https://xw.qq.com");

            final GuideSiteInfo site2 = new GuideSiteInfo();
            site2.setName("搜狗微信");
            site2.setIconRes(R.drawable.ra_ic_guide_site_sougou);
            site2.setUrl("http://weixin.sogou.com");

            final GuideSiteInfo site3 = new GuideSiteInfo();
            site3.setName("笔趣阁");
            site3.setIconRes(R.drawable.ra_ic_guide_site_biquge);
            site3.setUrl("http://www.biquge5200.com/");

            final GuideSiteInfo site4 = new GuideSiteInfo();
            site4.setName("知乎");
            site4.setIconRes(R.drawable.ra_ic_guide_site_zhihu);
            site4.setUrl("https://www.zhihu.com");

            sites.add(site1);
            sites.add(site2);
            sites.add(site3);
            sites.add(site4);
        }
    }

    public final List<GuideSiteInfo> getSites() {
        return sites;
    }

    public final void requestSites() {
        // When offline nothing is sent and no callback is created, so the cached or default list
        // stays as it is.
        if (NetworkUtils.isNetworkAvailable()) {
            GuideSiteRequestFactory request = new GuideSiteRequestFactory();
            GuideSiteInfoResponseCallback callback = new GuideSiteInfoResponseCallback(this);
            Logger.info("GetGuideSiteInfoRequestHelper", "sendRequest()");
            TaskRunner.runWithUid(new GuideSiteInfoCallback(request, callback));
        }
    }
}
