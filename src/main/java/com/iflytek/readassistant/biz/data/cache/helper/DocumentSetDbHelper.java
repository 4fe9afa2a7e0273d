/*
 * Stores listening lists (DocumentSet) in their own table, one row per set holding name,
 * description, cover URL, creation time and sync time. toValues and fromCursor mirror each other
 * exactly, so a new field has to be added to both.
 */
package com.iflytek.readassistant.biz.data.cache.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.readassistant.biz.data.db.DbOpenHelper;
import com.iflytek.readassistant.biz.data.entities.DocumentSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 听单表
 */
public class DocumentSetDbHelper extends BaseDbHelper {

    private static final String TABLE = DbOpenHelper.TABLE_DOCUMENT_SET;

    public DocumentSetDbHelper(Context context) {
        super(context);
    }

    public DocumentSet queryById(String id) {
        // A null id short-circuits to null without a query.
        if (id == null) {
            return null;
        }
        Cursor cursor = db().query(TABLE, null, "id = ?", new String[]{id}, null, null, null);
        try {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 全部听单，按创建时间排列
     */
    public List<DocumentSet> queryAll() {
        List<DocumentSet> sets = new ArrayList<>();
        // Ordered by create_time, then rowid for equal times; an empty table gives an empty list,
        // never null.
        Cursor cursor = db().query(TABLE, null, null, null, null, null, "create_time, rowid");
        try {
            while (cursor.moveToNext()) {
                sets.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return sets;
    }

    /**
     * 插入；id已存在时替换
     */
    public void insert(DocumentSet set) {
        // Replacing on conflict rewrites the whole row, so values unset on the object overwrite
        // the stored ones.
        db().insertWithOnConflict(TABLE, null, toValues(set), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(DocumentSet set) {
        // Keyed on set.getId(); no matching row means no change.
        db().update(TABLE, toValues(set), "id = ?", new String[]{set.getId()});
    }

    public void delete(String id) {
        db().delete(TABLE, "id = ?", new String[]{id});
    }

    public void deleteAll() {
        // Clears only this table; the set-item link table is left as it is.
        db().delete(TABLE, null, null);
    }

    private static ContentValues toValues(DocumentSet set) {
        ContentValues values = new ContentValues();
        values.put("id", set.getId());
        values.put("name", set.getName());
        values.put("description", set.getDescription());
        values.put("cover_url", set.getCoverUrl());
        values.put("create_time", set.getCreateTime());
        values.put("sync_time", set.getSyncTime());
        return values;
    }

    private static DocumentSet fromCursor(Cursor cursor) {
        DocumentSet set = new DocumentSet();
        set.setId(getString(cursor, "id"));
        set.setName(getString(cursor, "name"));
        set.setDescription(getString(cursor, "description"));
        set.setCoverUrl(getString(cursor, "cover_url"));
        set.setCreateTime(getLong(cursor, "create_time"));
        set.setSyncTime(getLong(cursor, "sync_time"));
        return set;
    }
}
