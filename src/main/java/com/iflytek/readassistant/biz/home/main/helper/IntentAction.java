/*
 * Plain int codes for what the home page should do after an external intent, numbered 1 to 7 so
 * they can index IntentActionSwitchMap.
 */
package com.iflytek.readassistant.biz.home.main.helper;

/**
 * 首页收到的外部意图对应的待执行行为，0表示没有
 */
final class IntentAction {

    /** 进入播报页 */
    static final int ENTER_BROADCAST = 1;

    /** 复制朗读设置 */
    static final int COPY_READ = 2;

    /** 早间新闻（没有处理） */
    static final int MORNING_NEWS = 3;

    /** 离线发音人列表 */
    static final int OFFLINE_SETTING = 4;

    /** 按文章id播报 */
    static final int URL_SCHEME_BROADCAST = 5;

    /** 协议化意图 */
    static final int PROTOCOL_INTENT = 6;

    /** 登录 */
    static final int ENTER_LOGIN = 7;

    /**
     * Constants holder only; never instantiated.
     */
    private IntentAction() {
    }
}
