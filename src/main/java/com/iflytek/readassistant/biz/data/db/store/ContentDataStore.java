/*
 * Stores ContentSource objects as Gson JSON rows in the content_source table, keyed by id, with
 * the refresh time copied to update_time. All reads and writes go through DbOpenHelper.database()
 * and run on the calling thread. Only loadAll moves the query to the background handler and
 * delivers the outcome on the main handler. Rows whose JSON no longer parses are skipped on read
 * instead of failing the whole read.
 */
package com.iflytek.readassistant.biz.data.db.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.iflytek.readassistant.biz.data.db.DbOpenHelper;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.thread.ThreadHelper;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架数据：应用数据库content_source表中每本书（本地文档或书城书籍）一行，以id为键，内容为ContentSource的JSON
 */
public class ContentDataStore {
    private static final String TAG = "ContentDataStore";

    private static final String TABLE = DbOpenHelper.TABLE_CONTENT_SOURCE;
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_UPDATE_TIME = "update_time";
    private static final String COLUMN_DATA = "data";

    private static final Gson GSON = new Gson();

    private final DbOpenHelper openHelper;

    public ContentDataStore(Context context) {
        // The store holds the helper of the application context current at construction.
        openHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * 在后台线程读取全部数据，结果在主线程回调
     */
    public void loadAll(final ResultListener<List<ContentSource>> listener) {
        ThreadHelper.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                List<ContentSource> items = null;
                String error = null;
                try {
                    items = queryAll();
                } catch (RuntimeException e) {
                    Logger.error(TAG, "loadAll()| error", e);
                    // String.valueOf turns a null message into the text "null", so any caught
                    // exception still selects the error branch below.
                    error = String.valueOf(e.getMessage());
                }
                final List<ContentSource> result = items;
                final String errorDesc = error;
                // The outcome is posted to the main handler. The listener null check happens
                // there, so the query runs even when nobody listens.
                ThreadHelper.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (errorDesc == null) {
                            listener.onResult(result);
                        } else {
                            listener.onError("801706", errorDesc);
                        }
                    }
                });
            }
        });
    }

    /**
     * @return 该id的项，没有时为null
     */
    public ContentSource queryByKey(String id) {
        if (id == null) {
            return null;
        }
        Cursor cursor = openHelper.database().query(TABLE, new String[]{COLUMN_DATA},
                COLUMN_ID + " = ?", new String[]{id}, null, null, null);
        try {
            // A row whose JSON fails to parse yields null, the same as a missing id.
            return cursor.moveToFirst() ? fromJson(cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * @return 全部项，按加入顺序；不为null
     */
    public List<ContentSource> queryAll() {
        List<ContentSource> items = new ArrayList<ContentSource>();
        Cursor cursor = openHelper.database().query(TABLE, new String[]{COLUMN_DATA},
                null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                ContentSource item = fromJson(cursor.getString(0));
                // Unparsable rows are logged in fromJson and left out, so the list can be shorter
                // than the table.
                if (item != null) {
                    items.add(item);
                }
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * 加入一项，同id的项被替换
     */
    public void insert(ContentSource item) {
        if (item == null || item.getId() == null) {
            return;
        }
        // CONFLICT_REPLACE on the id primary key makes this an upsert: an existing row with the
        // same id is removed and the new one is written.
        openHelper.database().insertWithOnConflict(TABLE, null, toValues(item),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 更新已有的项，不存在时不加入
     */
    public void update(ContentSource item) {
        if (item == null || item.getId() == null) {
            return;
        }
        // Matches by id only. Zero matched rows is not an error, so an unknown id changes nothing.
        openHelper.database().update(TABLE, toValues(item), COLUMN_ID + " = ?",
                new String[]{item.getId()});
    }

    public void deleteByKey(String id) {
        if (id == null) {
            return;
        }
        openHelper.database().delete(TABLE, COLUMN_ID + " = ?", new String[]{id});
    }

    public void deleteList(List<ContentSource> items) {
        if (items == null) {
            return;
        }
        SQLiteDatabase db = openHelper.database();
        // One transaction covers the whole list: either every matching row is deleted or, if a
        // delete throws, none are. Null items and null ids are skipped.
        db.beginTransaction();
        try {
            for (ContentSource item : items) {
                if (item != null && item.getId() != null) {
                    db.delete(TABLE, COLUMN_ID + " = ?", new String[]{item.getId()});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static ContentValues toValues(ContentSource item) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, item.getId());
        // update_time is written here, but reads in this class use only the data column, which
        // restores the whole object including its refresh time.
        values.put(COLUMN_UPDATE_TIME, item.getRefreshTime());
        values.put(COLUMN_DATA, GSON.toJson(item));
        return values;
    }

    private static ContentSource fromJson(String json) {
        try {
            return GSON.fromJson(json, ContentSource.class);
        } catch (JsonParseException e) {
            Logger.error(TAG, "fromJson()| bad row", e);
            return null;
        }
    }
}
