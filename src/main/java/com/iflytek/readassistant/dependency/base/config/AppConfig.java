/*
 * Holds the build-wide debug switch as a compile-time constant; the private constructor blocks
 * instantiation.
 */
package com.iflytek.readassistant.dependency.base.config;

/**
 * 应用编译配置
 */
public final class AppConfig {

    /**
     * 是否为调试版本：打开调试日志、内存泄漏检测，夜间皮肤每次从assets重新拷贝
     */
    public static final boolean isDebug = false;

    private AppConfig() {
    }
}
