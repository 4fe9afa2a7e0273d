/*
 * Sends the current-activity request after the user id resolves. onUidSuccess builds an encrypted
 * protobuf POST with command "1101", an empty ArticleRequest body and ConfigManager's common
 * parameters. It attaches CurrentActivityConverter so the parsed activity reaches the stored
 * callback. onUidError instead sends an error notification to that callback, using the same code
 * as the alert-message helper.
 */
package com.iflytek.readassistant.biz.activity.newyear;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.business.GetCurrentActivityResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取当前活动请求帮助类
 *
 */
final class GetCurrentActivityRequestHelper implements UidCallback {
	final CurrentActivityRequester owner;
	final Callback callback;

	GetCurrentActivityRequestHelper(CurrentActivityRequester ownerRef,
			Callback callbackRef) {
		this.owner = ownerRef;
		this.callback = callbackRef;
	}

	@Override
	public void onUidSuccess() {
		Logger.debug("GetCurrentActivityRequestHelper", "sendActionRequest() | uid success");
		
		Callback cb = callback;
		Logger.debug("GetCurrentActivityRequestHelper", "sendRealRequest()");

		ArticleRequest requestParam = new ArticleRequest();
		ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
		// Shares the endpoint, version, encryption and tag with the alert-message request, and
		// differs only in command "1101" and in the result converter.
		RequestBuilder.create(GetCurrentActivityResponse.class, requestFactory)
				.setCmd("1101").setVersion("1.0")
				.usePost().encrypt().setTag("Business_ProtobufRequest")
				.setResultHandler(new CurrentActivityConverter(cb)).setUrl("http://api.readservice.example/kting/activity")
				.setRequestBody(requestParam).setCommonParams(ConfigManager.getInstance().buildParams(requestFactory)).send();
	}

	@Override
	public void onUidError() {
		Logger.debug("GetCurrentActivityRequestHelper", "uidError() | uid error");
		
		// The callback receives this error in place of a result when no uid is available, so the
		// request is never sent in that case.
		ErrorNotifier.notifyError(callback, "300004", "", -1L);
	}
}
