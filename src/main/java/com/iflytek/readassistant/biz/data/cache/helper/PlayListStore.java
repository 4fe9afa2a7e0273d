/*
 * Writes play-list entries to the play-list table, keyed by key_id. The source enum is stored by
 * name and the article metadata as Gson JSON.
 */
package com.iflytek.readassistant.biz.data.cache.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.iflytek.readassistant.biz.data.db.DbOpenHelper;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;

/**
 * 播放列表表：文章以JSON保存
 */
public class PlayListStore extends BaseDbHelper {

    private static final Gson GSON = new Gson();

    public PlayListStore(Context context) {
        super(context);
    }

    /**
     * 插入；keyId已存在时替换
     */
    public void insertItem(PlayListItem item) {
        ContentValues values = new ContentValues();
        values.put("key_id", item.getKeyId());
        values.put("source", item.getSource() == null ? null : item.getSource().name());
        values.put("client_type", item.getClientType());
        values.put("article", item.getMetaData() == null ? null : GSON.toJson(item.getMetaData()));
        values.put("update_time", item.getUpdateTime());
        // Replacement rewrites all five columns, so a null source or metadata clears what was
        // stored before.
        db().insertWithOnConflict(DbOpenHelper.TABLE_PLAY_LIST, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
