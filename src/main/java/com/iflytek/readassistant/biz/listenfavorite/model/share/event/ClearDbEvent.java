/*
 * Event carrying a result code and description. ReloadCallback posts the no-argument form after a
 * successful load and the ("-1", text) form after a failed one.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.share.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 听单数据库变化（加载完成、内容变动、清空）事件，在DOCUMENT_LIST频道发出；
 * 收到后重新读取听单数据
 */
public class ClearDbEvent extends RouteEvent {

    private boolean needRefresh;

    /**
     * Success form, with no description.
     */
    public ClearDbEvent() {
        super("000000", null);
    }

    /**
     * @param errorCode 结果码，"000000"表示数据库已就绪
     */
    public ClearDbEvent(String errorCode, String errorDesc) {
        super(errorCode, errorDesc);
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
