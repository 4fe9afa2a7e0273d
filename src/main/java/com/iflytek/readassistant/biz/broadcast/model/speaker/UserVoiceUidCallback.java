/*
 * Waits on the uid step before sending the user-voice query. When the uid is ready, it builds a
 * compressed POST protobuf request with command "2002" and version "1.0", with an empty
 * ArticleRequest body. The response goes to a UserVoiceRequestCallback that wraps the same caller
 * callback. If the uid step fails, no request is sent and the callback gets error code "300004"
 * instead.
 */
package com.iflytek.readassistant.biz.broadcast.model.speaker;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.QueryUserVoiceResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 查询用户音源请求的 uid 回调，uid 获取成功后发送请求
 */
final class UserVoiceUidCallback implements UidCallback {

	final QueryUserVoiceRequestHelper owner;
	final Callback callback;

	UserVoiceUidCallback(QueryUserVoiceRequestHelper owner, Callback handlerUserCallback) {
		this.owner = owner;
		this.callback = handlerUserCallback;
	}

	@Override
	public final void onUidSuccess() {
		Logger.debug("QueryUserVoiceRequestHelper", "sendActionRequest() | uid success");
		Callback callback = this.callback;
		ArticleRequest request = new ArticleRequest();
		Class<QueryUserVoiceResponse> responseClass = QueryUserVoiceResponse.class;
		// One factory instance is passed as the request parser and also to buildParams, so the
		// common parameters and the body use the same factory.
		ProtobufRequestFactory parser = new ProtobufRequestFactory();
		// Casting in UserVoiceRequestCallback depends on responseClass being
		// QueryUserVoiceResponse; the caller's callback is passed on to that handler, so the
		// result reaches it only through that wrapper.
		RequestBuilder.create(responseClass, parser).setCmd("2002").setVersion("1.0").usePost().enableCompress()
				.setTag("Business_ProtobufRequest").setResultHandler(new UserVoiceRequestCallback(callback))
				.setUrl("http://api.media-host.example/listen/user").setRequestBody(request)
				.setCommonParams(ConfigManager.getInstance().buildParams(parser)).send();
	}

	@Override
	public final void onUidError() {
		Logger.debug("QueryUserVoiceRequestHelper", "uidError() | uid error");
		
		// Reports failure to the same callback that would have got the parsed result, with an
		// empty message and -1L as the last argument.
		ErrorNotifier.notifyError(callback, "300004", "", -1L);
	}
}
