/*
 * Data-free marker event, posted by ListenRecordManager.setRecord each time the record is
 * replaced.
 */
package com.iflytek.readassistant.biz.session.userdata;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 用户的收听记录已改变，在SESSION频道发出
 */
public class SessionChangedEvent extends RouteEvent {

    public SessionChangedEvent() {
        super("000000", null);
    }
}
