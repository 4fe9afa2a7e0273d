/*
 * Sends the alert-message request once a uid is available. onUidSuccess builds a protobuf request
 * with an empty ArticleRequest body and command "1031", and attaches AlertMessageConverter so the
 * response becomes an AlertMessage for the callback. onUidError instead reports error "300004" to
 * the same callback, which AlertResultCallback ignores.
 */
package com.iflytek.readassistant.biz.commonalert.request;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.message.AlertResponse;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 消息提示框的请求
 * */
final class AlertMessageRequest implements UidCallback {

	final AlertMessageFetcher owner;
	/**
	 * Receives either the converted result or the uid error.
	 */
	final Callback callback;

	AlertMessageRequest(AlertMessageFetcher owner, Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	/**
	 * uid获取成功后向服务器发送消息提示框请求
	 * */
	@Override
	public final void onUidSuccess() {
		Logger.d("GetAlertMessageHelper", "sendActionRequest() | uid success");

		final Class<AlertResponse> responseClass = AlertResponse.class;
		Callback requestCallback = callback;
		// No fields are set on the body, so the request carries only the common params.
		ArticleRequest requestBody = new ArticleRequest();
		ProtobufRequestFactory requestCreator = new ProtobufRequestFactory();

		RequestBuilder.create(responseClass, requestCreator)
		.setCmd("1031")
		.setVersion("1.0")
		.useDefaults()
		.enableRetry()
		.setTag("Business_ProtobufRequest")
		.setResultHandler(new AlertMessageConverter(requestCallback))
		.setUrl("https://api.reader.example/kting/article")
		.setRequestBody(requestBody)
		.setCommonParams(ConfigManager.getInstance().buildParams(requestCreator))
		.send();
	}

	@Override
	public final void onUidError() {
		Logger.d("GetAlertMessageHelper", "uidError() | uid error");
		// Passes an empty request type and -1 as session id, since no request was sent.
		ErrorNotifier.notifyError(callback, "300004", "", -1L);
	}
}
