/*
 * Serializable so a list of options can travel in an Intent extra. RadioSettingActivity shows
 * getLabel in each row and hands the whole option back inside RadioSettingEvent.
 */
package com.iflytek.readassistant.dependency.base.ui.radiosettings;

import java.io.Serializable;

/**
 * 单选设置页的一个选项：编号、取值和显示文字
 */
public final class RadioOption implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int value;
    private final String label;

    public RadioOption(int id, int value, String label) {
        this.value = value;
        this.label = label;
    }

    public final int getValue() {
        return value;
    }

    public final String getLabel() {
        return label;
    }
}
