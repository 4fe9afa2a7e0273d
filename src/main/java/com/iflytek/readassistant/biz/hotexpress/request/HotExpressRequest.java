/*
 * Sends the recommendation list request once a uid is available. onUidSuccess posts a protobuf
 * request with action, sort and a fixed count of 20, whose response HotExpressResponseConverter
 * parses. onUidError reports the failure to the callback without sending. It differs from the
 * article request in its command, count and response type, and in carrying no templates.
 */
package com.iflytek.readassistant.biz.hotexpress.request;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.ChapterInfo;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 推荐页面获取推荐信息的请求帮助类
 *
 */
final class HotExpressRequest implements UidCallback {
	final HotExpressHelper owner;
	final String action;
	final long sort;
	final int count;
	final Callback callback;
	
	HotExpressRequest(HotExpressHelper presenter, String action, long sort, Callback callback) {
		this.owner = presenter;
		this.action = action;
		this.sort = sort;
		// The page size is fixed at 20, twice that of the article request.
		this.count = 20;
		this.callback = callback;
	}
	
	@Override
	public void onUidSuccess() {
		Logger.debug("GetHotExpressRequestHelper", "sendActionRequest() | uid success");
		doSendRequest(action, sort, count, callback);
	}
	
	@Override
	public void onUidError() {
		Logger.debug("GetHotExpressRequestHelper", "uidError() | uid error");
		
		String errorCode = "300004";
		String errorDescription = "";
		// Passed as -1 because no request was made for this failure.
		long requestId = -1;
		ErrorNotifier.notifyError(callback, errorCode, errorDescription, requestId);
	}
	

	private static void doSendRequest(String action, long sort, int count, Callback callback) {
		ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
		String url = "http://api.listenapp.example/kting/article";
		ArticleRequest requestData = new ArticleRequest();
		requestData.action = action;
		requestData.sort = sort;
		requestData.count = count;
		// ChapterInfo is the response class, which lets HotExpressResponseConverter cast its
		// input.
		RequestBuilder.create(ChapterInfo.class, requestFactory)
				.setCmd("1028")
				.setVersion("1.0")
				.usePost()
				.useProtobuf()
				.setTag("Business_ProtobufRequest")
				.setResultHandler(new HotExpressResponseConverter(callback))
				.setUrl(url)
				.setRequestBody(requestData)
				.setCommonParams(ConfigManager.getInstance().buildParams(requestFactory))
				.send();
	}
}
