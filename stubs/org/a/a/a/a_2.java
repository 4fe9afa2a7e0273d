/* Stand-in for an obfuscated greenDAO-like ORM (org.a.a.a): its Database wrapper, here a thin wrapper over
 * Android's SQLiteDatabase. The upgrade helpers read through a(sql, args) (rawQuery). */
package org.a.a.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库：包装一个SQLiteDatabase
 */
public class a_2 {

    private final SQLiteDatabase database;

    public a_2(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * 查询，即SQLiteDatabase.rawQuery
     *
     * @param sql  查询语句，值用?占位
     * @param args 占位的值，可为null
     */
    public Cursor a(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    /**
     * 执行一条不返回结果的语句，即SQLiteDatabase.execSQL
     */
    public void b(String sql) {
        database.execSQL(sql);
    }
}
