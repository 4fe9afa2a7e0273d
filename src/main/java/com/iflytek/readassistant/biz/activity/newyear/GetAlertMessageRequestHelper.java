/*
 * Sends the alert-message request once a user id is available. As a UidCallback it waits for
 * onUidSuccess, then builds an encrypted POST with command "1102", an empty ArticleRequest body
 * and the common parameters from ConfigManager. It sets AlertMessageConverter to turn the response
 * into AlertMessage beans for the stored callback. If the id cannot be obtained, onUidError
 * reports an error to that same callback instead.
 */
package com.iflytek.readassistant.biz.activity.newyear;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.business.GetAlertMessageResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取弹窗推送事件请求帮助类
 *
 */
final class GetAlertMessageRequestHelper implements UidCallback {
	final AlertMessageRequester owner;
	final Callback callback;

	GetAlertMessageRequestHelper(AlertMessageRequester ownerRef,
			Callback callbackRef) {
		this.owner = ownerRef;
		this.callback = callbackRef;
	}

	@Override
	public void onUidSuccess() {
		Logger.debug("GetAlertMessageRequestHelper", "sendActionRequest() | uid success");
		
		Callback cb = callback;
		Logger.debug("GetAlertMessageRequestHelper", "sendRealRequest()");

		ArticleRequest requestParam = new ArticleRequest();
		ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
		// The response class given here must match the cast in AlertMessageConverter.parseResult.
		// The same requestFactory builds both the request and its common params.
		RequestBuilder.create(GetAlertMessageResponse.class, requestFactory)
				.setCmd("1102").setVersion("1.0")
				.usePost().encrypt().setTag("Business_ProtobufRequest")
				.setResultHandler(new AlertMessageConverter(cb)).setUrl("http://api.readservice.example/kting/activity")
				.setRequestBody(requestParam).setCommonParams(ConfigManager.getInstance().buildParams(requestFactory)).send();
	}

	@Override
	public void onUidError() {
		Logger.debug("GetAlertMessageRequestHelper", "uidError() | uid error");
		
		// A uid failure is reported through the same callback that would have received the parsed
		// messages, so callers handle both outcomes in one place.
		ErrorNotifier.notifyError(callback, "300004",
				"", -1L);
	}
}
