/*
 * Builds the path of a speaker's resource file and tests whether that file exists; both static
 * methods keep no state.
 */
package com.iflytek.readassistant.biz.offline.voice;

import com.iflytek.readassistant.biz.offline.engine.OfflineEngineResource;

import java.io.File;

/**
 * 离线发音人资源：每个发音人一个资源文件，安装在离线资源目录下，以发音人名称命名
 */
public final class RoleResourceHelper {

    private RoleResourceHelper() {
    }

    /**
     * 发音人资源文件路径
     *
     * @param role 发音人名称，如xiaoyuan
     */
    public static String getRoleResourcePath(String role) {
        // For role xiaoyuan this gives the absolute path of xiaoyuan.jet inside the resource
        // directory.
        return new File(OfflineEngineResource.getResourceDir(), role + ".jet").getAbsolutePath();
    }

    /**
     * 发音人资源是否已安装
     */
    public static boolean isInstalled(String role) {
        // A null role counts as not installed, and so does a directory with that name.
        return role != null && new File(getRoleResourcePath(role)).isFile();
    }
}
