/*
 * ThemeRouter implementation whose init() only writes a debug log line and keeps no state.
 */
package com.iflytek.readassistant.route.theme;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 主题支持：皮肤由NightModeManager在启动的低优先级阶段应用，初始化时没有要做的
 */
public final class ThemeModuleImpl implements ThemeRouter {

    @Override
    public void init() {
        Logger.d("ThemeModuleImpl", "init()");
    }
}
