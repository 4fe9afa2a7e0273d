/*
 * Turns a ParagraphList reply into ListenItemContentEntity objects, one per paragraph message,
 * each with ids, content and parsed article info, and hands them to a weakly held listener. A null
 * response, a missing base or a non-success code is routed to onErrorResponse with a code string.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.GroupItemMessage;
import com.iflytek.readassistant.dependency.generated.proto.ParagraphList;
import com.iflytek.readassistant.route.common.entities.ListenItemContentEntity;
import com.iflytek.ys.core.util.common.WeakHolder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @see GetListenItemListRequest
 */
final class GetListenItemContentSyncCallback implements ResponseListener {
	/**
	 * The reference is weak, so a collected listener gets neither a result nor an error; both
	 * paths log that case.
	 */
	private WeakHolder<GetListenItemContentListener> listener;

	public GetListenItemContentSyncCallback(
			GetListenItemContentListener listener) {
		this.listener = new WeakHolder<GetListenItemContentListener>(
				listener);
	}

	@Override
	public final void onResponse(long requestId, Object response) {
		ParagraphList paragraphList = (ParagraphList) response;
		if (paragraphList == null) {
			onErrorResponse(requestId, "-4");
			return;
		}
		if (paragraphList.base == null) {
			onErrorResponse(requestId, "-5");
			return;
		}
		// Only "000000" continues. Any other code, null included, is handed to the listener as the
		// error code.
		String resultCode = paragraphList.base.code;
		if (!"000000".equals(resultCode)) {
			onErrorResponse(requestId, resultCode);
			return;
		}
		// 联合结果解析
		List<ListenItemContentEntity> listenItems = new ArrayList<ListenItemContentEntity>();
		GroupItemMessage[] paragraphArray = paragraphList.paragraphs;
		// A missing paragraph array yields an empty list, so a successful reply with no content
		// still calls onResult. Each element is copied field by field, with article info going
		// through JsonUtils.parseArticleInfo.
		if (paragraphArray != null) {
			for (GroupItemMessage groupItemMessage : paragraphArray) {
				ListenItemContentEntity listenItemEntity = new ListenItemContentEntity();
				listenItemEntity.setItemId(groupItemMessage.itemId);
				listenItemEntity.setItemServerId(groupItemMessage.itemServerId);
				listenItemEntity.setContent(groupItemMessage.content);
				listenItemEntity.setArticleInfo(JsonUtils.parseArticleInfo(groupItemMessage.articleInfo));
				listenItems.add(listenItemEntity);
			}
		}
		Logger.d("GetListenItemContentRequestHelper", "onResponse() listenItemList = " + listenItems);
		GetListenItemContentListener getListenItemListener = this.listener
				.get();
		if (getListenItemListener != null) {
			getListenItemListener.onResult(listenItems);
		} else {
			Logger.d("GetListenItemContentRequestHelper", "onResponse() listener is recycled");
		}
	}

	@Override
	public final void onErrorResponse(long requestId, String responseCode) {
		Logger.d("GetListenItemContentRequestHelper", "onErrorResponse()"
				+ "| requestId= " + requestId + " errorCode= " + responseCode);
		GetListenItemContentListener getListenItemListener = this.listener
				.get();
		if (getListenItemListener != null) {
			getListenItemListener.onError(responseCode);
		} else {
			Logger.d("GetListenItemContentRequestHelper", "onErrorResponse()"
					+ "| result listener is null");
		}
	}
}
