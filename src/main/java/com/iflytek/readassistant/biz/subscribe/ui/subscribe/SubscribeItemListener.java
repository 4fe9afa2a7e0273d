package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

/**
 * 引导页订阅源条目的选中变化
 */
public interface SubscribeItemListener {

    /**
     * 条目被点选或取消选择之后回调
     */
    void onItemSelectChanged(ArticleSourceInfo info);
}
