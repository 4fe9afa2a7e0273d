/*
 * Static table lookup and table removal through an a_2 handle.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;

import org.a.a.a.a_2;

/**
 * 数据库表工具
 */
public final class DbTableUtils {

    private DbTableUtils() {
    }

    /**
     * 表是否存在
     */
    public static boolean tableExists(a_2 database, String tableName) {
        Cursor cursor = database.a("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * 删除表；表名只能由字母、数字和下划线组成
     */
    public static void dropTable(a_2 database, String tableName) {
        // \w matches only ASCII letters, digits and underscore, and matches() needs the whole
        // name. So "play_list" passes, while an empty name or one with quotes or spaces is
        // rejected before it is spliced into the SQL.
        if (tableName == null || !tableName.matches("\\w+")) {
            throw new IllegalArgumentException("illegal table name: " + tableName);
        }
        database.b("DROP TABLE IF EXISTS \"" + tableName + "\"");
    }
}
