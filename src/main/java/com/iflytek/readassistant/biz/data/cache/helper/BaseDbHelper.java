/*
 * Common base for the table helpers. Each holds a context and asks DbOpenHelper's singleton for
 * the database on every call instead of caching it. Cursor columns are read by name.
 */
package com.iflytek.readassistant.biz.data.cache.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.readassistant.biz.data.db.DbOpenHelper;

/**
 * 数据帮助类的公共部分：取数据库，读游标中的列
 */
abstract class BaseDbHelper {

    protected final Context context;

    BaseDbHelper(Context context) {
        this.context = context;
    }

    protected final SQLiteDatabase db() {
        return DbOpenHelper.getInstance(context).database();
    }

    protected static String getString(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, so a
        // schema mismatch fails at once instead of reading a wrong index.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    protected static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    protected static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    protected static double getDouble(Cursor cursor, String column) {
        return cursor.getDouble(cursor.getColumnIndexOrThrow(column));
    }
}
