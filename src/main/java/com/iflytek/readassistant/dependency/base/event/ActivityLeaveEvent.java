/*
 * Route event carrying the name of the activity being left, letting the broadcast bar show again
 * there; both base-constructor arguments are null.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 页面离开事件：携带离开的Activity类名，播报条据此在该Activity中重新显示
 */
public final class ActivityLeaveEvent extends RouteEvent {

    private final String activityName;

    public ActivityLeaveEvent(String activityName) {
        super(null, null);
        this.activityName = activityName;
    }

    public final String getActivityName() {
        return activityName;
    }
}
