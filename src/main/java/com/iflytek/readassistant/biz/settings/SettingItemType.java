package com.iflytek.readassistant.biz.settings;

/**
 * 用于标示设置项的所对应的设置内容
 * 
 */
public enum SettingItemType {
    // 缺省类型
    DEFAULT,
    // 产品建议
    SUGGESTION_SETTING,
    // 检查版本
    VERSION_UPDATE,
    // 应用分享
    SHARE_APP,
    // 复制朗读
    COPY_READ,
    // 耳机控制
    HEADSET_CONTROL,
    // 省流量模式
    OFFLINE_MODE,
    // 定时关闭
    COUNT_DOWN,
    // 设置页面登录模块的设置项
    LOGIN,
    // 关于设置项
    ABOUT,
    // 联系客服
    CUSTOM_SERVICE,
    // 其他设置
    OTHER_SET,
    // 推送历史 
    PUSH_HISTORY,
    // 当前活动
    CURRENT_ACTIVITY,
    // 帮助
    HELP,
    // 夜间模式
    NIGHT_MODE,
    // 正文字号
    FONT_SIZE,
    // 绑定手机
    BIND_PHONE,
    // 软件许可及服务协议
    AGREEMENT_SERVICE,
    // 隐私保护指引
    AGREEMENT_PRIVACY,
    // 锁屏状态下是否可播报
    LOCK_SCREEN;
}
