/*
 * Puts a uid check in front of ProtobufRequest.sendRequest: with no cached uid it asks
 * UserInfoManager to fetch one, reports error 300004 to the request's listener and returns -1
 * without sending.
 */
package com.iflytek.readassistant.biz.upload;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.request.protobuf.ProtobufRequest;
import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.ys.core.util.log.Logger;

public abstract class UidCheckedRequest<T> extends ProtobufRequest<T> {

    public UidCheckedRequest(Context context, ArticleRequest param, String url, ResponseListener responseListener) {
        super(context, param, url, responseListener);
    }

    @Override
    public final long sendRequest() {
        Logger.debug("Business_ProtobufRequest", "sendRequest judge uid cache");

        try {
            String uid = UserInfoManager.getInstance().getUid();

            // TextUtils.isEmpty treats null and the empty string alike, so either one blocks this
            // send.
            if (TextUtils.isEmpty(uid)) {
                Logger.info("Business_ProtobufRequest", "sendRequest but uid cache is empty");
                UserInfoManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
                deliverError(-1, "300004");
                return -1;
            }
        } catch (Exception e) {
            // A failure while reading the uid is only logged; the request is then sent as if the
            // check had passed.
            Logger.error("Business_ProtobufRequest", "", e);
        }

        return super.sendRequest();
    }
}
