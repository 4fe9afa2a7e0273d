/*
 * Persists a new guide-site list and makes it current. Each site is serialized to JSON and stored
 * under the settings key that GuideSiteInfoManager reads when it is created. The manager's list is
 * then replaced in place, and a GuideSiteUpdateEvent is posted on the GUIDE_SITE bus channel.
 */
package com.iflytek.readassistant.biz.subscribe.article.guide;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.iflytek.readassistant.biz.data.model.GuideSiteInfo;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.settings.SettingsManager;

final class GuideSiteSaveTask implements Runnable {
    final GuideSiteInfoManager manager;
    final List sites;

    GuideSiteSaveTask(GuideSiteInfoManager guideSiteInfoManager, List list) {
        this.manager = guideSiteInfoManager;
        this.sites = list;
    }

    @Override
    public final void run() {
        try {
            final JSONArray jsonArray = new JSONArray();
            for (GuideSiteInfo site : (List<GuideSiteInfo>) this.sites) {
                jsonArray.put(site.toJson());
            }
            SettingsManager.getSettings("FLYSETTING")
                    .putString("com.iflytek.readassistant.listenreader.KEY_RECOMMEND_SITE_CACHE",
                            jsonArray.toString());
            this.manager.sites.clear();
            this.manager.sites.addAll(this.sites);
            EventBusHelper.getBus(EventBusChannel.GUIDE_SITE)
                    .post(new GuideSiteUpdateEvent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
