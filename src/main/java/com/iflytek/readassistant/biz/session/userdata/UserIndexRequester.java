/*
 * Fetches the user's index data once a uid is available. As a UidCallback it sends the request in
 * onUidSuccess and reports failure to the stored callback in onUidError. The request is an empty
 * ArticleRequest posted as compressed protobuf with command "2003" and version "1.0", plus common
 * params from ConfigManager. UserIndexResponseConverter turns the response into the result
 * delivered to the stored callback.
 */
package com.iflytek.readassistant.biz.session.userdata;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.UserIndexResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 用户index请求工具类
 *
 */
final class UserIndexRequester implements UidCallback {

	private static final String TAG = "GetUserIndexDataRequestHelper";

	private final Callback callback;

	private final SessionHelper sessionHelper;

	UserIndexRequester(SessionHelper sessionHelper,
			Callback callback) {
		this.sessionHelper = sessionHelper;
		this.callback = callback;
	}

	@Override
	public final void onUidSuccess() {
		Logger.debug(TAG, "sendActionRequest() | uid success");
		sendRealRequest(callback);
	}

	@Override
	public final void onUidError() {
		Logger.debug(TAG, "uidError() | uid error");
        // No network request is made on uid failure. The callback instead receives error code
        // "300004" with an empty message and -1.
        ErrorNotifier.notifyError(callback, "300004",
                "", -1L);
	}

	/**
	 * 发URL请求
	 * 
	 */
	private void sendRealRequest(Callback callback) {
		Logger.debug(TAG, "sendRealRequest()");

        // 构造请求数据
        ArticleRequest request = new ArticleRequest();

        // 构造请求数据工厂
        ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();

        // 构造BaseRequest
        RequestBuilder
                .create(UserIndexResponse.class, requestFactory)
                .setCmd("2003")
                .setVersion("1.0").usePost().enableCompress().setTag("Business_ProtobufRequest")
                // 设置回调对象
                .setResultHandler(new UserIndexResponseConverter(callback)).setUrl("http://api.audioreader.example/app/user")
                // 设置请求数据和工厂
                .setRequestBody(request).setCommonParams(ConfigManager.getInstance().buildParams(requestFactory)).send();
	}
}
