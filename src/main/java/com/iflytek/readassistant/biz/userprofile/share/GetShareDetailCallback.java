/*
 * Requests share details with command "1021" once a uid is available. The given ids are sent
 * either as share ids or as article ids, chosen by isRequestByShareId, together with a share type.
 * The SectionResponse reply is turned into a ShareResult by GetShareDetailParser for the stored
 * callback. If the uid fails, the callback gets "300004" with request id -1 and no request goes
 * out.
 */
package com.iflytek.readassistant.biz.userprofile.share;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.SectionResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class GetShareDetailCallback implements UidCallback {
    final GetShareDetailRequestHelper handler;
    final List shareOrArticleIds;
    final boolean isRequestByShareId;
    final String shareType;
    final Callback resultListener;

    GetShareDetailCallback(GetShareDetailRequestHelper requestHelper, List list, boolean byShareId, String type, Callback callback) {
        this.handler = requestHelper;
        this.shareOrArticleIds = list;
        this.isRequestByShareId = byShareId;
        this.shareType = type;
        this.resultListener = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.d("GetShareDetailRequestHelper", "sendActionRequest() | uid success");
        Logger.d("GetShareDetailRequestHelper",
                "sendRealRequest() | shareOrArticleIds = " + this.shareOrArticleIds + ", isRequestByShareId = " + this.isRequestByShareId + ", type = " + this.shareType);
        ArticleRequest request = new ArticleRequest();
        // A null or empty list fills neither field. Otherwise only one field is filled: ["a","b"]
        // with byShareId true sets shareIds to {"a","b"} and leaves articleIds unset.
        if (!CollectionUtils.isEmpty(this.shareOrArticleIds)) {
            if (this.isRequestByShareId) {
                request.shareIds = (String[]) this.shareOrArticleIds.toArray(new String[this.shareOrArticleIds.size()]);
            } else {
                request.articleIds = (String[]) this.shareOrArticleIds.toArray(new String[this.shareOrArticleIds.size()]);
            }
        }
        // A null or empty type is sent as "", so the field is never null.
        request.type = TextUtils.isEmpty(this.shareType) ? "" : this.shareType;
        ProtobufRequestFactory parser = new ProtobufRequestFactory();
        RequestBuilder.create(SectionResponse.class, parser).setCmd("1021").setVersion("1.0").enableCompress().encrypt()
                .setTag("Business_ProtobufRequest").setResultHandler(new GetShareDetailParser(this.resultListener))
                .setUrl("http://api.readservice.example/kting/article").setRequestBody(request)
                .setCommonParams(ConfigManager.getInstance().buildParams(parser)).send();
    }

    @Override
    public final void onUidError() {
        Logger.d("GetShareDetailRequestHelper", "uidError() | uid error");
        ErrorNotifier.notifyError(this.resultListener, "300004", "", -1L);
    }
}
