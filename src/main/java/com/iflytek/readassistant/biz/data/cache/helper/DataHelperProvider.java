/*
 * Hands out one shared instance of each data helper and store, created lazily on first request and
 * kept in static fields for the life of the process. Each getter checks its field, and if it is
 * null takes the class lock and checks again before constructing, so simultaneous first calls
 * build only one object. The Context passed in is used only by the call that constructs the
 * instance; later calls ignore it and return the cached object. The generic DatabaseCache factory
 * is the exception: it builds a fresh object on every call.
 */
package com.iflytek.readassistant.biz.data.cache.helper;

import android.content.Context;

import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.EventStore;
import com.iflytek.readassistant.biz.upload.DatabaseCache;

/**
 * 数据帮助类的提供类，以单例方式为外部提供各数据帮助类。
 * 
 */
public class DataHelperProvider {
	
	/**
	 * Each field stays null until its getter first runs, then holds that one instance from then
	 * on; nothing here ever clears or replaces it.
	 */
	private static EntityHelper entityHelper;
	private static RecordDataHelper recordDataHelper;
	private static PlayListStore playListStore;
	private static EventStore eventStore;
	private static CacheDataHelper cacheDataHelper;
	private static MetaDataHelper metaDataHelper;
	private static DocumentDbHelper documentDbHelper;
	private static DocumentSetItemDbHelper documentSetItemDbHelper;
	private static DocumentSetDbHelper documentSetDbHelper;
	
	public static EntityHelper getEntityHelper(Context context) {
		if (entityHelper == null) {
			synchronized (DataHelperProvider.class) {
				// The second null check inside the lock stops a thread that waited on the lock
				// from building a second instance after another thread has already built one.
				if(entityHelper == null){
					entityHelper = new EntityHelper(context);
				}
			}
		}
		return entityHelper;
	}

	public static RecordDataHelper getRecordDataHelper(Context context) {
		if (recordDataHelper == null) {
			synchronized (DataHelperProvider.class) {
				if(recordDataHelper == null){
					recordDataHelper = new RecordDataHelper(context);
				}
			}
		}
		return recordDataHelper;
	}

	public static PlayListStore getPlayListStore(Context context) {
		if (playListStore == null) {
			synchronized (DataHelperProvider.class) {
				if(playListStore == null){
					playListStore = new PlayListStore(context);
				}
			}
		}
		return playListStore;
	}

	/**
	 * The method name differs from the type it returns, but it caches and returns the single
	 * EventStore exactly as the other getters do.
	 */
	public static EventStore getListenFavoriteSyncHelper(Context context) {
		if (eventStore == null) {
			synchronized (DataHelperProvider.class) {
				if (eventStore == null) {
					eventStore = new EventStore(context);
				}
			}
		}
		return eventStore;
	}

	public static CacheDataHelper getCacheDataHelper(Context context) {
		if (cacheDataHelper == null) {
			synchronized (DataHelperProvider.class) {
				if(cacheDataHelper == null){
					cacheDataHelper = new CacheDataHelper(context);
				}
			}
		}
		return cacheDataHelper;
	}

	public static MetaDataHelper getMetaDataHelper(Context context) {
		if (metaDataHelper == null) {
			synchronized (DataHelperProvider.class) {
				if(metaDataHelper == null){
					metaDataHelper = new MetaDataHelper(context);
				}
			}
		}
		return metaDataHelper;
	}

	public static DocumentDbHelper getDocumentDbHelper(Context context) {
		if (documentDbHelper == null) {
			synchronized (DataHelperProvider.class) {
				if(documentDbHelper == null){
					documentDbHelper = new DocumentDbHelper(context);
				}
			}
		}
		return documentDbHelper;
	}

	public static DocumentSetItemDbHelper getDocumentSetItemDbHelper(Context context) {
		if (documentSetItemDbHelper == null) {
			synchronized (DataHelperProvider.class) {
				if(documentSetItemDbHelper == null){
					documentSetItemDbHelper = new DocumentSetItemDbHelper(context);
				}
			}
		}
		return documentSetItemDbHelper;
	}

	public static DocumentSetDbHelper getDocumentSetDbHelper(Context context) {
		if (documentSetDbHelper == null) {
			synchronized (DataHelperProvider.class) {
				if(documentSetDbHelper == null){
					documentSetDbHelper = new DocumentSetDbHelper(context);
				}
			}
		}
		return documentSetDbHelper;
	}

	/**
	 * Not cached: every call constructs a new DatabaseCache with the given type parameters, so
	 * callers that need shared state must keep the returned object themselves.
	 */
	public static <PARAM, DATA, DB_DATA> DatabaseCache<PARAM, DATA, DB_DATA> createHelper(
			Context context) {
		return new DatabaseCache<PARAM, DATA, DB_DATA>(context);
	}
}
