package com.iflytek.readassistant.biz.session.user;

/**
 * 需要登录的收藏切换操作
 */
public interface FavoriteToggleListener {

    /**
     * 切换收藏状态
     */
    void toggleFavorite();
}
