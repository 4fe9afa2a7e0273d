/*
 * Runnable posted to the main-thread handler that writes each received config entry into the
 * "FLYSETTING" store and then announces the update. Entries that are null or have an empty param
 * are skipped; every other param is trimmed and given the ".GLOBAL_CONFIG" suffix, the key that
 * GlobalConfigHelper.getConfigWithMigration reads. A later value for the same param overwrites an
 * earlier one in the same batch.
 */
package com.iflytek.readassistant.biz.globalconfig;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class SaveGlobalConfigTask implements Runnable{
    final GlobalConfigListenerAdapter adapter;
    final List configList;

    SaveGlobalConfigTask(GlobalConfigListenerAdapter globalConfigHelperRef, List list) {
        this.adapter = globalConfigHelperRef;
        this.configList = list;
    }

    @Override
    public final void run() {
        for (Object obj : configList) {
            GlobalConfigInfo globalConfigInfo = (GlobalConfigInfo) obj;
            if(globalConfigInfo == null)continue;
            String param = globalConfigInfo.getParam();
            String value = globalConfigInfo.getValue();
            Logger.debug("GlobalConfigHelper", "onSuccess()| param = "+param +" value= "+value);
            if(TextUtils.isEmpty(param)){
                continue;
            }
            // A null value is passed to putString as it is.
            SettingsManager.getSettings("FLYSETTING")
                    .putString(param.trim() + ".GLOBAL_CONFIG", value);
        }
        // 发送GlobalConfig更新完成消息
        EventBusHelper.getBus(EventBusChannel.DEFAULT).post(new GlobalConfigUpdatedEvent());
    }
}
