/*
 * Receives the result of a rule request and applies the rule list to the manager's replacement
 * map. It then saves the list as a JSON array, together with the current time, which
 * refreshPolyphony reads to skip another refresh that day. Both the success and error paths clear
 * the manager's requesting flag, so a later refresh can send again.
 */
package com.iflytek.readassistant.biz.polyphony.manager;

import com.iflytek.readassistant.biz.polyphony.config.PolyphonyConfigParam;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

import org.json.JSONException;

final class ConfigCallback implements Callback {

    final PolyphonyManager manager;

    ConfigCallback(PolyphonyManager manager) {
        this.manager = manager;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object o, long l) {
        List<PolyphonyConfigParam> polyphonyConfigParams = (List<PolyphonyConfigParam>) o;
        Logger.d(TAG, "onResult() polyphonyConfigParams = " + polyphonyConfigParams);

        // Cleared before applying, so the flag is reset even if applying or saving throws.
        manager.requesting = false;

        try {
            // 应用config数据
            manager.applyConfigParams(polyphonyConfigParams);

            // 保存config数据
            String jsonStr = JsonUtils.toJsonArrayString(polyphonyConfigParams);
            SettingsManager.getSettings("FLYSETTING").putString(
                    "com.iflytek.readassistant.listenreader.KEY_POLYPHONY_DATA", jsonStr);
            SettingsManager.getSettings("FLYSETTING").putLong(
                    "com.iflytek.readassistant.listenreader.KEY_POLYPHONY_LAST_UPDATE_TIME",
                    System.currentTimeMillis());
        } catch (JSONException e) {
            // On a serialization failure the rules stay applied in memory, but neither the data
            // nor the timestamp is saved, so another refresh may run the same day.
            Logger.e(TAG, "onResult()", e);
        }
    }

    private static final String TAG = "PolyphonyManager";

    @Override
    public final void onError(String errorCode, String errorDetail, long l) {
        Logger.d(TAG, "onError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);

        manager.requesting = false;
    }
}
