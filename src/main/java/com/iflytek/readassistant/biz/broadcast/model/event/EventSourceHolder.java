/*
 * Translates playback route events into listen-duration marks, each carrying the current
 * wall-clock time. Change and switch events open a listening span. Start, pause, complete and
 * error events close it. The single instance is meant to be registered on the broadcast channel.
 */
package com.iflytek.readassistant.biz.broadcast.model.event;

import com.iflytek.readassistant.biz.broadcast.model.document.duration.DurationRecorder;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentSwitchedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayErrorEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayStartEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.ReadCompleteEvent;
import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 朗读事件源：在播报频道上收听朗读的开始、恢复、暂停、停止、完成和出错，告知收听时长记录
 */
public final class EventSourceHolder {

    private static final EventSourceHolder EVENT_SOURCE = new EventSourceHolder();

    private EventSourceHolder() {
    }

    /**
     * 要注册到播报频道上的事件源
     */
    public static EventSourceHolder getEventSource() {
        return EVENT_SOURCE;
    }

    /**
     * Events of any other type are ignored, so DurationRecorder only ever receives begin and end
     * marks.
     */
    public void onEventMainThread(RouteEvent event) {
        long now = System.currentTimeMillis();
        if (event instanceof DocumentChangedEvent || event instanceof DocumentSwitchedEvent) {
            // 开始朗读、从暂停中恢复
            DurationRecorder.onListenBegin(now);
        } else if (event instanceof PlayStartEvent || event instanceof PlayPauseEvent
                || event instanceof ReadCompleteEvent || event instanceof PlayErrorEvent) {
            // 暂停、停止、读完、出错
            DurationRecorder.onListenEnd(now);
        }
    }
}
