/*
 * Rebuilds the app's database file as a version-4 database with old document and playlist rows,
 * then lets DbOpenHelper open it again so the upgrade runs. The result is checked in two ways:
 * through the app's own list APIs, where the old documents must sit in the default list in a set
 * order, and through raw SQL on the upgraded database, where recognised playlist rows must appear
 * in play_list with title, content, source and progress, and the old table must be gone.
 * tableExists reads sqlite_master to confirm the drop.
 */
package com.iflytek.readassistant.biz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.readassistant.biz.data.db.DbOpenHelper;
import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * 数据库升级：旧版本（版本4）的数据库在应用下次打开时升级，旧文档归入新建的"默认听单"，旧播放列表表迁入新的播放列表后删除
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DataUpgradeTest {

    /**
     * Category id of the default list, used both to fetch the category and to list its documents.
     */
    private static final String DEFAULT_LIST = "1620F99D1181B863141EAC3B13FFC464";

    @Test
    public void oldDatabaseGetsTheDefaultListAndTheNewPlayList() {
        Context app = RuntimeEnvironment.getApplication();
        // 像应用退出后换成旧版本留下的数据库：关闭数据库，写入版本4的数据库
        DbOpenHelper.getInstance(app).close();
        // The test depends on this being the file name DbOpenHelper opens.
        File file = app.getDatabasePath("readassistant.db");
        // Deleting first means the old schema starts from nothing, even if the app had already
        // created a current database.
        SQLiteDatabase.deleteDatabase(file);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE document_item (id TEXT PRIMARY KEY, server_id TEXT, extra_server_id TEXT,"
                + " cloud_doc_id TEXT, source_type TEXT, origin_url TEXT, extra TEXT, article TEXT, create_time INTEGER,"
                + " update_time INTEGER, read_progress REAL, item_order INTEGER, version INTEGER)");
        // Two user_edit documents: old-1 with create_time 100 and item_order 1, old-2 with
        // create_time 200 and item_order 2.
        old.execSQL("INSERT INTO document_item (id, source_type, article, create_time, item_order, version)"
                + " VALUES ('old-1', 'user_edit', '{\"id\":\"old-1\",\"title\":\"旧文章一\",\"content\":\"一。\"}', 100, 1, 1),"
                + " ('old-2', 'user_edit', '{\"id\":\"old-2\",\"title\":\"旧文章二\",\"content\":\"二。\"}', 200, 2, 1)");
        // Old playlist table; type, title and json decide what the migration makes of each row.
        old.execSQL("CREATE TABLE playlist (id TEXT, type TEXT, title TEXT, json TEXT, docId TEXT, extra TEXT,"
                + " updateTime INTEGER, speaker TEXT, progress TEXT)");
        // Four rows: h1 is user_edit with progress 0.5 in its progress column; h2 has a type that
        // is not recognised; h2b has broken JSON; h3 is a favorite whose title, content, source
        // and percent live in its json column.
        old.execSQL("INSERT INTO playlist VALUES ('h1', 'user_edit', '自己输入的', '{\"content\":\"自己输入的文字\"}',"
                + " NULL, NULL, 300, NULL, '{\"progress\":0.5}'), ('h2', 'unknown_type', 'x', '{}', NULL, NULL, 400, NULL, NULL),"
                + " ('h2b', 'user_edit', '坏的', '{\"content\":', NULL, NULL, 450, NULL, NULL),"
                + " ('h3', 'favorite', '列中的标题', '{\"title\":\"收藏的标题\",\"content\":\"收藏的正文\",\"source\":\"url_parse\","
                + "\"percent\":0.25,\"updateTime\":500}', NULL, NULL, 600, NULL, NULL)");
        // Sets the schema version to 4 so that the next open runs the upgrade from version 4.
        old.setVersion(4);
        // Closed so that the helper opens the file fresh and sees version 4.
        old.close();
        // Setting under the old key as an earlier install would leave it, present while the
        // upgrade runs.
        SettingsManager.getSettings("FLYSETTING").putString(
                "com.iflytek.readassistant.listenreader.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE",
                "ARTICLE_DOC");

        // 旧文档按加入顺序归入默认听单
        DocumentSet defaultList = ListItemHelper.getCategory(DEFAULT_LIST);
        assertEquals("默认听单", defaultList.getName());
        List<String> titles = new ArrayList<>();
        for (DocumentItem item : DocumentListController.getInstance().getItemsByCategory(DEFAULT_LIST)) {
            titles.add(item.getTitle());
        }
        // old-2 comes before old-1, the reverse of both create_time and item_order.
        assertEquals(Arrays.asList("旧文章二", "旧文章一"), titles);

        // 旧播放列表中认识的条目迁入新的播放列表（损坏的条目跳过，后面的照样迁入），旧表删除
        SQLiteDatabase db = DbOpenHelper.getInstance(app).database();
        // Ordering by update_time fixes the row order; h1's 300 is below h3's time whether h3
        // keeps 600 from its column or 500 from its json.
        Cursor cursor = db.rawQuery("SELECT source, article FROM play_list ORDER BY update_time", null);
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            // The article column holds JSON, and readProgress is where the old progress or percent
            // ends up.
            JsonObject article = JsonParser.parseString(cursor.getString(1)).getAsJsonObject();
            rows.add(cursor.getString(0) + " " + article.get("title").getAsString() + " "
                    + article.get("content").getAsString() + " " + article.get("readProgress").getAsDouble());
        }
        cursor.close();
        // h1 keeps title, text and 0.5; h3 takes its title from json, not from its title column,
        // with source url_parse and 0.25; h2 and h2b are skipped without stopping the rows after
        // them.
        assertEquals(Arrays.asList("user_edit 自己输入的 自己输入的文字 0.5", "url_parse 收藏的标题 收藏的正文 0.25"), rows);
        // The old playlist table must be dropped after its rows are moved.
        assertFalse(tableExists(db, "playlist"));
    }

    private static boolean tableExists(SQLiteDatabase db, String table) {
        // The table name is bound as a parameter; a table exists exactly when a row matches.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            // moveToFirst returns false on an empty result, and the finally block closes the
            // cursor on both paths.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
