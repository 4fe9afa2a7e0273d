/*
 * Integer ids for the home page's logic blocks; TabPresenter.createHelper maps ids 1 to 4 to
 * helpers and gives no helper for 5 to 7.
 */
package com.iflytek.readassistant.biz.home.main.helper;

/**
 * 首页各业务块的标识，首页按这些标识创建TabPresenter
 */
public final class TabIds {

    /** 文档、频道等通用数据 */
    public static final int ID_DOCUMENT = 1;

    /** 外部意图 */
    public static final int ID_HOME = 2;

    /** 新手引导 */
    public static final int ID_GUIDE = 3;

    /** 版本检查 */
    public static final int ID_UPDATE = 4;

    /** 推送 */
    public static final int ID_PUSH = 5;

    /** 换肤 */
    public static final int ID_SKIN = 6;

    /** 退出 */
    public static final int ID_EXIT = 7;

    private TabIds() {
    }
}
