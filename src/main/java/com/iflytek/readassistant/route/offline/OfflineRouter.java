package com.iflytek.readassistant.route.offline;

import android.content.Context;

/**
 * 离线发音人模块路由
 */
public interface OfflineRouter {

    /**
     * 应用启动完成后的离线模块处理
     */
    void handleCreate();

    /**
     * 打开离线发音人列表页
     */
    void startOfflineVoiceListActivity(Context context);
}
