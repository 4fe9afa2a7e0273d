package com.iflytek.readassistant.biz.data.db.upgrade;

import org.a.a.a.a_2;

/**
 * 数据库升级助手。升级时依次调用init、shouldUpgrade，需要升级时再调用execUpgrade和deleteOldData
 */
public interface DbUpgrader {

    /**
     * 准备升级要用的数据帮助类
     */
    void init();

    /**
     * 是否需要升级
     *
     * @param version 数据库版本号，由各升级助手按需要解释为旧版本或新版本
     */
    boolean shouldUpgrade(a_2 database, int version);

    /**
     * 执行升级
     */
    void execUpgrade(a_2 database);

    /**
     * 升级完成后清理旧数据
     */
    default void deleteOldData(a_2 database) {
    }

    /**
     * 数据库降级
     */
    default void onDowngrade(a_2 database) {
    }
}
