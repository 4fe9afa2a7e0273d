/*
 * Maps each button display mode one to one onto a DetailPageFlag, so callers outside BrowserData
 * can choose a mode without using DetailPageFlag directly.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

/**
 * 详情页上操作按钮的显示方式，对应DetailPageFlag
 */
public enum ActionFlag {
    /**
     * 不显示
     */
    FLAG_NOT_SHOW(DetailPageFlag.FLAG_NOT_SHOW),
    /**
     * 显示但不可用
     */
    FLAG_SHOW_WITHOUT_ACTION(DetailPageFlag.FLAG_SHOW_WITHOUT_ACTION),
    /**
     * 显示且可用
     */
    FLAG_SHOW_WITH_ACTION(DetailPageFlag.FLAG_SHOW_WITH_ACTION);

    private final DetailPageFlag pageFlag;

    ActionFlag(DetailPageFlag pageFlag) {
        this.pageFlag = pageFlag;
    }

    /**
     * DetailPageArgs calls this before storing any mode into BrowserData.
     */
    public DetailPageFlag toPageFlag() {
        return pageFlag;
    }
}
