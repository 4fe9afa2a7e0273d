/*
 * Owns the app's single SQLite database. It creates seven tables and, on first creation or on a
 * version change, runs a fixed list of DbUpgrader objects against it. getInstance hands out one
 * shared helper per application context, and store classes reach the database through database().
 * While onCreate, onUpgrade or onDowngrade runs, the database being opened is parked in
 * upgradingDatabase, so upgraders that call back into database() get that same object instead of
 * reopening it. Each upgrader gets init first, then shouldUpgrade, and only on true does it get
 * execUpgrade followed by deleteOldData.
 */
package com.iflytek.readassistant.biz.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.readassistant.biz.data.db.upgrade.DbUpgrader;
import com.iflytek.readassistant.biz.data.db.upgrade.DocumentSetUpgradeHelper;
import com.iflytek.readassistant.biz.data.db.upgrade.PlayListUpgradeHelperV4;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.ContextHolder;

import org.a.a.a.a_2;

/**
 * 应用数据库：听单、听单项与关联、同步事件、播放列表、文章元数据、本地内容源。
 * <p>
 * 新建数据库时建表后执行各升级助手（建立默认听单）；升级时依次询问各升级助手是否需要升级，
 * 需要的执行升级并清理旧数据。升级过程中各数据帮助类通过{@link #database()}取得正在升级的数据库
 */
public final class DbOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "DbOpenHelper";

    private static final String DB_NAME = "readassistant.db";
    /**
     * 版本5起有听单（默认听单）
     */
    private static final int DB_VERSION = 5;

    /**
     * Table names are public so that store classes name the same tables as the schema below.
     */
    public static final String TABLE_DOCUMENT_ITEM = "document_item";
    public static final String TABLE_DOCUMENT_SET = "document_set";
    public static final String TABLE_DOCUMENT_SET_ITEM = "document_set_item";
    public static final String TABLE_SYNC_EVENT = "sync_event";
    public static final String TABLE_PLAY_LIST = "play_list";
    public static final String TABLE_ARTICLE_META = "article_meta";
    public static final String TABLE_CONTENT_SOURCE = "content_source";

    /**
     * Every statement uses IF NOT EXISTS, so the same list can run on both creation and upgrade.
     * Missing tables are added, and existing tables and their rows are left unchanged; a column
     * added here is not added to a table that already exists.
     */
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS " + TABLE_DOCUMENT_ITEM + " (id TEXT PRIMARY KEY, server_id TEXT,"
                    + " extra_server_id TEXT, cloud_doc_id TEXT, source_type TEXT, origin_url TEXT, extra TEXT,"
                    + " article TEXT, create_time INTEGER, update_time INTEGER, read_progress REAL,"
                    + " item_order INTEGER, version INTEGER)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_DOCUMENT_SET + " (id TEXT PRIMARY KEY, name TEXT,"
                    + " description TEXT, cover_url TEXT, create_time INTEGER, sync_time INTEGER)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_DOCUMENT_SET_ITEM + " (id TEXT PRIMARY KEY,"
                    + " document_set_id TEXT, document_id TEXT, item_order INTEGER)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_SYNC_EVENT + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " event_type TEXT, event_params TEXT, sync_timestamp INTEGER, invalid_count INTEGER)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_PLAY_LIST + " (key_id TEXT PRIMARY KEY, source TEXT,"
                    + " client_type TEXT, article TEXT, update_time INTEGER)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_ARTICLE_META + " (id TEXT PRIMARY KEY, content TEXT,"
                    + " read_progress REAL, source_page TEXT, result_from INTEGER)",
            "CREATE TABLE IF NOT EXISTS " + TABLE_CONTENT_SOURCE + " (id TEXT PRIMARY KEY, data TEXT,"
                    + " update_time INTEGER)"
    };

    /**
     * volatile so that the unlocked first read in getInstance sees a fully built helper published
     * by another thread.
     */
    private static volatile DbOpenHelper instance;

    /**
     * 建表或升级时正在使用的数据库，其余时间为null
     */
    private SQLiteDatabase upgradingDatabase;

    /**
     * 建立本实例的应用上下文
     */
    private final Context appContext;

    private DbOpenHelper(Context appContext) {
        super(appContext, DB_NAME, null, DB_VERSION);
        this.appContext = appContext;
    }

    /**
     * 数据库属于当前进程的Application；Application重新创建后（如测试中）换用新的
     */
    public static DbOpenHelper getInstance(Context context) {
        Context appContext = currentApplication(context);
        DbOpenHelper helper = instance;
        if (helper == null || helper.appContext != appContext) {
            // Double-checked locking: the fast path reads instance once without a lock. The test
            // is repeated inside the lock, so two threads that both saw a stale helper build only
            // one replacement.
            synchronized (DbOpenHelper.class) {
                if (instance == null || instance.appContext != appContext) {
                    instance = new DbOpenHelper(appContext);
                }
                helper = instance;
            }
        }
        return helper;
    }

    private static Context currentApplication(Context context) {
        try {
            return ContextHolder.getContext();
        } catch (IllegalStateException e) {
            // ContextHolder throws IllegalStateException when it holds no context yet. The
            // fallback then uses the caller's application context, or the caller's context itself
            // when that is null, so context must be non-null on this path.
            return context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * 可读写的数据库；建表或升级过程中为正在升级的数据库
     */
    public synchronized SQLiteDatabase database() {
        // Upgraders run inside getWritableDatabase, and calling it again from there would be a
        // recursive open, which SQLiteOpenHelper rejects, so the database under upgrade is
        // returned instead. This method and the callbacks lock the same monitor, which is
        // reentrant for the upgrading thread.
        if (upgradingDatabase != null) {
            return upgradingDatabase;
        }
        return getWritableDatabase();
    }

    @Override
    public synchronized void onCreate(SQLiteDatabase db) {
        Logger.debug(TAG, "onCreate()");
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
        runUpgraders(db, DB_VERSION);
    }

    @Override
    public synchronized void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug(TAG, "onUpgrade() oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        // Re-running the CREATE statements first makes sure tables introduced after oldVersion
        // exist before any upgrader reads or writes them.
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
        // Only newVersion reaches the upgraders; oldVersion is logged but not passed on, so each
        // upgrader must detect its starting state from the database itself.
        runUpgraders(db, newVersion);
    }

    @Override
    public synchronized void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug(TAG, "onDowngrade() oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        // shouldUpgrade is not consulted on downgrade, so every upgrader's onDowngrade runs
        // unconditionally after its init.
        upgradingDatabase = db;
        try {
            a_2 database = new a_2(db);
            for (DbUpgrader upgrader : createUpgraders()) {
                upgrader.init();
                upgrader.onDowngrade(database);
            }
        } finally {
            // Cleared in finally, so after a failing callback database() goes back to
            // getWritableDatabase instead of handing out the callback's database.
            upgradingDatabase = null;
        }
    }

    private void runUpgraders(SQLiteDatabase db, int newVersion) {
        upgradingDatabase = db;
        try {
            a_2 database = new a_2(db);
            for (DbUpgrader upgrader : createUpgraders()) {
                upgrader.init();
                // Upgraders run in array order and share one a_2 wrapper. If one throws, the rest
                // are skipped and the exception propagates out of the open callback.
                if (upgrader.shouldUpgrade(database, newVersion)) {
                    upgrader.execUpgrade(database);
                    upgrader.deleteOldData(database);
                }
            }
        } finally {
            upgradingDatabase = null;
        }
    }

    private static DbUpgrader[] createUpgraders() {
        // A fresh array of new upgraders is built on every call, so no upgrader state carries over
        // between runs. PlayListUpgradeHelperV4 always runs before DocumentSetUpgradeHelper.
        return new DbUpgrader[]{new PlayListUpgradeHelperV4(), new DocumentSetUpgradeHelper()};
    }
}
