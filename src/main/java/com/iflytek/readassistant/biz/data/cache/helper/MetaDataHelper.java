/*
 * Keeps per-article extras in one table keyed by article id, with one column per value. Every read
 * selects a single column for one id, and every write is an upsert through save, so different
 * columns for the same id accumulate in one row.
 */
package com.iflytek.readassistant.biz.data.cache.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.iflytek.readassistant.biz.data.db.DbOpenHelper;

/**
 * 文章元数据表：按文章id保存正文、播放进度、来源页面和结果来源
 */
public class MetaDataHelper extends BaseDbHelper {

    private static final String TABLE = DbOpenHelper.TABLE_ARTICLE_META;

    public MetaDataHelper(Context context) {
        super(context);
    }

    /**
     * 播放进度，没有记录时为0
     */
    public double queryProgress(String id) {
        Cursor cursor = query(id, "read_progress");
        try {
            // No row and a NULL column both give 0.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getDouble(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public String queryContent(String id) {
        return queryString(id, "content");
    }

    public String querySourcePage(String id) {
        return queryString(id, "source_page");
    }

    /**
     * 结果来源，没有记录时为defaultValue
     */
    public int queryResultFrom(String id, int defaultValue) {
        Cursor cursor = query(id, "result_from");
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : defaultValue;
        } finally {
            cursor.close();
        }
    }

    public void saveProgress(String id, double progress) {
        ContentValues values = new ContentValues();
        values.put("read_progress", progress);
        save(id, values);
    }

    public void saveContent(String id, String content) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        save(id, values);
    }

    private void save(String id, ContentValues values) {
        // Tries an update first. Zero rows changed means the id has no row yet, so the id is added
        // to the values and a row is inserted. For example, saveProgress("a", 0.5) followed by
        // saveContent("a", text) leaves one row holding both values.
        if (db().update(TABLE, values, "id = ?", new String[]{id}) == 0) {
            values.put("id", id);
            db().insert(TABLE, null, values);
        }
    }

    private String queryString(String id, String column) {
        Cursor cursor = query(id, column);
        try {
            // Null when no row exists or the column holds NULL.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private Cursor query(String id, String column) {
        // String.valueOf turns a null id into the text "null", which is then matched like any
        // other id.
        return db().query(TABLE, new String[]{column}, "id = ?", new String[]{String.valueOf(id)},
                null, null, null);
    }
}
