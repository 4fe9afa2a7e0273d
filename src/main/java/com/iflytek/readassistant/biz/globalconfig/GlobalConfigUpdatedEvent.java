/*
 * Carries no data; SaveGlobalConfigTask posts it once it has finished writing a batch of
 * configuration values.
 */
package com.iflytek.readassistant.biz.globalconfig;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * GlobalConfig配置更新并保存到本地后，发送此事件通知</br>
 */
public final class GlobalConfigUpdatedEvent extends RouteEvent {
    public GlobalConfigUpdatedEvent() {
        super("", "");
    }

}
