/*
 * Keeps pending listen-list change events in a SQLite table whose id column gives their order.
 * insertEvents writes a batch in one transaction and stores each row id on its event. readEvents
 * loads rows in id order through an EventReadCallback filter. updateEvent and deleteEvent address
 * rows by that id, so an event must have been inserted or read first. Every call takes the
 * database from the shared DbOpenHelper instance.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.readassistant.biz.data.db.DbOpenHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.EventReadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步事件表：按发生顺序保存待上传的听单变动事件
 */
public class EventStore {

    private static final String TABLE = DbOpenHelper.TABLE_SYNC_EVENT;

    private final Context context;

    public EventStore(Context context) {
        this.context = context;
    }

    /**
     * 依次存入事件，跳过null；存入后事件带上表中的id
     */
    public void insertEvents(List<SyncEventItem> events) {
        SQLiteDatabase db = db();
        // One transaction stores the batch all or nothing. endTransaction in finally rolls back if
        // any insert throws before setTransactionSuccessful.
        db.beginTransaction();
        try {
            for (SyncEventItem event : events) {
                if (event == null) {
                    continue;
                }
                ContentValues values = toValues(event);
                // insert returns the new row id, or -1 when the row could not be written, and that
                // value becomes the event's id.
                event.setId(db.insert(TABLE, null, values));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 按发生顺序读取callback接受的前count个事件
     */
    public List<SyncEventItem> readEvents(int count, EventReadCallback callback) {
        List<SyncEventItem> events = new ArrayList<>();
        // Ordering by id returns events in insertion order.
        Cursor cursor = db().query(TABLE, null, null, null, null, null, "id");
        try {
            // The size check runs first, so no row is consumed once count events are kept.
            // Rejected rows do not count: with count 1 and the first two rows rejected, the third
            // row is returned.
            while (events.size() < count && cursor.moveToNext()) {
                SyncEventItem event = new SyncEventItem();
                event.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                event.setEventType(cursor.getString(cursor.getColumnIndexOrThrow("event_type")));
                event.setEventParams(cursor.getString(cursor.getColumnIndexOrThrow("event_params")));
                event.setSyncTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("sync_timestamp")));
                event.setInvalidCount(cursor.getInt(cursor.getColumnIndexOrThrow("invalid_count")));
                // A null callback accepts every row.
                if (callback == null || callback.accept(event)) {
                    events.add(event);
                }
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    public void updateEvent(SyncEventItem event) {
        // toValues carries no id, so the row keeps its id while all other columns are overwritten.
        db().update(TABLE, toValues(event), "id = ?", new String[]{String.valueOf(event.getId())});
    }

    public void deleteEvent(long id) {
        db().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    public void clearEvents() {
        db().delete(TABLE, null, null);
    }

    private static ContentValues toValues(SyncEventItem event) {
        ContentValues values = new ContentValues();
        values.put("event_type", event.getEventType());
        values.put("event_params", event.getEventParams());
        values.put("sync_timestamp", event.getSyncTimestamp());
        values.put("invalid_count", event.getInvalidCount());
        return values;
    }

    private SQLiteDatabase db() {
        return DbOpenHelper.getInstance(context).database();
    }
}
