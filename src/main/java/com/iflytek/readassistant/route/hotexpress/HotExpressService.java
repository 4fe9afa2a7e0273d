package com.iflytek.readassistant.route.hotexpress;

import android.content.Context;
import android.view.View;

/**
 * 热点快讯模块路由：列表中的快讯入口视图
 */
public interface HotExpressService {

    /**
     * 创建快讯入口视图
     */
    View createHotExpressEntryView(Context context);

    /**
     * 是否由createHotExpressEntryView创建的视图
     */
    boolean isHotExpressEntryView(View view);

    /**
     * 刷新快讯入口视图中的数据
     */
    void refreshData(Context context, View view);
}
