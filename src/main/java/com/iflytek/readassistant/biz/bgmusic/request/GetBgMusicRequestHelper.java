/*
 * Sends the request for the background music list once a user id is ready, acting as the
 * UidCallback for that step. On success it builds a protobuf ArticleRequest with a fixed command,
 * version, session and common parameters. It hands the response to a BgMusicResponseParser that
 * wraps the stored callback. On failure it reports an error to that same callback, so the caller
 * learns either outcome only through requestCallback.
 */
package com.iflytek.readassistant.biz.bgmusic.request;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取背景音乐列表请求工具类
 */
final class GetBgMusicRequestHelper implements UidCallback {
    
    /**
     * 父执行者
     */
    final BgMusicRequest parent;

    /**
     * 回调Callback
     */
    final Callback requestCallback;

    /**
     * 构造方法
     * @param parent 父执行对象
     * @param callback 请求回调
     */
    GetBgMusicRequestHelper(BgMusicRequest parent, Callback callback) {
        this.parent = parent;
        this.requestCallback = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.d("GetBgMusicRequestHelper", "sendActionRequest() | uid success");
        Callback callback = this.requestCallback;
        // The same factory instance goes to RequestBuilder.create and to ConfigManager.buildParams
        // for the base request.
        ProtobufRequestFactory factory = new ProtobufRequestFactory();
        ArticleRequest request = new ArticleRequest();
        // No result is returned here; it reaches requestCallback through the parser set as result
        // handler.
        RequestBuilder.create(ArticleResponse.class, factory)
                .setCmd("1030")
                .setVersion("1.0")
                .useDefaults()
                .withSession()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new BgMusicResponseParser(callback))
                .setUrl("http://api.audioapp.example/kting/article")
                .setRequestBody(request)
                .setCommonParams(ConfigManager.getInstance().buildParams(factory))
                .send();
    }

    @Override
    public final void onUidError() {
        // No request is sent when the uid fails; the callback instead receives a fixed error code
        // with an empty message.
        Logger.d("GetBgMusicRequestHelper", "uidError() | uid error");
        // uid错误
        ErrorNotifier.notifyError(requestCallback, "300004", "", -1L);
    }
}
