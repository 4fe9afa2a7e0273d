/*
 * Keeps the current polyphone replacement map and uses it to rewrite text. On construction it
 * loads the rules that ConfigCallback saved. refreshPolyphony fetches new rules unless a fetch
 * already succeeded today: a UID task sends the request, PolyphonyResponseConverter turns the
 * reply into PolyphonyConfigParam objects, and ConfigCallback applies and saves them.
 * replacePolyphony and applyConfigParams share the map and both hold the same lock, so a
 * replacement never sees a map that is half cleared or half filled.
 */
package com.iflytek.readassistant.biz.polyphony.manager;

import android.text.format.DateUtils;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.biz.polyphony.config.PolyphonyConfigParam;
import com.iflytek.readassistant.biz.polyphony.replace.PolyphonyKey;
import com.iflytek.readassistant.biz.polyphony.replace.PolyphonyReplacer;
import com.iflytek.readassistant.biz.polyphony.replace.ReplaceInfo;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.log.Tracer;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//多音字管理类
public class PolyphonyManager {

    private static final String TAG = "PolyphonyManager";

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PolyphonyManager sPolyphonyManager;

    // config信息
    private Map<PolyphonyKey, char[]> polyphonyMap = new HashMap<PolyphonyKey, char[]>();

    /**
     * Zero-length array used only as the monitor guarding polyphonyMap.
     */
    private final byte[] lock = new byte[0];

    private PolyphonyManager(){
        //启动时初始化数据
        String jsonStr = SettingsManager.getSettings("FLYSETTING").getString(
                "com.iflytek.readassistant.listenreader.KEY_POLYPHONY_DATA", "[]");

        List<PolyphonyConfigParam> list = JsonUtils.fromJsonArray(jsonStr,
                PolyphonyConfigParam.class);
        applyConfigParams(list);
    }

    /**
     * 获取单例实例
     */
    public static PolyphonyManager getInstance() {
        if (sPolyphonyManager == null) {
            synchronized (PolyphonyManager.class) {
                if (sPolyphonyManager == null) {
                    sPolyphonyManager = new PolyphonyManager();
                }
            }
        }
        return sPolyphonyManager;
    }

    /**
     * Set when a request is sent and cleared by ConfigCallback on result or error, so overlapping
     * requests are not sent.
     */
    volatile boolean requesting; // 正在请求

    // 替换多音字
    public final String replacePolyphony(String sourceStr, List<ReplaceInfo> replaceInfoList) {
        synchronized (lock) {
            Logger.d(TAG, "replacePolyphony() sourceStr = " + sourceStr);
            Tracer.begin("replacePolyphony");
            // A null replaceInfoList skips recording positions.
            String newStr = PolyphonyReplacer.replace(sourceStr, polyphonyMap, replaceInfoList);
            Tracer.end();
            Logger.d(TAG, "replacePolyphony() replacedStr = " + newStr);
            return newStr;
        }
    }
    //请求config数据接口
    public final void refreshPolyphony() {
        Logger.d(TAG, "refreshPolyphony()");
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.d(TAG, "refreshPolyphony() network not available");
            return;
        }

        long lastUpdateTime = SettingsManager.getSettings("FLYSETTING").getLong(
                "com.iflytek.readassistant.listenreader.KEY_POLYPHONY_LAST_UPDATE_TIME");
        // Only a successful result stamps the save time, so one successful fetch per calendar day
        // is enough; a failed request leaves the stamp unchanged and can be retried.
        if (DateUtils.isToday(lastUpdateTime)) {
            Logger.d(TAG, "refreshPolyphony() today has refreshed, return");
            return;
        }

        if (requesting) {
            Logger.d(TAG, "refreshPolyphony() requesting");
            return;
        }

        requesting = true;
        PolyphonyRequestToken request = new PolyphonyRequestToken();
        ConfigCallback callback = new ConfigCallback(this);
        Logger.d("PolyphonyRequestHelper", "sendRequest()");
        TaskRunner.runWithUid(new PolyphonyUidCallback(request, callback));
    }

    final void applyConfigParams(List<PolyphonyConfigParam> configParamList) {
        synchronized (lock) {
            // Clearing first means an empty or null list removes every rule.
            polyphonyMap.clear();
            Map<String, String> configMap = new HashMap<>();
            if (!CollectionUtils.isEmpty(configParamList)) {
                // 更新数据
                for (PolyphonyConfigParam param : configParamList) {
                    // A later param with the same key overwrites an earlier one.
                    configMap.put(param.getKey(), param.getValue());
                }
            }

            Map<PolyphonyKey, char[]> polyphonyKeyMap = PolyphonyReplacer.buildKeyMap(configMap);
            // buildKeyMap returns null when there are no rules.
            if (polyphonyKeyMap != null) {
                polyphonyMap.putAll(polyphonyKeyMap);
            }

        }
    }
}
