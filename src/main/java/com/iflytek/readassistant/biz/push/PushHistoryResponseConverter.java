/*
 * Turns a SyncState protobuf response into a PushHistoryResult for the callback held by the base
 * handler. parseResult copies the finished flag and converts each non-null SyncItem with
 * parseSyncItem, skipping null entries.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.biz.data.entity.PushHistoryItem;
import com.iflytek.readassistant.biz.data.entity.PushHistoryResult;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.SyncItem;
import com.iflytek.readassistant.dependency.generated.proto.SyncState;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

final class PushHistoryResponseConverter extends ProtobufResultHandler {

	public PushHistoryResponseConverter(Callback callback) {
		super(callback);
	}

	@Override
	protected Object parseResult(Object result) {
		SyncState response = (SyncState) result;
		PushHistoryResult pushHistoryResult = new PushHistoryResult();
		pushHistoryResult.setFinished(response.finished);
		SyncItem[] itemsOfResponse = response.items;
		List<PushHistoryItem> items = null;
		// A missing or empty items array leaves items null rather than an empty list, and that
		// null is stored in the result.
		if (!CollectionUtils.isEmpty(itemsOfResponse)) {
			items = new ArrayList<PushHistoryItem>();
			for (SyncItem syncItem : itemsOfResponse) {
				if (syncItem != null) {
					// parseSyncItem returns null only for null input, which the check above
					// already excludes, so the null check below never drops an item here.
					PushHistoryItem parseSyncItem = parseSyncItem(syncItem);
					if (parseSyncItem != null) {
						items.add(parseSyncItem);
					}
				}
			}
		}
		pushHistoryResult.setItems(items);
		return pushHistoryResult;
	}

	/**
	 * 将协议中的同步条目转换为推送历史条目
	 */
	private static PushHistoryItem parseSyncItem(SyncItem syncItem) {
		if (syncItem == null) {
			return null;
		}
		PushHistoryItem item = new PushHistoryItem();
		item.setId(syncItem.id);
		item.setTitle(syncItem.title);
		item.setSummary(syncItem.summary);
		item.setArticle(JsonUtils.convert(syncItem.article));
		item.setTime(syncItem.time);
		item.setExtra(JsonUtils.toJson(syncItem.extra));
		return item;
	}

}
