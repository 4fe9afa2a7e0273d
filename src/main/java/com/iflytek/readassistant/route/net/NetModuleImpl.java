/*
 * Implements NetRouter with an init that ignores its context and only writes a debug log line.
 */
package com.iflytek.readassistant.route.net;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 网络路由表：各请求在请求类中写明地址，网络库按系统属性ra.server转发；初始化时没有要做的
 */
public final class NetModuleImpl implements NetRouter {

    @Override
    public void init(Context context) {
        Logger.d("NetModuleImpl", "init()");
    }
}
