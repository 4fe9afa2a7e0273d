/*
 * Requests the user's share status once a uid is available. As a UidCallback, onUidSuccess builds
 * an ArticleRequest and sends it through a protobuf RequestBuilder, while onUidError reports an
 * error and sends nothing. Either way the outcome reaches the Callback given at construction; on
 * success ShareStatusResponseConverter, built around that callback, turns the response into a list
 * of ArticleInfo.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.share;

import com.iflytek.readassistant.biz.listenfavorite.model.ShareStatusCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ShareStatusResponse;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取用户分享状态请求
 * 
 *
 */
final class ShareStatusRequestHelper implements UidCallback{
    final ShareStatusCallback callback;
    /**
     * Sent as the request's time value in onUidSuccess.
     */
    final long uid;
    final Callback mResultCallback;

    ShareStatusRequestHelper(ShareStatusCallback callback, long uid, Callback resultCallback) 
    {
        this.callback = callback;
        this.uid = uid;
        mResultCallback = resultCallback;
    }

    /**
     * 发起http action请求
     */
    @Override
	public final void onUidSuccess() {
        Logger.debug("GetUserShareStatusRequestHelper", "sendActionRequest() | uid success");
        
        // A negative uid is sent as 0, e.g. uid -7 gives time 0; zero and positive values pass
        // through unchanged.
        long time = uid >= 0 ? uid : 0;
        ArticleRequest request = new ArticleRequest();
    	request.time = time;
        // The same factory instance is passed to the builder and to ConfigManager.buildParams, so
        // the extra params come from the factory the request is built with.
        ProtobufRequestFactory protobufRequestFactory = new ProtobufRequestFactory();
    	// The request goes out with cmd 1034, version 1.0 and tag Business_ProtobufRequest, and
    	// the converter set as result handler wraps mResultCallback.
    	RequestBuilder.create(ShareStatusResponse.class, protobufRequestFactory)
                .setCmd("1034")
                .setVersion("1.0")
                .withDefaultHeaders()
                .addCommonParams()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new ShareStatusResponseConverter(mResultCallback))
                .setUrl("http://api.listenapp.example/kting/article")
                .setRequestBody(request)
                .setCommonParams(ConfigManager.getInstance().buildParams(protobufRequestFactory))
                .send();
    }

    @Override
    public final void onUidError() {
        Logger.debug("GetUserShareStatusRequestHelper", "uidError() | uid error");

        // Reports error code 300004 with an empty detail and -1 to the result callback, so no
        // request is sent when the uid cannot be obtained.
        ErrorNotifier.notifyError(mResultCallback, "300004", "", (long) -1);
    }
}
