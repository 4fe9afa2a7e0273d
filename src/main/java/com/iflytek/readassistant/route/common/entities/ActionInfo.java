/*
 * Serializable holder for one server-issued action address; the class has no setter or constructor
 * for it, and getActionUrl only reads the field back.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 服务端下发的点击动作（横幅、弹窗等），由动作协议处理
 */
public class ActionInfo implements Serializable {
    /**
     * 动作协议地址
     */
    private String actionUrl;

    public String getActionUrl() {
        return actionUrl;
    }

    @Override
    public String toString() {
        return "ActionInfo{actionUrl='" + actionUrl + "'}";
    }
}
