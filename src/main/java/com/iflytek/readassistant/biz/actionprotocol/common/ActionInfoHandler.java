/*
 * Runs a server-sent click action by handing its action URL to the protocol dispatcher.
 */
package com.iflytek.readassistant.biz.actionprotocol.common;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandlerFactory;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 执行服务端下发的点击动作：按动作的协议地址处理
 */
public final class ActionInfoHandler {
    private static final String TAG = "ActionInfoHandler";

    private ActionInfoHandler() {
    }

    /**
     * @param actionInfo 点击动作
     * @param page       动作所在页面（日志用）
     * @param entry      动作的入口位置（日志用）
     * @return 是否已处理
     */
    public static boolean handle(ActionInfo actionInfo, String page, String entry) {
        Logger.d(TAG, "handle()| actionInfo = " + actionInfo + ", page = " + page + ", entry = " + entry);
        // A missing action or an empty URL counts as not handled and reaches no protocol handler.
        if (actionInfo == null || TextUtils.isEmpty(actionInfo.getActionUrl())) {
            return false;
        }
        // The result is whatever the protocol dispatcher reports for this URL.
        return ProtocolHandlerFactory.handleUrl(actionInfo.getActionUrl());
    }
}
