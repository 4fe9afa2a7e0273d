package com.iflytek.readassistant.biz.version.presenter;

import com.iflytek.readassistant.biz.version.model.CheckType;
import com.iflytek.readassistant.biz.version.model.VersionInfo;

/**
 * 自动检查发现新版本时的回调，由首页弹出升级对话框
 */
public interface UpdateListener {

    /**
     * 有可用的新版本
     */
    void onShow(CheckType checkType, VersionInfo versionInfo);
}
