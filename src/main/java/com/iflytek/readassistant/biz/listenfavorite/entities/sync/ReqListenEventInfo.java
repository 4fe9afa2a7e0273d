/*
 * Collects one outgoing sync event (its type, time, and the listen items and listen lists it
 * touches) and converts it to a ReqListenEvent for upload. Callers create it with a type and time,
 * then fill it through addItem and addCategory. toReqListenEvent then turns each entry into a
 * message through SyncMessageConverter. It also implements Parcelable; the linked SyncEventItem
 * travels in the parcel but is left out of the upload message.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.dependency.generated.proto.ItemMessage;
import com.iflytek.readassistant.dependency.generated.proto.ReqListenEvent;
import com.iflytek.readassistant.dependency.generated.proto.TimedStringMessage;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 校验通过、待上传的同步事件：事件类型、发生时间，以及事件涉及的听单项和听单（取自本地数据库）
 */
public class ReqListenEventInfo implements Parcelable {
    /**
     * 对应的事件表记录
     */
    private SyncEventItem eventItem;
    private String eventType;
    private long time;
    private ArrayList<DocumentItem> items = new ArrayList<>();
    private ArrayList<DocumentSet> categories = new ArrayList<>();

    public ReqListenEventInfo(String eventType, long time) {
        this.eventType = eventType;
        this.time = time;
    }

    @SuppressWarnings("unchecked")
    private ReqListenEventInfo(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them: event item, type, time,
        // items, then lists. Changing one side without the other corrupts every later field.
        eventItem = in.readParcelable(SyncEventItem.class.getClassLoader());
        eventType = in.readString();
        time = in.readLong();
        // The unchecked casts rely on writeToParcel having written these fields as ArrayLists.
        items = (ArrayList<DocumentItem>) in.readSerializable();
        categories = (ArrayList<DocumentSet>) in.readSerializable();
    }

    public SyncEventItem getEventItem() {
        return eventItem;
    }

    public void setEventItem(SyncEventItem eventItem) {
        this.eventItem = eventItem;
    }

    public String getEventType() {
        return eventType;
    }

    public void addItem(DocumentItem item) {
        items.add(item);
    }

    /**
     * Returns the live internal list, so changes made by the caller show up in the upload.
     */
    public List<DocumentItem> getItems() {
        return items;
    }

    public void addCategory(DocumentSet category) {
        categories.add(category);
    }

    /**
     * 上传的协议事件：key为事件类型，offset为发生时间，items为听单项，entries为听单
     *
     * @return 协议事件；info为空或没有事件类型时为null
     */
    public static ReqListenEvent toReqListenEvent(ReqListenEventInfo info) {
        // Only a null type is rejected here; an empty string passes and becomes the key.
        if (info == null || info.eventType == null) {
            return null;
        }
        ReqListenEvent event = new ReqListenEvent();
        event.key = info.eventType;
        event.offset = info.time;
        // Arrays are sized from the lists, so empty lists give zero-length arrays rather than
        // null; two items and no lists give items of length 2 and entries of length 0.
        ItemMessage[] itemMessages = new ItemMessage[info.items.size()];
        for (int i = 0; i < itemMessages.length; i++) {
            itemMessages[i] = SyncMessageConverter.toItemMessage(info.items.get(i));
        }
        event.items = itemMessages;
        TimedStringMessage[] categoryMessages = new TimedStringMessage[info.categories.size()];
        for (int i = 0; i < categoryMessages.length; i++) {
            categoryMessages[i] = SyncMessageConverter.toCategoryMessage(info.categories.get(i));
        }
        event.entries = categoryMessages;
        return event;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(eventItem, flags);
        dest.writeString(eventType);
        dest.writeLong(time);
        // Written as Serializable, so every DocumentItem and DocumentSet in the lists must be
        // Serializable, or writing throws at runtime.
        dest.writeSerializable(items);
        dest.writeSerializable(categories);
    }

    public static final Creator<ReqListenEventInfo> CREATOR = new Creator<ReqListenEventInfo>() {
        @Override
        public ReqListenEventInfo createFromParcel(Parcel in) {
            return new ReqListenEventInfo(in);
        }

        @Override
        public ReqListenEventInfo[] newArray(int size) {
            return new ReqListenEventInfo[size];
        }
    };

    @Override
    public String toString() {
        return "ReqListenEventInfo{eventType='" + eventType + "', time=" + time + ", items=" + items.size()
                + ", categories=" + categories.size() + '}';
    }
}
