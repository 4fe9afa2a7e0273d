package com.iflytek.readassistant.biz.version.model;

/**
 * 版本检查的类型
 */
public enum CheckType {
    // 启动后自动检查
    auto,
    // 用户手动检查
    manual
}
