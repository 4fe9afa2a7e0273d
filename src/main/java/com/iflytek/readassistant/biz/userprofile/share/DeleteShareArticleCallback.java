/*
 * Sends the delete-shared-articles request once a user id is available. onUidSuccess builds an
 * ArticleRequest from the given ids and sends it as a compressed, encrypted protobuf request with
 * command "1032". The reply goes to DeleteShareArticleParser, which is built with the stored
 * callback. If the uid cannot be obtained, that callback gets error "300004" and nothing is sent.
 * The helper reference is stored but not used here.
 */
package com.iflytek.readassistant.biz.userprofile.share;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.DeleteShareArticleResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class DeleteShareArticleCallback implements UidCallback {
    final DeleteShareArticleRequestHelper listener;
    final List articleIds;
    final Callback resultListener;

    DeleteShareArticleCallback(DeleteShareArticleRequestHelper requestHelper, List list, Callback callback) {
        this.listener = requestHelper;
        this.articleIds = list;
        this.resultListener = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.d("DeleteShareArticleRequestHelper", "sendActionRequest() | uid success");
        Logger.d("DeleteShareArticleRequestHelper", "sendRealRequest())");
        ArticleRequest request = new ArticleRequest();
        // A null or empty list leaves articleIds unset, and the request is still sent. Any element
        // that is not a String makes toArray throw ArrayStoreException.
        if (!CollectionUtils.isEmpty(this.articleIds)) {
            request.articleIds = (String[]) this.articleIds.toArray(new String[this.articleIds.size()]);
        }
        // The same factory instance is passed both to create and to buildParams.
        ProtobufRequestFactory parser = new ProtobufRequestFactory();
        RequestBuilder.create(DeleteShareArticleResponse.class, parser).setCmd("1032").setVersion("1.0").enableCompress().encrypt()
                .setTag("Business_ProtobufRequest").setResultHandler(new DeleteShareArticleParser(this.resultListener))
                .setUrl("http://api.readservice.example/kting/article").setRequestBody(request)
                .setCommonParams(ConfigManager.getInstance().buildParams(parser)).send();
    }

    @Override
    public final void onUidError() {
        Logger.d("DeleteShareArticleRequestHelper", "uidError() | uid error");
        // The request id is -1 because no request was ever sent.
        ErrorNotifier.notifyError(this.resultListener, "300004", "", -1L);
    }
}
