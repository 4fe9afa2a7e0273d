/*
 * Event posted on the VERSION_CHECK channel that carries the error code and message given to
 * RouteEvent, the check type of the request and, on success, the parsed VersionInfo.
 */
package com.iflytek.readassistant.biz.version;

import com.iflytek.readassistant.biz.version.model.CheckType;
import com.iflytek.readassistant.biz.version.model.VersionInfo;
import com.iflytek.readassistant.route.common.RouteEvent;

public final class VersionCheckEvent extends RouteEvent {

    /**
     * Stays auto unless setCheckType is called.
     */
    private CheckType checkType = CheckType.auto;

    /**
     * Set only on the success path of VersionCallback; error and "request is running" events leave
     * it null.
     */
    private VersionInfo result;

    public VersionCheckEvent(String errorcode, String message) {
        super(errorcode, message);
    }

    public CheckType getCheckType() {
        return checkType;
    }

    public void setCheckType(CheckType checkType) {
        this.checkType = checkType;
    }

    public VersionInfo getResult() {
        return result;
    }

    public void setResult(VersionInfo result) {
        this.result = result;
    }

}
