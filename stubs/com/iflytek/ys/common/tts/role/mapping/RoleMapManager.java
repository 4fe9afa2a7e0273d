/* Stand-in for the maker's shared library (com.iflytek.ys): maps the app's speaker roles to engine role names. */
package com.iflytek.ys.common.tts.role.mapping;

import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 发音人角色映射：配置为JSON对象，键为应用的角色名，值为引擎的角色名，如{"xiaoyan":"x_xiaoyan"}
 */
public final class RoleMapManager {
    private static final String TAG = "RoleMapManager";
    private static final RoleMapManager INSTANCE = new RoleMapManager();

    private Map<String, String> roleMap = new HashMap<String, String>();

    private RoleMapManager() {
    }

    public static RoleMapManager getInstance() {
        return INSTANCE;
    }

    /**
     * 设置映射表，替换原有的表；json不合法时保留原表
     */
    public void setRoleMap(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<String, String>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            synchronized (this) {
                roleMap = map;
            }
            Logger.debug(TAG, "setRoleMap()| roleMap = " + map);
        } catch (JSONException e) {
            Logger.warn(TAG, "setRoleMap()| illegal json, keep the old map", e);
        }
    }

    /**
     * 角色对应的引擎角色名，没有映射时为原角色名
     */
    public synchronized String getMappedRole(String role) {
        String mapped = role == null ? null : roleMap.get(role);
        return mapped == null || mapped.length() == 0 ? role : mapped;
    }
}
