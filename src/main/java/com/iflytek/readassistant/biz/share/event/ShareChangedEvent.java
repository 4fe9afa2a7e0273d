/*
 * Data-free marker event signalling that a shared article's review state changed.
 */
package com.iflytek.readassistant.biz.share.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 分享文章的状态（审核结果）有变化
 */
public class ShareChangedEvent extends RouteEvent {

    public ShareChangedEvent() {
        super("000000", null);
    }
}
