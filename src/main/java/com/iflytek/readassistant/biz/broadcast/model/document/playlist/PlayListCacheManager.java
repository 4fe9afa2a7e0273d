/*
 * Keeps the read-aloud playlist in memory and restores it after restart. A play list store holds
 * the article items, and FLYSETTING holds the file-mode flag, the file document id, the broadcast
 * type and the last read index. Restore starts only on a successful NovelListEvent. It then
 * reloads a file document through NovelLoader with NovelLoadCallback, or wraps the stored items as
 * ArticleDocumentItem and calls init, which posts InitTask to the main thread. Callers write
 * through handlePlayListChanged, handleReadableChanged and clearPlayListCache, and read through
 * getPlayList and getLatestReadable. mCache is null until that event, so earlier calls update
 * settings and memory but not the store.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayErrorEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist.store.PlayListStore;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist.impl.PlayListStoreFactory;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.biz.novel.controller.loader.NovelLoader;
import com.iflytek.readassistant.biz.novel.controller.event.NovelListEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.thread.MainThread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 朗读列表持久化管理者
 */
public class PlayListCacheManager {
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile PlayListCacheManager instance;
    /**
     * 朗读列表持久化存储者
     */
    private PlayListStore mCache;

    /**
     * 是否是文件朗读
     */
    private boolean mIsFile;

    /**
     * 朗读列表
     */
    List<DocumentItem> playList = new CopyOnWriteArrayList<>();
    /**
     * 文件朗读列表id
     */
    private String mFileDocId;

    /**
     * 最后一次朗读列表的index
     */
    int mLatestReadableIndex;

    /**
     * Assigned only during restore and used to look up the file document by its id.
     */
    private NovelListController mNovelManager;

    /**
     * 朗读类型
     */
    BroadcastType mBroadcastType;

    private PlayListCacheManager() {
        // Subscribed on three channels; the handler shown here is the one for background-thread
        // events.
        EventBusHelper.register(this, EventBusChannel.MAIN_THREAD,
                EventBusChannel.BACKGROUND_THREAD, EventBusChannel.NOVEL_THREAD);
    }

    public static PlayListCacheManager getInstance() {
        if (instance == null) {
            synchronized (PlayListCacheManager.class) {
                if (instance == null) {
                    instance = new PlayListCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clamps the restored index to the list; for example, a stored 7 with 3 items, or any negative
     * value, becomes 0. InitTask is posted only when there is something to play.
     */
    final void init() {
        if (mLatestReadableIndex < 0 || mLatestReadableIndex >= playList.size()) {
            mLatestReadableIndex = 0;
        }
        Logger.info(TAG, "init() mLatestReadableIndex = " + mLatestReadableIndex);
        if (!playList.isEmpty()) {
            //通知任务在主线程执行
            MainThread.getHandler().post(new InitTask(this));
        }
    }

    /**
     * 保存文件朗读的相关设置
     */
    private void saveFileSettings() {
        // Flag and id are written together so that restore sees a matching pair; in article mode
        // the id is written as null.
        SettingsManager.getSettings("FLYSETTING").putBoolean("com.iflytek.readassistant.listenreader.business.speech.document.playlist.persistent.KEY_IS_FILE",
                mIsFile);
        SettingsManager.getSettings("FLYSETTING").putString("com.iflytek.readassistant.listenreader.business.speech.document.playlist.persistent.KEY_FILE_DOC_ID",
                mFileDocId);
    }

    /**
     * 保存朗读类型
     */
    private void saveBroadcastType() {
        // Stored as the lower-case enum name, or null when there is no type; restore turns it back
        // with BroadcastType.fromName.
        String broadcastType = mBroadcastType != null ? mBroadcastType.name().toLowerCase() : null;
        SettingsManager.getSettings("FLYSETTING").putString(
                "com.iflytek.readassistant.listenreader.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE", broadcastType);
    }

    public void onEventBackgroundThread(RouteEvent event) {
        // After a play error in article mode, the current item's article data is written to the
        // store so it survives a restart.
        if (event instanceof PlayErrorEvent) {
            if (!mIsFile) {
                // 保存当前朗读的文章
                PlayListItem articleInfo = DocumentBroadcastController.getInstance()
                        .getCurrentReadable().getArticleInfo();
                // Skipped before the store has been opened by a successful NovelListEvent, or when
                // the item carries no article data.
                if (mCache != null && articleInfo != null) {
                    mCache.save(articleInfo);
                }
            }
        } else if (event instanceof NovelListEvent) {
            //监听小说内容加载成功的事件
            NovelListEvent e = (NovelListEvent) event;
            // Failed list loads leave every field untouched.
            if (e.isSuccess()) {
                Logger.info(TAG, "init()");
                //准备好朗读存储对象
                mCache = PlayListStoreFactory.getStore();
                mCache.open();
                //读取朗读相关的设置项
                mIsFile = SettingsManager.getSettings("FLYSETTING").getBoolean(
                        "com.iflytek.readassistant.listenreader.business.speech.document.playlist.persistent.KEY_IS_FILE");
                mFileDocId = SettingsManager.getSettings("FLYSETTING").getString(
                        "com.iflytek.readassistant.listenreader.business.speech.document.playlist.persistent.KEY_FILE_DOC_ID");
                // This index may be out of range for the rebuilt list; init or getLatestReadable
                // clamps it later.
                mLatestReadableIndex = SettingsManager.getSettings("FLYSETTING")
                        .getInt("com.iflytek.readassistant.listenreader.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX");
                String type = SettingsManager.getSettings("FLYSETTING").getString(
                        "com.iflytek.readassistant.listenreader.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE");
                mBroadcastType = BroadcastType.fromName(type);
                mNovelManager = NovelListController.getInstance();
                if (mIsFile) {
                    //是文件
                    Logger.info(TAG, "init() isFile = true, mFileDocId = " + mFileDocId);
                    // An empty id ends restore with the list left empty, and init is not called.
                    if (TextUtils.isEmpty(mFileDocId)) {
                        return;
                    }
                    ContentSource fileDocument = mNovelManager
                            .getItemById(mFileDocId);
                    if (fileDocument != null) {
                        Logger.info(TAG, "init() fileDocument is not empty");
                        // The callback gets this manager, the document and the loader, and the
                        // file playlist is rebuilt from it instead of from the store.
                        NovelLoader loader = new NovelLoader(fileDocument);
                        loader.load(new NovelLoadCallback(this, fileDocument, loader));
                    } else {
                        Logger.info(TAG, "init() fileDocument is empty");
                    }
                } else {
                    Logger.info(TAG, "init() not File");
                    //不是文件，从朗读存储中读取文章信息
                    List<PlayListItem> all = mCache.getAll();
                    Iterator<PlayListItem> iterator = all.iterator();
                    while (iterator.hasNext()) {
                        PlayListItem articleInfo = iterator.next();
                        if (articleInfo == null || articleInfo.getMetaData() == null) {
                            continue;
                        }
                        ArticleDocumentItem readable = new ArticleDocumentItem(articleInfo);
                        playList.add(readable);
                    }
                    // Called only after the list is filled, so the index clamp uses the real size.
                    init();
                }
            }
        }
    }

    /**
     * 记录朗读列表
     *
     * @param readableList 朗读列表
     * @param broadcastType 朗读类型
     */
    public final void handlePlayListChanged(List<DocumentItem> readableList,
                                      BroadcastType broadcastType) {
        Logger.info(TAG, "handlePlayListChanged() readableList size = "
                + (readableList == null ? 0 : readableList.size()));
        // An empty or null list resets memory, store and settings, and returns before the
        // broadcast type is changed.
        if (readableList == null || readableList.isEmpty()) {
            //朗读列表为空，清空缓存
            clearPlayListCache();
            return;
        }
        mBroadcastType = broadcastType;
        saveBroadcastType();
        // File mode is decided by the first element alone.
        if (readableList.get(0) instanceof ArticleDocument) {
            //说明是文件朗读
            mFileDocId = ((ArticleDocument) readableList.get(0)).getContentSource().getId();
            mIsFile = true;
            playList.clear();
            playList.addAll(readableList);
            //保存设置，清空存储的文章
            saveFileSettings();
            // In file mode the store is emptied, because restore rebuilds the list from the
            // document id.
            if (mCache != null) {
                mCache.clear();
            }
        } else {
            //不是文件朗读
            mFileDocId = null;
            mIsFile = false;
            saveFileSettings();
            playList.clear();
            playList.addAll(readableList);
            // Items without article data stay in playList but are left out of the store, so after
            // a restart the list can be shorter and the saved index can point elsewhere.
            List<PlayListItem> articleInfos = new ArrayList<>();
            //不是文件，保存到朗读存储中
            for (DocumentItem readable : readableList) {
                PlayListItem articleInfo = readable.getArticleInfo();
                if (articleInfo != null) {
                    articleInfos.add(articleInfo);
                }
            }
            if (mCache != null) {
                mCache.saveAll(articleInfos);
            }
        }
    }

    /**
     * 处理当前朗读项变化
     *
     * @param currentReadableIndex 当前朗读的index
     */
    public final void handleReadableChanged(int currentReadableIndex) {
        Logger.info(TAG, "handleReadableChanged() currentReadableIndex = "
                + currentReadableIndex);
        // Any value is accepted and persisted here; range checks happen only in init and
        // getLatestReadable.
        mLatestReadableIndex = currentReadableIndex;
        SettingsManager.getSettings("FLYSETTING").putInt(
                "com.iflytek.readassistant.listenreader.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX", mLatestReadableIndex);
    }

    /**
     * 获取朗读列表
     *
     * @return 朗读列表
     */
    public final List<DocumentItem> getPlayList() {
        Logger.info(TAG, "getPlayList()");
        // Returns the live CopyOnWriteArrayList, so callers see later changes, and iteration works
        // on a snapshot taken when it starts.
        return playList;
    }

    /**
     * 获取最后一次保存的朗读数据
     *
     * @return 朗读数据
     */
    public final DocumentItem getLatestReadable() {
        Logger.info(TAG, "getLatestReadable()");
        DocumentItem latestReadable = null;
        if (!playList.isEmpty()) {
            // Example: index 5 with 2 items resets to 0. The field is updated but the setting is
            // not, so it is rewritten only by the next handleReadableChanged.
            if (mLatestReadableIndex < 0 || mLatestReadableIndex >= playList.size()) {
                mLatestReadableIndex = 0;
            }
            // Returns null only when the list is empty.
            latestReadable = playList.get(mLatestReadableIndex);
        }
        return latestReadable;
    }

    /**
     * 清除朗读列表缓存
     */
    public final void clearPlayListCache() {
        // Clears the store if it is open, then writes the reset values back to all four settings
        // so the next restore starts empty.
        Logger.info(TAG, "clearPlayListCache()");
        if (mCache != null) {
            mCache.clear();
        }
        mLatestReadableIndex = 0;
        playList.clear();
        mFileDocId = null;
        mIsFile = false;
        mBroadcastType = null;
        saveBroadcastType();
        saveFileSettings();
        SettingsManager.getSettings("FLYSETTING").putInt(
                "com.iflytek.readassistant.listenreader.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX", mLatestReadableIndex);
    }

    private static final String TAG = "PlayListCacheManager";
}
