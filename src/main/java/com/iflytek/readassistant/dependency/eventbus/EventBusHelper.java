/*
 * Keeps one EventBus per channel value, created on first use, and registers or unregisters a
 * subscriber on several channels in one call. Registration is sticky, so a new subscriber at once
 * gets the latest sticky event of each type it handles on that bus. Aliased channels resolve to
 * the same bus, which is why register checks isRegistered before each attempt.
 */
package com.iflytek.readassistant.dependency.eventbus;

import com.iflytek.ys.core.util.log.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件总线：每个频道一条EventBus
 * <p>
 * 注册时会收到该总线上已有的粘性事件（postSticky发出、尚未removeStickyEvent的事件）。
 */
public final class EventBusHelper {
    private static final String TAG = "EventBusHelper";

    /**
     * Only getBus reads or writes the map, under its own monitor, and nothing here removes a bus
     * once it is created.
     */
    private static final Map<Integer, EventBus> BUSES = new HashMap<>();

    private EventBusHelper() {
    }

    /**
     * 获取频道对应的事件总线，第一次使用时创建
     */
    public static EventBus getBus(int channel) {
        synchronized (BUSES) {
            EventBus bus = BUSES.get(channel);
            if (bus == null) {
                bus = new EventBus();
                BUSES.put(channel, bus);
            }
            return bus;
        }
    }

    /**
     * 在各频道注册订阅者；已在某频道注册的不重复注册
     */
    public static void register(Object subscriber, int... channels) {
        if (subscriber == null || channels == null) {
            return;
        }
        for (int channel : channels) {
            EventBus bus = getBus(channel);
            // Skipping keeps EventBus from rejecting a second registration, which would otherwise
            // happen whenever two of the given channels share a value.
            if (bus.isRegistered(subscriber)) {
                continue;
            }
            try {
                bus.registerSticky(subscriber);
            } catch (EventBusException e) {
                Logger.error(TAG, "register()| " + subscriber.getClass().getName()
                        + " cannot subscribe to channel " + channel, e);
            }
        }
    }

    /**
     * 从各频道注销订阅者
     */
    public static void unregister(Object subscriber, int... channels) {
        if (subscriber == null || channels == null) {
            return;
        }
        for (int channel : channels) {
            EventBus bus = getBus(channel);
            // The check makes unregistering from a channel the subscriber never joined a no-op.
            if (bus.isRegistered(subscriber)) {
                bus.unregister(subscriber);
            }
        }
    }
}
