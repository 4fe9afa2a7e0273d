/*
 * Converts a list of UserAction objects into the userActions array of a protobuf ArticleRequest
 * and posts it as command 4001 to a separate action endpoint. The outcome reaches the given
 * Callback through UploadUserSubscribeCallback. Each action becomes a UserActionItem whose entries
 * are name/value TreeNodes, and invalid pieces are filtered out rather than rejected.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.TreeNode;
import com.iflytek.readassistant.dependency.generated.proto.model.UploadUserActionResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.UserActionItem;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传用户订阅请求帮助类
 *
 */
public final class UploadUserSubscribeHelper {
	private static final String COMMAND = "4001";

	/**
	 * 发送请求
	 */
	public static void sendUserActions(List<UserAction> userActionList, Callback<Object> callback) {
		Logger.d("UploadUserSubscribeRequestHelper", "sendRequest()| userActionList + " + userActionList);
		// A null or empty list fails at once with 300006 and no request is sent.
		if (CollectionUtils.isEmpty(userActionList)) {
			ErrorNotifier.notifyError(callback, "300006", "user action is null", -1L);
			return;
		}

		ArticleRequest request = new ArticleRequest();

		// 设置用户行为信息
		List<UserActionItem> userActionItems = new ArrayList<>();
		UserActionItem userActionItem;
		for (UserAction item : userActionList) {
			// Null actions are dropped, so the array can be shorter than the input. For example,
			// [a, null, b] sends two items. A list of only nulls still sends a request with an
			// empty array.
			if (item != null) {
				userActionItem = new UserActionItem();
				userActionItem.action = item.getAction();
				// 设置用户行为的条目
				List<TreeNode> entrys = new ArrayList<>();
				TreeNode entry;
				for (UserActionEntry entryItem : item.getEntries()) {
					// An entry is kept only when both name and value are non-empty. For example, a
					// name with an empty value is dropped without error.
					if (entryItem != null && !StringUtils.isEmpty(entryItem.getName())
							&& !StringUtils.isEmpty(entryItem.getValue())) {
						entry = new TreeNode();
						entry.name = entryItem.getName();
						entry.value = entryItem.getValue();
						entrys.add(entry);
					}
				}
				// An action whose entries are all filtered out is still sent, with an empty entry
				// array.
				userActionItem.entrys = entrys.toArray(new TreeNode[entrys.size()]);
				userActionItems.add(userActionItem);
			}
		}
		request.userActions = userActionItems.toArray(new UserActionItem[userActionItems.size()]);

		ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
		// The reply is parsed by UploadUserSubscribeCallback, which returns null, so the callback
		// learns only whether the upload succeeded.
		RequestBuilder.create(UploadUserActionResponse.class, requestFactory)
				.setCmd(COMMAND).setVersion("1.0").usePost().enableCompress().setTag("Business_ProtobufRequest")
				.setResultHandler(new UploadUserSubscribeCallback(callback))
				.setUrl("http://api.voiceapp.example/kting/do").setRequestBody(request)
				.setCommonParams(ConfigManager.getInstance().buildParams(requestFactory)).send();
	}
}
