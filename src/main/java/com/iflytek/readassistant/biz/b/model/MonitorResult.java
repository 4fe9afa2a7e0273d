/*
 * Upload outcome that adds a stop-for-today flag to the status fields of OperationInfo.
 */
package com.iflytek.readassistant.biz.b.model;

public final class MonitorResult extends OperationInfo {
    private boolean stopToday;
    public final boolean isStopToday() {
        return this.stopToday;
    }

    public final void setStopToday(boolean stopToday) {
        this.stopToday = stopToday;
    }
}
