package com.iflytek.readassistant.biz.explore.main.tab;

/**
 * 兴趣探索页中一个频道页面，接收页面级的通知
 */
public interface ExploreTabPage {

    /**
     * 再次点击当前频道的标签
     */
    void onTabReselected();

    /**
     * 兴趣探索页回到前台，本页是当前页
     */
    void onPageForeground();

    /**
     * 兴趣探索页进入后台，本页是当前页
     */
    void onPageBackground();

    /**
     * 再次点击首页底部兴趣探索的标签
     */
    void onExploreTabClick();
}
