/*
 * Turns a ContainerMessage received from the server into a plain event. parse copies key, offset
 * and length into type, time and version, then converts each item and entry through JsonUtils,
 * dropping any that fail. Callers read the result through getters; the lists are filled only
 * during parse and are not copied on the way out.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContainerMessage;
import com.iflytek.readassistant.dependency.generated.proto.ItemMessage;
import com.iflytek.readassistant.dependency.generated.proto.TimedStringMessage;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端下发的一个同步事件：事件类型、时间、数据版本，以及涉及的听单项和听单
 */
public class SyncEventParser {
    private String eventType;
    private long time;
    private long version;
    private final List<DocumentItem> items = new ArrayList<>();
    private final List<DocumentSet> categories = new ArrayList<>();

    /**
     * 解析协议中的事件：key为事件类型，offset为时间，length为数据版本
     *
     * @return 事件；消息为空或没有事件类型时为null
     */
    public static SyncEventParser parse(ContainerMessage container) {
        // TextUtils.isEmpty rejects an empty key as well as a null one.
        if (container == null || TextUtils.isEmpty(container.key)) {
            return null;
        }
        SyncEventParser parser = new SyncEventParser();
        parser.eventType = container.key;
        parser.time = container.offset;
        parser.version = container.length;
        // Null arrays are treated as empty, leaving the lists empty instead of null.
        if (container.items != null) {
            for (ItemMessage itemMessage : container.items) {
                DocumentItem item = JsonUtils.parseItem(itemMessage);
                // Items that JsonUtils cannot parse come back null and are skipped, so three
                // messages with one bad item give two items.
                if (item != null) {
                    parser.items.add(item);
                }
            }
        }
        if (container.entries != null) {
            for (TimedStringMessage entry : container.entries) {
                DocumentSet set = JsonUtils.parseCategory(entry);
                if (set != null) {
                    // Entries are filtered the same way, so the list count can be lower than the
                    // number of entries received.
                    parser.categories.add(set);
                }
            }
        }
        return parser;
    }

    public String getEventType() {
        return eventType;
    }

    public long getTime() {
        return time;
    }

    public long getVersion() {
        return version;
    }

    /**
     * Returns the parser's own list, not a copy.
     */
    public List<DocumentItem> getItems() {
        return items;
    }

    public List<DocumentSet> getCategories() {
        return categories;
    }

    @Override
    public String toString() {
        return "SyncEventParser{eventType='" + eventType + "', version=" + version + ", items=" + items.size()
                + ", categories=" + categories.size() + '}';
    }
}
