/*
 * One queued listen-list change as stored in the event table: its row id, type, JSON parameters,
 * time in milliseconds, and how often the server rejected it. Plain getters and setters carry the
 * fields, and Parcelable lets the whole row travel, for example inside ReqListenEventInfo.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待同步的听单变动事件，保存在事件表中
 */
public class SyncEventItem implements Parcelable {
    /**
     * 事件表中的id，尚未存入时为0
     */
    private long id;
    /**
     * 事件类型，如add_article
     */
    private String eventType;
    /**
     * 事件参数（JSON）
     */
    private String eventParams;
    /**
     * 事件发生的时间，毫秒
     */
    private long syncTimestamp;
    /**
     * 上传时被服务端判为无效的次数
     */
    private int invalidCount;

    /**
     * Fields start at their defaults, so id is 0 (not yet stored) and invalidCount is 0 until set.
     */
    public SyncEventItem() {
    }

    private SyncEventItem(Parcel in) {
        // Must read in the same order writeToParcel writes: id, type, params, timestamp, invalid
        // count.
        id = in.readLong();
        eventType = in.readString();
        eventParams = in.readString();
        syncTimestamp = in.readLong();
        invalidCount = in.readInt();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventParams() {
        return eventParams;
    }

    public void setEventParams(String eventParams) {
        this.eventParams = eventParams;
    }

    public long getSyncTimestamp() {
        return syncTimestamp;
    }

    public void setSyncTimestamp(long syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }

    public int getInvalidCount() {
        return invalidCount;
    }

    public void setInvalidCount(int invalidCount) {
        this.invalidCount = invalidCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the parcel constructor; a new field must be added at the
        // same position in both places.
        dest.writeLong(id);
        dest.writeString(eventType);
        dest.writeString(eventParams);
        dest.writeLong(syncTimestamp);
        dest.writeInt(invalidCount);
    }

    public static final Creator<SyncEventItem> CREATOR = new Creator<SyncEventItem>() {
        @Override
        public SyncEventItem createFromParcel(Parcel in) {
            return new SyncEventItem(in);
        }

        @Override
        public SyncEventItem[] newArray(int size) {
            return new SyncEventItem[size];
        }
    };

    @Override
    public String toString() {
        // Includes the full parameter JSON, so log lines can be long.
        return "SyncEventItem{id=" + id + ", eventType='" + eventType + "', eventParams='" + eventParams
                + "', syncTimestamp=" + syncTimestamp + ", invalidCount=" + invalidCount + '}';
    }
}
