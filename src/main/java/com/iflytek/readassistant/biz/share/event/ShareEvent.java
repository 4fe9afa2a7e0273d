/*
 * Data-free marker event telling listeners an article share succeeded.
 */
package com.iflytek.readassistant.biz.share.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 文章分享成功，在SHARE频道发出
 */
public class ShareEvent extends RouteEvent {

    public ShareEvent() {
        super("000000", null);
    }
}
