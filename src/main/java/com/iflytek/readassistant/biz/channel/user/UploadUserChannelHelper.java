/*
 * Uploads the user's channel choices after a uid is obtained. onUidSuccess turns the stored items
 * into ChannelInfo entries, sets them as reqChannelInfo on an ArticleRequest and sends command
 * "2006"; UploadUserChannelConverter reduces the response to its result code for the callback.
 * onUidError sends nothing and reports error code "300004" to that callback. The items and
 * callback are fixed at construction and read only here.
 */
package com.iflytek.readassistant.biz.channel.user;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.channel.entities.ChannelUploadItem;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.ChannelInfo;
import com.iflytek.readassistant.dependency.generated.proto.model.UploadChannelResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 上传用户频道
 */
/* package */final class UploadUserChannelHelper implements UidCallback {

    final ChannelUploader owner;
    /**
     * Raw list whose elements are cast to ChannelUploadItem when the request is built.
     */
    final List channels;
    final Callback callback;

    /* package */UploadUserChannelHelper(ChannelUploader uploader, List list,
                                          Callback wrapCallback) {
        owner = uploader;
        channels = list;
        callback = wrapCallback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.debug("UploadUserChannelRequestHelper", "sendActionRequest() | uid success");

        List list = channels;
        Callback callback2=callback;
        ArticleRequest articlerequest = new ArticleRequest();
        List<ChannelInfo> tmpList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (Iterator localIterator = list.iterator(); localIterator.hasNext();) {
                ChannelUploadItem channelUploadItem = (ChannelUploadItem) localIterator.next();
                ChannelInfo result;
                // Null items and items with an empty channel id produce no entry, so nothing is
                // sent for them.
                if (channelUploadItem == null) {
                    result = null;
                } else {
                    String channelId ;
                    channelId = channelUploadItem.getChannelId();
                    if (!TextUtils.isEmpty(channelId)) {
                        // Integer.valueOf parses the id as a decimal number and throws
                        // NumberFormatException for any other text, which ends this method before
                        // the request is sent.
                        result =new ChannelInfo();
                        (result).channelId = Integer.valueOf(channelId).intValue();
                        String channelType = channelUploadItem.getType();
                        // The type is set only when it is non-empty; otherwise it keeps the
                        // ChannelInfo default.
                        if (!TextUtils.isEmpty(channelType)) {
                            (result).type = channelType;
                        }
                    } else {
                        result = null;
                    }
                }
                if (result != null) {
                    tmpList.add(result);
                }
            }

        }
        // The array holds exactly the kept entries and is empty rather than null when none are
        // kept. For example, id "12" with type "news", a null item, id "", and id "7" with type ""
        // give two entries: 12/news and 7 with the default type.
        ChannelInfo[] pek = tmpList.toArray(new ChannelInfo[0]);
        articlerequest.reqChannelInfo = pek;
        ProtobufRequestFactory protobufrequestfactory = new ProtobufRequestFactory();
        RequestBuilder.create(UploadChannelResponse.class, protobufrequestfactory)
                .setCmd("2006")
                .setVersion("1.0")
                .encrypt()
                .enableCompress()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new UploadUserChannelConverter(callback2))
                .setUrl("http://api.readapp.example/kting/user")
                .setRequestBody(articlerequest).setCommonParams(ConfigManager.getInstance()
                        .buildParams(protobufrequestfactory)).send();
    }

    @Override
    public final void onUidError() {
        Logger.debug("UploadUserChannelRequestHelper", "uidError() | uid error");
        // The code is sent with an empty message and -1, and no upload happens.
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }
}
