/*
 * Route interface for the network module, declaring an init that takes a Context.
 */
package com.iflytek.readassistant.route.net;

import android.content.Context;

/**
 * 网络路由表
 */
public interface NetRouter {

    void init(Context context);
}
