/*
 * Plain int constants in a class that cannot be instantiated; SubscribeHintType reuses
 * SCENE_BROWSER.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

/**
 * 订阅引导浮动条出现的场景
 */
public final class SubscribeHintScene {
    /** 文章详情 */
    public static final int SCENE_ARTICLE = 1;
    /** 浏览网页 */
    public static final int SCENE_BROWSER = 2;

    private SubscribeHintScene() {
    }
}
