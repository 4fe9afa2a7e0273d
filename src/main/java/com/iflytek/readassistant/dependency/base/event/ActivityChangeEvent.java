/*
 * Route event carrying the name of the activity that became current, so the broadcast bar can be
 * hidden there; both base-constructor arguments are null.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 页面切换事件：携带Activity类名，播报条在该Activity中可见时隐藏
 */
public final class ActivityChangeEvent extends RouteEvent {

    private final String activityName;

    public ActivityChangeEvent(String activityName) {
        super(null, null);
        this.activityName = activityName;
    }

    public final String getActivityName() {
        return activityName;
    }
}
