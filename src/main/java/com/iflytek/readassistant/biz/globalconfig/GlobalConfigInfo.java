/*
 * Holds one configuration entry, a param name and its value, as copied from a server reply page
 * and read back when the entry is saved to settings.
 */
package com.iflytek.readassistant.biz.globalconfig;

import java.io.Serializable;

/**
 * GlobalConfig单个配置项
 */
public final class GlobalConfigInfo implements Serializable {

    private String param;
    private String value;

    public final String getParam() {
        return param;
    }

    public final void setParam(String param) {
        this.param = param;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        // The labels print as mParam and mValue even though the fields are named param and value.
        return "GlobalConfigInfo{" +
                "mParam='" + param + '\'' +
                ", mValue='" + value + '\'' +
                '}';
    }
}
