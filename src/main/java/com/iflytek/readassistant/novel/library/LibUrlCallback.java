/*
 * Handles the reply to the resource-address request made by
 * NovelLibraryDownloadManager.startDownload. It checks the status field, copies each "res" entry's
 * linkurl into the manager's shared downloadUrl, stores that URL on the LibInfo for its key and
 * starts a download task with no retries. Every failure path goes through onFailure, which posts
 * the code to the manager's current listener on the main thread. The manager's event handler then
 * tracks the started task by its download name.
 */
package com.iflytek.readassistant.novel.library;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.ys.common.download.DownloadManager;
import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.json.JsonNode;
import com.iflytek.ys.core.util.json.JsonObject;
import com.iflytek.ys.core.util.json.JsonUtils;

import java.util.List;

/**
 * 获取下载地址回调
 */
final class LibUrlCallback implements ResultCallback {

	final String key;
	final NovelLibraryDownloadManager manager;
	
	LibUrlCallback(NovelLibraryDownloadManager manager, String key) {
		this.manager = manager;
		this.key = key;
	}
	
	@Override
	public final void onResult(Object result) {
		JsonObject jsonObject = (JsonObject) result;
		Logger.debug("NovelLibraryDownloadManager", "onResult()| 获取资源地址返回");
		
		JsonNode root = jsonObject.getRoot();
		// 判断状态
		String status = JsonUtils.getString(root, "status");
		JsonUtils.getString(root, "descinfo");
		// Any status other than "000000" fails, and the raw status string becomes the error code.
		if (!"000000".equals(status)) {
			onFailure(status);
			return;
		}
		List<JsonNode> resList = root.getChildren("res");
		// A missing or empty "res" list fails with "801706".
		if (CollectionUtils.isEmpty(resList)) {
			onFailure("801706");
			return;
		}
		
		// 资源列表
		for (JsonNode res : resList) {
			// Each entry overwrites manager.downloadUrl, so only the last entry's linkurl is used;
			// with entries A then B the download uses B. One empty linkurl anywhere aborts with
			// "801706".
			manager.downloadUrl = JsonUtils.getString(res, "linkurl");
			if (StringUtils.isEmpty(manager.downloadUrl)) {
				onFailure("801706");
				return;
			}
		}

		LibInfo info2 = manager.libraries.get(key);
		// An unknown key returns silently, so the listener hears neither success nor error.
		if (info2 == null) {
			Logger.debug("NovelLibraryDownloadManager", "startDownloadNovelLibrary"
					+ " return as no need lib-load for " + key);
			return;
		}
		info2.setUrl(manager.downloadUrl);
		// The task is named after the LibInfo download name, which is how the manager matches
		// later status events to this library.
		DownloadTask  task = DownloadTask.create().setName(info2.getDownloadName()).setUrl(info2.getUrl())
				.setRetryCount(0);
		DownloadManager.getInstance(
				ReadAssistantApp.getAppContext())
		.startTask(task);
	}
	
	@Override
	public final void onFailure(final String code) {
		Logger.debug("NovelLibraryDownloadManager", "onError()| 获取资源地址失败 HttpErrorCode= " + code);
		// The reply arrives on the network thread; the listener is called on the main thread.
		MainThread.getHandler().post(new Runnable() {
			@Override
			public void run() {
				// The listener is read when the runnable runs, so it is whichever listener the
				// latest startDownload set.
				if (manager.listener != null) {
					manager.listener.onError(code);
				}
			}
		});
	}
}
