package com.iflytek.readassistant.route.search;

import android.content.Context;

/**
 * 搜索模块路由
 */
public interface SearchRouteService {

    /**
     * 打开网页搜索页
     *
     * @param keyword 搜索词，可为null
     */
    void startSearchWebActivity(Context context, String keyword);
}
