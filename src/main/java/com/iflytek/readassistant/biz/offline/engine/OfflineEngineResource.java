/*
 * Derives where the common offline resource lives: the offline folder under the app files
 * directory from ContextHolder, with common.jet inside it. isInstalled only checks that this path
 * is a regular file.
 */
package com.iflytek.readassistant.biz.offline.engine;

import com.iflytek.ys.core.util.system.ContextHolder;

import java.io.File;

/**
 * 离线合成引擎的通用资源：安装在应用文件目录的offline/下
 */
public final class OfflineEngineResource {

    /** 通用资源文件名 */
    static final String COMMON_RESOURCE_NAME = "common.jet";

    private OfflineEngineResource() {
    }

    /**
     * 离线资源目录
     */
    public static File getResourceDir() {
        return new File(ContextHolder.getContext().getFilesDir(), "offline");
    }

    /**
     * 通用资源文件路径
     */
    public static String getCommonResourcePath() {
        return new File(getResourceDir(), COMMON_RESOURCE_NAME).getAbsolutePath();
    }

    /**
     * 通用资源是否已安装
     */
    public static boolean isInstalled() {
        return new File(getCommonResourcePath()).isFile();
    }
}
