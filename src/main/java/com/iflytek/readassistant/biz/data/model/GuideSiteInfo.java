/*
 * Recommended site record that round-trips through JSON. loadFromJson reads id, name, url and
 * iconUrl, and toJson writes the same four keys. iconRes is never serialized, so a built-in site's
 * icon resource is lost after a JSON round trip.
 */
package com.iflytek.readassistant.biz.data.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 推荐站点：可直接朗读文章的网站
 */
public class GuideSiteInfo implements Serializable {
    /**
     * 站点id，内置站点没有
     */
    private String id;
    private String name;
    private String url;
    /**
     * 图标地址
     */
    private String iconUrl;
    /**
     * 内置站点的图标资源，0为没有
     */
    private int iconRes;

    /**
     * Only loadFromJson sets the id.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconResId() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * 从JSON读取：id、name、url、iconUrl
     */
    public void loadFromJson(JSONObject json) {
        // The null fallback keeps absent keys null instead of empty strings; json must not be
        // null.
        id = json.optString("id", null);
        name = json.optString("name", null);
        url = json.optString("url", null);
        iconUrl = json.optString("iconUrl", null);
    }

    /**
     * 转为JSON，与loadFromJson对应
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // putOpt skips null values, so absent fields are left out and loadFromJson reads them back
        // as null.
        json.putOpt("id", id);
        json.putOpt("name", name);
        json.putOpt("url", url);
        json.putOpt("iconUrl", iconUrl);
        return json;
    }

    @Override
    public String toString() {
        return "GuideSiteInfo{id='" + id + "', name='" + name + "', url='" + url + "'}";
    }
}
