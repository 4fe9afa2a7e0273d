/*
 * Turns a full-sync response into three lists (categories, items and category-item relations) and
 * passes them, with the response version, to a listener. A missing response, a missing base or a
 * non-success code goes through onErrorResponse, which reports a code string instead. The listener
 * is held weakly, so results are dropped once it has been collected.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.GetAllListenItemResponse;
import com.iflytek.readassistant.dependency.generated.proto.ItemMessage;
import com.iflytek.readassistant.dependency.generated.proto.ListenRelation;
import com.iflytek.readassistant.dependency.generated.proto.TimedStringMessage;
import com.iflytek.readassistant.route.common.entities.ListenRelationEntity;
import com.iflytek.ys.core.util.common.WeakHolder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @see GetAllListenItemSyncRequest
 */
final class GetAllListenItemSyncCallback implements ResponseListener {
	/**
	 * This is a weak reference. Both callbacks re-read it and skip the listener when it is gone.
	 */
	private WeakHolder<GetAllListenItemListener> listener;

	public GetAllListenItemSyncCallback(GetAllListenItemListener listener) {
		this.listener = new WeakHolder<GetAllListenItemListener>(listener);
	}

	@Override
	public final void onResponse(long requestId, Object response) {
		GetAllListenItemResponse getAllListenItemResponse = (GetAllListenItemResponse) response;
		// The checks run in order: a null response gives "-4", a missing base gives "-5", and any
		// base code other than "000000" is passed on unchanged.
		if (getAllListenItemResponse == null) {
			onErrorResponse(requestId, "-4");
			return;
		}
		if (getAllListenItemResponse.base == null) {
			onErrorResponse(requestId, "-5");
			return;
		}
		String resultCode = getAllListenItemResponse.base.code;
		if (!"000000".equals(resultCode)) {
			onErrorResponse(requestId, resultCode);
			return;
		}
		// 联合结果解析
		List listenCategoryList = new ArrayList();
		// A missing array leaves its list empty rather than null, so on success the listener
		// receives three non-null lists.
		TimedStringMessage[] listenCategoryMessageList = getAllListenItemResponse.categories;
		if (listenCategoryMessageList != null) {
			for (TimedStringMessage timedStringMessage : listenCategoryMessageList) {
				listenCategoryList.add(JsonUtils.parseCategory(timedStringMessage));
			}
		}
		List listenItemList = new ArrayList();
		ItemMessage[] listenItemMessageList = getAllListenItemResponse.items;
		if (listenItemMessageList != null) {
			for (ItemMessage itemMessage : listenItemMessageList) {
				listenItemList.add(JsonUtils.parseItem(itemMessage));
			}
		}

		List<ListenRelationEntity> listenRelationList = new ArrayList<ListenRelationEntity>();
		ListenRelation[] listenRelationMessageList = getAllListenItemResponse.relations;
		if (listenRelationMessageList != null) {
			for (ListenRelation listenRelation : listenRelationMessageList) {
				ListenRelationEntity relationEntity;
				// A null relation message stays as a null entry, so the relation list has the same
				// length and order as the response array.
				if (listenRelation == null) {
					relationEntity = null;
				} else {
					relationEntity = new ListenRelationEntity();
					relationEntity.setItemServerId(listenRelation.itemServerId);
					relationEntity.setCategoryServerId(listenRelation.categoryServerId);
				}
				listenRelationList.add(relationEntity);
			}
		}

		Logger.d("GetAllListenItemSyncRequestHelper", "onResponse() listenCategoryList = "
				+ listenCategoryList + ", listenItemList = " + listenItemList + ", listenRelationList = " + listenRelationList);
		// When the listener has been collected, the parsed result is discarded without a log,
		// unlike the error path.
		GetAllListenItemListener getAllListenItemListener = this.listener.get();
		if (getAllListenItemListener != null) {
			getAllListenItemListener.onResult(listenCategoryList,
					listenItemList, listenRelationList, getAllListenItemResponse.version);
		}
	}

	@Override
	public final void onErrorResponse(long requestId, String responseCode) {
		Logger.d("GetAllListenItemSyncRequestHelper", "onErrorResponse()" + "| requestId= "
				+ requestId + " errorCode= " + responseCode);
		GetAllListenItemListener getAllListenItemListener = this.listener.get();
		if (getAllListenItemListener != null) {
			getAllListenItemListener.onError(responseCode);
		} else {
			Logger.d("GetAllListenItemSyncRequestHelper", "onErrorResponse()" + "| result listener is null");
		}
	}
}
