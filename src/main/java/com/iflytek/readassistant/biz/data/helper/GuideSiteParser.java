/*
 * Parses an array of guide-site JSON strings into GuideSiteInfo objects, keeping each result at
 * the same position as its input.
 */
package com.iflytek.readassistant.biz.data.helper;

import com.iflytek.readassistant.biz.data.model.GuideSiteInfo;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐站点列表的解析：每项是一个站点的JSON（id、name、url、iconUrl）
 */
public final class GuideSiteParser {

    private GuideSiteParser() {
    }

    /**
     * @return 站点列表，与entries一一对应，不是JSON的项为null；entries为null时为空列表
     */
    public static List<GuideSiteInfo> parseSites(String[] entries) {
        List<GuideSiteInfo> sites = new ArrayList<>();
        if (entries == null) {
            return sites;
        }
        for (String entry : entries) {
            // A failing entry becomes a null slot instead of being dropped: ["{...}", "oops"]
            // gives [site, null], so callers must check every element.
            GuideSiteInfo site = null;
            try {
                site = new GuideSiteInfo();
                site.loadFromJson(new JSONObject(entry));
            } catch (JSONException | NullPointerException e) {
                // NullPointerException is caught together with JSONException, so an NPE raised
                // while building or loading an entry is handled like bad JSON.
                Logger.d("GuideSiteParser", "parseSites()| bad entry " + entry);
                site = null;
            }
            sites.add(site);
        }
        return sites;
    }
}
