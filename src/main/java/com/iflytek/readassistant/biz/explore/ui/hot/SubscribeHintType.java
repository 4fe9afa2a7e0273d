/*
 * TYPE_BROWSER aliases SCENE_BROWSER, so both names compare equal as 2.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

/**
 * 订阅引导浮动条出现的场景，取值与SubscribeHintScene相同
 */
public final class SubscribeHintType {
    public static final int TYPE_BROWSER = SubscribeHintScene.SCENE_BROWSER;

    private SubscribeHintType() {
    }
}
