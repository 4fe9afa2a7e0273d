/*
 * Keeps the listen-favorites list in step with the server by turning launch, login changes and
 * local edits into Intents that start SyncService. Each Intent carries one of the ACTION_
 * constants and, where needed, EXTRA_ payloads. A singleton instance listens on the login channel,
 * and also on the DB channel while the local database is still loading; every other method is
 * static. The create*Item methods build SyncEventItem records that callers pass to handleEvent(s),
 * and the notify* methods let request code report upload and update outcomes back to the service.
 * The client data version lives in the "FLYSETTING" settings under KEY_CLIENT_DATA_VERSION.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.helper.DataHelperProvider;
import com.iflytek.readassistant.biz.detailpage.ui.RequestParamBuilder;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.share.event.ClearDbEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.EventStore;
import com.iflytek.readassistant.biz.session.user.LoginChangedEvent;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收听收藏同步模块入口类
 */
public class SyncHelper {

	/**
	 * 日志tag
	 */
	static final String TAG = "SyncHelper";

	/**
	 * The action strings are package-private so SyncService in this package can match an Intent's
	 * action to its handling. Every Intent built here targets that same service class.
	 */
	static final String ACTION_HANDLE_LAUNCH = "com.iflytek.readassistant.listenreader.sync.HANDLE_LAUNCH";

	static final String ACTION_HANDLE_LOGIN = "com.iflytek.readassistant.listenreader.sync.HANDLE_LOGIN";

	static final String ACTION_HANDLE_LOGOUT = "com.iflytek.readassistant.listenreader.sync.HANDLE_LOGOUT";

	static final String ACTION_HANDLE_EVENT = "com.iflytek.readassistant.listenreader.sync.HANDLE_EVENT";

	static final String ACTION_HANDLE_CLEAR_SYNC_DB = "com.iflytek.readassistant.listenreader.HANDLE_CLEAR_SYNC_DB";

	static final String ACTION_HANDLE_UPLOAD_SUCCESS = "com.iflytek.readassistant.listenreader.HANDLE_UPLOAD_SUCCESS";

	static final String ACTION_HANDLE_UPLOAD_VITAL_ERROR = "com.iflytek.readassistant.listenreader.HANDLE_UPLOAD_VITAL_ERROR";

	static final String ACTION_HANDLE_UPLOAD_ERROR = "com.iflytek.readassistant.listenreader.HANDLE_UPLOAD_ERROR";

	static final String ACTION_HANDLE_INCREMENTAL_UPDATE_SUCCESS = "com.iflytek.readassistant.listenreader.HANDLE_INCREMENTAL_UPDATE_SUCCESS";

	static final String ACTION_HANDLE_INCREMENTAL_UPDATE_ERROR = "com.iflytek.readassistant.listenreader.HANDLE_INCREMENTAL_UPDATE_ERROR";

	static final String ACTION_HANDLE_FULL_UPDATE_ERROR = "com.iflytek.readassistant.listenreader.HANDLE_FULL_UPDATE_ERROR";

	static final String ACTION_HANDLE_FULL_UPDATE_SUCCESS = "com.iflytek.readassistant.listenreader.HANDLE_FULL_UPDATE_SUCCESS";

	/**
	 * EXTRA_EVENTS carries the SyncEventItem list for ACTION_HANDLE_EVENT. EXTRA_REQ_EVENTS_LIST
	 * and EXTRA_VERSION carry the upload-success payload, and the two error keys carry the code
	 * and detail strings of the error notifications.
	 */
	static final String EXTRA_EVENTS = "EXTRA_EVENTS";

	static final String EXTRA_REQ_EVENTS_LIST = "EXTRA_REQ_EVENTS_LIST";

	static final String EXTRA_VERSION = "EXTRA_VERSION";

	static final String EXTRA_ERROR_CODE = "EXTRA_ERROR_CODE";

	static final String EXTRA_ERROR_ERROR_DETAIL = "EXTRA_ERROR_ERROR_DETAIL";

	/**
	 * setClientDataVersion writes under this key. getClientDataVersion reads it back with the same
	 * default that resetClientDataVersion writes, so after a reset the stored value cannot be told
	 * apart from never having synced.
	 */
	static final String KEY_CLIENT_DATA_VERSION = "com.iflytek.readassistant.listenreader.KEY_CLIENT_DATA_VERSION";

	/**
	 * It is volatile so the double-checked lock in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile SyncHelper sInstance;

	/**
	 * The constructor is private, so the login-channel subscription is made once, when getInstance
	 * first builds the instance.
	 */
	private SyncHelper() {
		EventBusHelper
				.register(this, EventBusChannel.LOGIN_EVENT_CHANNEL);
	}

	/**
	 * Creates the instance lazily. The second null check inside the lock stops two racing threads
	 * from each building one and registering twice on the login channel.
	 */
	public static SyncHelper getInstance() {
		if (sInstance == null) {
			synchronized (SyncHelper.class) {
				if (sInstance == null) {
					sInstance = new SyncHelper();
				}
			}
		}
		return sInstance;
	}

	/**
	 * 设置客户端数据版本号
	 * 
	 * @param version
	 *            数据版本号
	 */
	public static void setClientDataVersion(long version) {
		Logger.d(TAG, "setClientDataVersion() version = " + version);
		// Any long is accepted, negative values included, and it overwrites the previous version
		// without comparison.
		SettingsManager.getSettings("FLYSETTING").putLong(
				KEY_CLIENT_DATA_VERSION, version);
	}

	/**
	 * 重置客户端数据版本号
	 */
	public static void resetClientDataVersion() {
		setClientDataVersion(-1024L);
	}

	/**
	 * 获取当前客户机端数据版本号。<br/>
	 * 如果尚未同步过任何数据，这里返回值为 -1024
	 */
	public static long getClientDataVersion() {
		return SettingsManager.getSettings("FLYSETTING")
				.getLong(KEY_CLIENT_DATA_VERSION,
						-1024L);
	}

	/**
	 * 处理应用启动事件，如果当前已经登录，则为启动服务传入action：
	 * {@link SyncHelper#ACTION_HANDLE_LAUNCH}。 若本地数据库正在初始化，则等待数据库事件后再处理
	 */
	public final void handleLaunch() {
		Logger.d(TAG, "handleLaunch()");
		// For an anonymous user no service is started and no DB subscription is made. A later
		// login reaches the service through onEventMainThread instead.
		if (LoginManager.getInstance().isAnonymous()) {
			Logger.d(TAG, "handleLaunch() not login, return");
			return;
		}

		// Local items show the database is ready, and the launch sync starts right away. Otherwise
		// this object subscribes to the DB channel, and the sync is deferred until the load's
		// successful ClearDbEvent calls handleLaunch again. It starts once, so the wait ends here.
		if (DocumentListController.getInstance().hasItems()
				|| EventBusHelper.getBus(EventBusChannel.DB_CHANNEL).isRegistered(this)) {
			EventBusHelper.unregister(this, EventBusChannel.DB_CHANNEL);
			startSyncService(ACTION_HANDLE_LAUNCH);
		} else {
			// Registering here is what lets the second handleLaunch call take the start branch: on
			// re-entry isRegistered is true even if the list is still empty.
			EventBusHelper
					.register(this, EventBusChannel.DB_CHANNEL);
			Logger.d(TAG, "handleLaunch() database is initialing, wait...");
		}
	}

	/**
	 * 处理登录/登出事件，启动服务
	 */
	public void onEventMainThread(RouteEvent event) {
		// Receives RouteEvents from each channel this instance is registered on:
		// LOGIN_EVENT_CHANNEL from the constructor, and DB_CHANNEL only while handleLaunch waits.
		// A LoginChangedEvent is resolved by asking LoginManager for the current state, not by
		// reading the event.
		if (event instanceof LoginChangedEvent) {
			if (LoginManager.getInstance().isAnonymous()) {
				Logger.d(TAG, "handleLogout()");
				// On logout the service is told first. Then the local items and categories are
				// wiped, and a ClearDbEvent is posted so DB-channel listeners see the cleared
				// store.
				startSyncService(ACTION_HANDLE_LOGOUT);
				// 退出登录，清空本地数据库
				DocumentListController.getInstance().getStorage().clearItems();
				DocumentListController.getInstance().getStorage().clearCategories();
				// If this instance is itself on DB_CHANNEL and the event reports success,
				// handleLaunch runs but stops at its anonymous check.
				EventBusHelper
						.getBus(EventBusChannel.DB_CHANNEL)
						.post(
								new ClearDbEvent());
			} else {
				Logger.d(TAG, "handleLogin()");
				// Login only starts the service with the login action; the launch path and its DB
				// wait are not involved.
				startSyncService(ACTION_HANDLE_LOGIN);
			}
		} else if (event instanceof ClearDbEvent) {
			ClearDbEvent clearDbEvent = (ClearDbEvent) event;
			// Only a successful event resumes the deferred launch sync. A failed one leaves this
			// object registered on DB_CHANNEL, so a later successful event still triggers it.
			if (clearDbEvent.isSuccess()) {
				handleLaunch();
			}
		}
	}

	/**
	 * 处理数据库变动事件队列，启动服务。
	 * 
	 * @param syncEventItemList
	 *            同步事件列表
	 */
	public static void handleEvents(List<SyncEventItem> syncEventItemList) {
		// The list must be non-null. Its contents are copied into an array so both entry points
		// share one emptiness check and one Intent path; for example, a list of three items
		// becomes a three-element array and one service start.
		handleEvent(syncEventItemList
				.toArray(new SyncEventItem[syncEventItemList.size()]));
	}

	/**
	 * 处理数据库变动事件，启动服务。
	 * 
	 * @param syncEventItems
	 *            同步事件
	 */
	public static void handleEvent(SyncEventItem... syncEventItems) {
		// When CollectionUtils reports the array empty, the call only logs. Null elements inside a
		// non-empty array are not filtered here.
		if (CollectionUtils.isEmpty(syncEventItems)) {
			Logger.d(TAG, "handleEvent() syncEventItems is empty");
			return;
		} else {
			Logger.d(TAG, "handleEvent() syncEventItems = "
					+ String.valueOf(CollectionUtils.asList(syncEventItems)));
			Intent intent = new Intent(ReadAssistantApp.getAppContext(),
					SyncService.class);
			intent.setAction(ACTION_HANDLE_EVENT);
			// putParcelableArrayListExtra needs an ArrayList, so the varargs array is copied into
			// one, and all items reach the service in a single Intent.
			intent.putParcelableArrayListExtra(EXTRA_EVENTS, new ArrayList<>(
					Arrays.asList(syncEventItems)));
			ReadAssistantApp.getAppContext().startService(intent);
		}

	}

	/**
	 * 清空同步Db，启动服务
	 */
	public static void clearSyncDb() {
		// No extras are attached; SyncService acts on the action alone.
		startSyncService(ACTION_HANDLE_CLEAR_SYNC_DB);
	}

	/**
	 * 根据传入的 action 启动同步 service
	 * 
	 * @param action
	 *            服务 action
	 */
	private static void startSyncService(String action) {
		Logger.d(TAG, "startSyncService() action = " + action);
		Intent intent = new Intent(ReadAssistantApp.getAppContext(),
				SyncService.class);
		intent.setAction(action);
		// startService only queues the request, and the service handles it later, so callers must
		// not assume the work is done when this returns.
		ReadAssistantApp.getAppContext().startService(intent);
	}

	/**
	 * 创建新增文章事件
	 * 
	 * @param itemId
	 *            文章id
	 * @param syncTimestamp
	 *            同步时间戳
	 */
	public static SyncEventItem createAddArticleItem(String itemId,
			long syncTimestamp) {
		// A null or empty item id yields null instead of an event, so callers must check the
		// result. The timestamp is the caller's, unlike the batch creators, which stamp the
		// current time.
		if (TextUtils.isEmpty(itemId)) {
			return null;
		}
		// The params hold only the item id under "itemId". createEventItem can still return null
		// if the built string is empty.
		return createEventItem(
				"add_article",
				RequestParamBuilder.create().put(
						"itemId", itemId)
						.buildString(), syncTimestamp);
	}


	/**
	 * 创建批量删除文章事件
	 * 
	 * @param itemServerIds
	 *            文章服务器id
	 */
	public static SyncEventItem createDeleteArticlesItem(
			String... itemServerIds) {
		// Null or empty input gives null. The whole array becomes one event; for example, ids a
		// and b give a single delete_articles event whose itemServerIds list has two entries.
		if (CollectionUtils.isEmpty(itemServerIds)) {
			return null;
		}
		return createTimestampedEventItem(
				"delete_articles",
				RequestParamBuilder.create().put(
						"itemServerIds",
						Arrays.asList(itemServerIds)).buildString());
	}

	/**
	 * 创建新增分类事件
	 */
	public static SyncEventItem createAddCategoryItem(String categoryId,
			long syncTimestamp) {
		// An empty category id gives null. Otherwise the event records only the id, with the
		// caller's timestamp.
		if (TextUtils.isEmpty(categoryId)) {
			return null;
		}

		return createEventItem(
				"add_category",
				RequestParamBuilder.create().put(
						"categoryId",
						categoryId).buildString(), syncTimestamp);
	}

	/**
	 * 创建修改分类事件
	 */
	public static SyncEventItem createModifyCategoryItem(String categoryId,
			long syncTimestamp) {
		// This has the same shape as the add-category event and differs only in event type, so
		// that string is the only thing that separates the two.
		if (TextUtils.isEmpty(categoryId)) {
			return null;
		}

		return createEventItem(
				"modify_category",
				RequestParamBuilder.create().put(
						"categoryId",
						categoryId).buildString(), syncTimestamp);
	}

	/**
	 * 创建批量修改文章分类事件
	 * 
	 * @param categoryId
	 *            目标分类 id
	 * @param documentItemList
	 *            文章列表
	 */
	public static SyncEventItem createModifyArticlesCategoryItem(
			String categoryId, List<DocumentItem> documentItemList) {
		// Only an empty list returns null. categoryId is put as given, without an emptiness check.
		if (CollectionUtils.isEmpty(documentItemList)) {
			return null;
		}

		List<Object> articleItems = new ArrayList<>();
		// Each document contributes one nested object with its local id and server id, built with
		// buildObject so it nests as a value rather than a string. For example, two documents give
		// an articleItems list of two objects, both moved to the one categoryId.
		for (DocumentItem documentItem : documentItemList) {
			articleItems.add(RequestParamBuilder.create()
					.put("itemId",
							documentItem.getId()).put("itemServerId", documentItem.getServerId())
					.buildObject());
		}
		return createTimestampedEventItem(
				"modify_articles_category",
				RequestParamBuilder
						.create()
						.put("articleItems",
								articleItems)
						.put("categoryId",
								categoryId).buildString());
	}

	/**
	 * 创建更新文章内容事件
	 * 
	 * @param itemId
	 *            文章id
	 * @param syncTimestamp
	 *            同步时间戳
	 */
	public static SyncEventItem createModifyArticleContentItem(String itemId,
			long syncTimestamp) {
		// Same params as the add-article event; only the event type differs.
		if (TextUtils.isEmpty(itemId)) {
			return null;
		}
		return createEventItem(
				"modify_article_content",
				RequestParamBuilder.create().put(
						"itemId", itemId)
						.buildString(), syncTimestamp);
	}

	/**
	 * 批量更新文章排序事件
	 * 
	 * @param documentItemList
	 *            文章列表
	 */
	public static SyncEventItem createSortArticlesItem(
			List<DocumentItem> documentItemList) {
		if (CollectionUtils.isEmpty(documentItemList)) {
			return null;
		}
		List<Object> articleItems = new ArrayList<>();
		// Besides both ids, each entry carries the document's order, so the event records the
		// position of every listed document at the time it is created.
		for (DocumentItem documentItem : documentItemList) {
			articleItems.add(RequestParamBuilder.create()
					.put("itemId",
							documentItem.getId()).put("itemServerId", documentItem.getServerId())
					.put("order", documentItem.getOrder()).buildObject());
		}
		return createTimestampedEventItem(
				"sort_articles",
				RequestParamBuilder
						.create()
						.put("articleItems",
								articleItems).buildString());
	}

	/**
	 * 创建删除分类事件
	 * 
	 * @param categoryId
	 *            分类id
	 */
	public static SyncEventItem createDeleteCategoriesItem(String categoryId) {
		// The single id is wrapped in a one-element list under categoryServerIds, so the event has
		// the list shape of a batch delete.
		if (TextUtils.isEmpty(categoryId)) {
			return null;
		}

		return createTimestampedEventItem(
				"delete_categories",
				RequestParamBuilder
						.create()
						.put("categoryServerIds",
								Arrays.asList(categoryId)).buildString());
	}

	/**
	 * 创建同步事件 {@link SyncEventItem}
	 */
	private static SyncEventItem createEventItem(String eventType,
			String paramString, long syncTimestamp) {
		// The result is null whenever the type or the params are empty; otherwise all three fields
		// are set on a new item.
		SyncEventItem syncEventItem = null;
		if (!TextUtils.isEmpty(eventType) && !TextUtils.isEmpty(paramString)) {
			syncEventItem = new SyncEventItem();
			syncEventItem.setSyncTimestamp(syncTimestamp);
			syncEventItem.setEventType(eventType);
			syncEventItem.setEventParams(paramString);
		}
		return syncEventItem;
	}

	/**
	 * 以当前时间为同步时间创建同步事件 {@link SyncEventItem}
	 */
	private static SyncEventItem createTimestampedEventItem(String eventType,
			String paramString) {
		// The time is read when the event is created, not when the service later handles it.
		return createEventItem(eventType, paramString,
				System.currentTimeMillis());
	}

	/**
	 * 获取同步数据库 dao
	 */
	public static EventStore getSyncDao() {
		// Each call asks DataHelperProvider with the application context; no EventStore is cached
		// in this class.
		return DataHelperProvider.getListenFavoriteSyncHelper(ReadAssistantApp
				.getAppContext());
	}

	/**
	 * 通知服务上传成功
	 */
	public static void notifyUploadSuccess(List<ReqListenEventInfo> reqEventInfoList,
										   long dataVersion) {
		// The list is copied into an ArrayList for the parcelable extra, so it must be non-null.
		// The new data version travels with it under EXTRA_VERSION.
		Intent intent = new Intent(ReadAssistantApp.getAppContext(),
				SyncService.class);
		intent.setAction(ACTION_HANDLE_UPLOAD_SUCCESS);
		intent.putParcelableArrayListExtra(EXTRA_REQ_EVENTS_LIST,
				new ArrayList<>(reqEventInfoList));
		intent.putExtra(EXTRA_VERSION, dataVersion);
		ReadAssistantApp.getAppContext().startService(intent);
	}

	/**
	 * 通知服务上传发生严重错误
	 */
	public static void notifyUploadVitalError(List<ReqListenEventInfo> reqEventInfoList) {
		// Carries the same request event list as the success path, but no version.
		Intent intent = new Intent(ReadAssistantApp.getAppContext(),
				SyncService.class);
		intent.setAction(ACTION_HANDLE_UPLOAD_VITAL_ERROR);
		intent.putParcelableArrayListExtra(EXTRA_REQ_EVENTS_LIST,
				new ArrayList<>(reqEventInfoList));
		ReadAssistantApp.getAppContext().startService(intent);
	}

	/**
	 * 通知服务上传发生其他错误
	 */
	public static void notifyUploadError(String errorCode, String errorDetail) {
		// Error notifications carry only the code and detail strings, with no event list.
		Intent intent = new Intent(ReadAssistantApp.getAppContext(),
				SyncService.class);
		intent.setAction(ACTION_HANDLE_UPLOAD_ERROR);
		intent.putExtra(EXTRA_ERROR_CODE, errorCode);
		intent.putExtra(EXTRA_ERROR_ERROR_DETAIL, errorDetail);
		ReadAssistantApp.getAppContext().startService(intent);
	}

	/**
	 * 通知服务增量更新成功
	 */
	public static void notifyIncrementalUpdateSuccess() {
		// The success notifications carry no extras; the action alone tells the service the
		// outcome.
		Intent intent = new Intent(ReadAssistantApp.getAppContext(),
				SyncService.class);
		intent.setAction(ACTION_HANDLE_INCREMENTAL_UPDATE_SUCCESS);
		ReadAssistantApp.getAppContext().startService(intent);
	}

	/**
	 * 通知服务增量更新失败
	 */
	public static void notifyIncrementalUpdateError(String errorCode, String errorDetail) {
		Intent intent = new Intent(ReadAssistantApp.getAppContext(),
				SyncService.class);
		intent.setAction(ACTION_HANDLE_INCREMENTAL_UPDATE_ERROR);
		intent.putExtra(EXTRA_ERROR_CODE, errorCode);
		intent.putExtra(EXTRA_ERROR_ERROR_DETAIL, errorDetail);
		ReadAssistantApp.getAppContext().startService(intent);
	}

	/**
	 * 通知服务全量更新失败
	 */
	public static void notifyFullUpdateError(String errorCode, String errorDetail) {
		Intent intent = new Intent(ReadAssistantApp.getAppContext(),
				SyncService.class);
		intent.setAction(ACTION_HANDLE_FULL_UPDATE_ERROR);
		intent.putExtra(EXTRA_ERROR_CODE, errorCode);
		intent.putExtra(EXTRA_ERROR_ERROR_DETAIL, errorDetail);
		ReadAssistantApp.getAppContext().startService(intent);
	}

	/**
	 * 通知服务全量更新成功
	 */
	public static void notifyFullUpdateSuccess() {
		Intent intent = new Intent(ReadAssistantApp.getAppContext(),
				SyncService.class);
		intent.setAction(ACTION_HANDLE_FULL_UPDATE_SUCCESS);
		ReadAssistantApp.getAppContext().startService(intent);
	}
}
