/*
 * Names the six Activity lifecycle callbacks, in the order the system invokes them.
 */
package com.iflytek.readassistant.dependency.activity.monitor;

/**
 * Activity最近一次经过的生命周期回调
 */
public enum ActivityLifecycle {
    onCreate,
    onStart,
    onResume,
    onPause,
    onStop,
    onDestroy
}
