/*
 * Scenes for activation statistics; getScene returns the constant's own name, so renaming a
 * constant changes the reported scene.
 */
package com.iflytek.readassistant.dependency.statisitics.drip.param;

/**
 * 激活统计的场景
 */
public enum RecordActiveParam {
    /** 复制朗读 */
    copy_read,
    /** 点击通知栏 */
    notifybar_click,
    /** 播报 */
    broacast;

    /**
     * @return 上报的场景名
     */
    public String getScene() {
        return name();
    }
}
