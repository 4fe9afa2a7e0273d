/* Stand-in for the maker's shared library (com.iflytek.ys): registrations on the default EventBus. */
package com.iflytek.ys.core.event;

import de.greenrobot.event.EventBus;

/**
 * 默认事件总线（EventBus.getDefault()）上的注册管理
 */
public final class EventBusRegistry {
    private static final EventBusRegistry INSTANCE = new EventBusRegistry();

    private EventBusRegistry() {
    }

    public static EventBusRegistry getInstance() {
        return INSTANCE;
    }

    public boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
