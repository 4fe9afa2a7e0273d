/*
 * Enumerates the switchable app features that FeatureManager checks through isEnabled.
 */
package com.iflytek.readassistant.dependency.feature;

public enum FeatureType {
    SEARCH, // 搜索
    CONTENT, // 内容
    SHARE, // 分享
    NOVEL_MALL, // 小说商城
    THIRD_LOGIN, // 第三方登陆
    HELP, // 帮助
    PUSH, // 推送
    AGREEMENT // 协议条款
}
