/*
 * Keeps a registry of native libraries keyed by type, currently only "pdf" mapped to libmupdf.so,
 * stored under so_res in the data directory, and drives fetching and loading them. startDownload
 * sets the single listener and requests a resource address, and LibUrlCallback then starts the
 * download. Status events for that download reach onEventMainThread through the DOWNLOAD channel
 * and are matched to a library by download name. On success, or on error "907", the file goes to
 * LibLoadTask on the thread pool with a LibLoadCallback. listener, libraries and downloadUrl are
 * package-visible state shared with LibUrlCallback.
 */
package com.iflytek.readassistant.novel.library;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.novel.library.listener.LibDownloadListener;
import com.iflytek.readassistant.biz.request.DownResXmlRequest;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.download.event.DownloadStatusChangedEvent;
import com.iflytek.ys.common.download.DownloadManager;
import com.iflytek.ys.common.download.entity.DownloadState;
import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.thread.ThreadPool;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 小说库下载相关类
 */
public class NovelLibraryDownloadManager {

	/**
	 * Holds one listener at a time, replaced by each startDownload; it may be null, and every call
	 * site checks for that.
	 */
	LibDownloadListener listener;
	
	/**
	 * 维护所有小说下载依赖
	 */
	HashMap<String, LibInfo> libraries;
	
	/**
	 * 维护下载文件夹
	 */
	String libDir;
	
	/**
	 * 下载资源地址
	 */
	String downloadUrl;
	
	private static NovelLibraryDownloadManager instance;
	
	/**
	 * 
	 * <br>获得唯一实例
	 * @return novelLibraryDownloadManager
	 */
	public static NovelLibraryDownloadManager getInstance() {
		// The outer check skips locking once the instance exists, and the inner check stops two
		// racing threads from both constructing it.
		if (null == instance) {
			synchronized (NovelLibraryDownloadManager.class) {
				if (null == instance) {
					instance = new NovelLibraryDownloadManager();
				}
			}
		}
		return instance;
	}
	
	private NovelLibraryDownloadManager() {
		libraries = new HashMap<String, LibInfo>();
		// Registration lets this instance receive onEventMainThread for download status events.
		EventBusHelper.register(this, EventBusChannel.DOWNLOAD);
		// 存放地址
		String dirPath = NetworkUtils.getDataDirPath();
		// Adds the separator, so "/data/x" becomes "/data/x/so_res/".
		if (!dirPath.endsWith("/")) {
			dirPath += "/";
		}
		libDir = dirPath + "so_res/";
		
		// pdf
		LibInfo pdf = new LibInfo("pdf","libmupdf.so", "", "");
		libraries.put("pdf", pdf);
	}
	

	
	/**
	 * 判断依赖文件是否存在
	 * <br>
	 * true 需要加载还未下载
	 * false 不需要加载
	 * @param key 小说依赖的唯一类型
	 */
	public final boolean isLibMissing(String key) {
		// An unknown key returns false, meaning nothing is needed. Otherwise the result is true
		// only when libDir plus the file name does not exist; for "pdf" that file is libDir +
		// "libmupdf.so".
		LibInfo so = libraries.get(key);
		if (null == so) {
			return false;
		}
		String filePath = libDir + so.getFileName();
		return new File(filePath).exists() ? false : true;
	}
	
	/**
	 * 判断是否需要加载
	 * <br>
	 * false 不需要加载
	 * true 需要加载 
	 * @param key 小说依赖的唯一类型
	 */
	public final boolean isLibNotLoaded(String key) {
		LibInfo so = libraries.get(key);
		// An unknown key counts as already loaded and returns false.
		return so != null ? !so.isLoaded() : false;
	}
	
	/**
	 * <br>开始加载下载小说接口，里面会开启并行下载小说所需依赖
	 * @param key 小说类型
	 * @param listener 下载监听器
	 */
	public final void startDownload(String key, LibDownloadListener listener) {
		// The key is not checked here; LibUrlCallback looks it up after the address arrives.
		// Exceptions are only logged, so the listener is not told.
		try {
			this.listener = listener;
			// 下载资源地址
			DownResXmlRequest request = new DownResXmlRequest();
			request.setCallback(new LibUrlCallback(this, key));
			request.download(43);
		} catch (Exception e) {
			Logger.error("NovelLibraryDownloadManager", "startDownloadNovelLibrary()| error",
					e);
		}
	}
	
	/**
	 * 
	 * <br>取消下载
	 * @param key 小说类型
	 */
	public final void cancelDownload(String key) {
		try {
			LibInfo so = libraries.get(key);
			if (so == null) {
				Logger.debug("NovelLibraryDownloadManager", "startDownloadNovelLibrary"
						+ " return as no need lib-load for " + key);
				return;
			}
			String downloadName = so.getDownloadName();
			// Cancels by the same download name that LibUrlCallback gave the task.
			DownloadManager.getInstance(ReadAssistantApp.getAppContext()).cancel(
					downloadName);
		} catch (Exception e) {
			Logger.error("NovelLibraryDownloadManager", "cacelDownloadNovelLibrary()| error",
					e);
		}
	}
	
	/**
	 * 下载状态变化，回调
	 */
	public void onEventMainThread(DownloadStatusChangedEvent event) {
		try {
			DownloadState state = event.getStatus();
			DownloadTask task = event.getDownloadInfo();
			String id = task.getName();
			String errorCode = event.getErrorCode();
			if (null == state || null == task) {
				Logger.debug("NovelLibraryDownloadManager",
						"onEventMainThread()| event not legal");
				return;
			}
			// Ignores downloads on the shared channel that belong to no registered library.
			if (!isTargetUrl(id)) {
				return;
			}
			switch (state) {
			case started:
				if (listener != null) {
					listener.onStarted();
				}
				Logger.debug("NovelLibraryDownloadManager", "onEventMainThread started");
				break;
			case running:
				if (listener != null) {
					listener.onRunning(task);
				}
				Logger.debug("NovelLibraryDownloadManager", "onEventMainThread running");
				break;
			case success:
				// The library is marked ready once the load task is queued, not after it runs.
				// onSuccess fires only if queuing did not throw.
				markLibDownloading(id);
				if (downloadLibrary(task)) {
					markLibReady(id);
					if (listener != null) {
						listener.onSuccess(task);
					}
					Logger.debug("NovelLibraryDownloadManager", "onEventMainThread success");
				}
				break;
			case error:
				// Error "907" is handled like a completed download. The file is loaded only if the
				// library is not yet loaded, then onSuccess fires and onError is skipped. With no
				// listener, control falls through to the log.
				if ("907".equals(errorCode)) {
					markLibDownloading(id);
					if (isLibNotLoaded(findLibName(task.getName()))) {
						downloadLibrary(task);
					}
					if (listener != null) {
						listener.onSuccess(task);
						return;
					}
				}
				if (listener != null) {
					listener.onError(errorCode);
				}
				Logger.debug("NovelLibraryDownloadManager", "onEventMainThread error errorCode = " + errorCode);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Logger.error("NovelLibraryDownloadManager", "onEventMainThread()| error",
					e);
		}
	}
	
	/**
	 * 是否为本需要目标的url
	 */
	private boolean isTargetUrl(String id) {
		// Compares the id with each registered download name, ignoring case.
		Set<String> keys = libraries.keySet();
		Iterator<String> iter = keys.iterator();
		while (iter.hasNext()) {
			LibInfo so = libraries.get((String) iter.next());
			if (id.equalsIgnoreCase(so.getDownloadName())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the registry key for a download name, or null if none matches.
	 */
	private String findLibName(String id)  {
		if (null == libraries) {
			return null;
		}
		Set<String> keys = libraries.keySet();
        Iterator<String> iter = keys.iterator();
		while (iter.hasNext()) {
			LibInfo so = libraries.get((String) iter.next());
			if (id.equalsIgnoreCase(so.getDownloadName())) {
				return so.getKey();
			}
		}
		return null;
	}
	
	/**
	 * 根据下载name识别需要下载下来的so
	 */
	private void markLibDownloading(String id) {
		if (null == libraries) {
			return;
		}
		Set<String> keys = libraries.keySet();
        Iterator<String> iter = keys.iterator();
		while (iter.hasNext()) {
			LibInfo so = libraries.get((String) iter.next());
			// Marks every matching entry, not just the first.
			if (id.equalsIgnoreCase(so.getDownloadName())) {
				so.markDownloading();
			}
		}
	}
	
	
	/**
	 * 标记有效的
	 */
	final void markLibReady(String id) {
		if (null == libraries) {
			return;
		}
		Set<String> keys = libraries.keySet();
        Iterator<String> iter = keys.iterator();
		while (iter.hasNext()) {
			LibInfo so = libraries.get((String) iter.next());
			if (id.equalsIgnoreCase(so.getDownloadName())) {
				so.markReady();
			}
		}
	}
	
	/**
	 * 异步执行已下载文件的加载任务
	 */
	private boolean downloadLibrary(DownloadTask task) {
		// Returns true as soon as the load task is submitted; the load result arrives later
		// through LibLoadCallback.
		try {
			String key = findLibName(task.getName());
			String path = task.getFilePath();
			LibLoadCallback callback = new LibLoadCallback(this, key, task);
			ThreadPool.EXECUTOR.execute(new LibLoadTask(this, path, callback));
			return true;
		} catch (Exception e) {
			Logger.error("NovelLibraryDownloadManager",
					"loadNovelLibrary error ", e);
		}
		return false;
	}
	
	
	/**
	 * 加载该小说解析库
	 */
	public final boolean loadLibrary(String key) {
		boolean isSuccess = false;
		try {
			LibInfo so = libraries.get(key);
			if (null != so) {
				// Catching Throwable is needed because System.load reports a bad or missing file
				// with UnsatisfiedLinkError, which is an Error. An unknown key loads nothing but
				// still returns true.
				System.load(libDir + so.getFileName());
				libraries.get(key).markReady();
				Logger.debug("NovelLibraryDownloadManager", "loadNovelLibrary for "
						+ key + " success. ");
			}
			isSuccess = true;
		} catch (Throwable e) {
			Logger.error("NovelLibraryDownloadManager",
					"loadNovelLibrary error ", e);
			isSuccess = false;
		}
		return isSuccess;
	}
}
