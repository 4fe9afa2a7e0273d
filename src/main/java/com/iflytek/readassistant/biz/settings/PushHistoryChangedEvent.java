/*
 * Route event with no payload that tells PushHistorySettingView to re-read the push setting.
 */
package com.iflytek.readassistant.biz.settings;

import com.iflytek.readassistant.route.common.RouteEvent;

public final class PushHistoryChangedEvent extends RouteEvent {
    public PushHistoryChangedEvent() {
        super(null, null);
    }
}
