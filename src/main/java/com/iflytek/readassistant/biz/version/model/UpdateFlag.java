package com.iflytek.readassistant.biz.version.model;

/**
 * 版本更新类型，对应服务端needupdate：0 不需更新，1 可选更新，2 强制更新，3 后台更新
 */
public enum UpdateFlag {
    // 不需更新
    noUpdate,
    // 可选更新
    chooseUpdate,
    // 强制更新
    forceUpdate,
    // 后台更新
    backgroundUpdate
}
