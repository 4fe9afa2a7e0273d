/*
 * Builds paged list requests for subscription sources. requestSubscribeList sends a type and
 * offset through the private SubscribeListRequest and reports to the listener given at
 * construction. requestCategorySubscribes fixes the type to one category, adds the category id,
 * and reports to a per-call SubscribeResultListener, returning the request id so callers can match
 * answers. Every call creates a new request object, so several pages can be in flight at once.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.biz.upload.UidCheckedRequest;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.UserSubscribeResponse;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 请求订阅源列表（命令7004，按类型分页），结果交给构造时给的SubscribeRequestListener
 * （以弱引用保存，调用者要持有它）
 */
public final class SubscribeRequestHelper {
    /**
     * 某个分类下的订阅源，分类id放在subCategoryId中
     */
    public static final String TYPE_CATEGORY_SUBSCRIBES = "1";
    /**
     * 订阅源的分类，每项的id、name为分类的id、名称
     */
    public static final String TYPE_CATEGORIES = "2";
    /**
     * 新用户引导页推荐的订阅源
     */
    public static final String TYPE_GUIDE = "4";

    private final SubscribeRequestListener listener;

    public SubscribeRequestHelper(SubscribeRequestListener listener) {
        this.listener = listener;
    }

    /**
     * @param type   列表类型，见TYPE_*
     * @param offset 从第几项开始
     */
    public void requestSubscribeList(String type, int offset) {
        Logger.d("GetSubscribeRequestHelper", "requestSubscribeList()| type = " + type + " offset = " + offset);
        ArticleRequest request = new ArticleRequest();
        // Only type and offset are set here and subCategoryId stays unset;
        // requestCategorySubscribes is the path that carries a category id.
        request.type = type;
        request.offset = offset;
        new SubscribeListRequest(ReadAssistantApp.getAppContext(), request,
                new UserSubscribeResponseHandler(listener, false)).startRequest();
    }

    /**
     * 请求一个分类下的订阅源（一页），结果交给给定的回调（以弱引用保存，调用者要持有它）
     *
     * @param categoryId 分类id
     * @param offset     从第几项开始
     * @return 请求id，结果回调中带着它；请求没能发出时为-1
     */
    public long requestCategorySubscribes(String categoryId, int offset, SubscribeResultListener resultListener) {
        Logger.d("GetSubscribeRequestHelper", "requestCategorySubscribes()| categoryId = " + categoryId
                + " offset = " + offset);
        ArticleRequest request = new ArticleRequest();
        // The type is always TYPE_CATEGORY_SUBSCRIBES here. For example, categoryId "12" with
        // offset 20 asks for that category's page starting at item 20.
        request.type = TYPE_CATEGORY_SUBSCRIBES;
        request.subCategoryId = categoryId;
        request.offset = offset;
        return new GetSubscribeRequest(ReadAssistantApp.getAppContext(), request,
                new GetSubscribeListener(resultListener)).startRequest();
    }

    /**
     * 订阅源列表请求，应答按UserSubscribeResponse解析（与GetSubscribeResponse格式相同）
     */
    private static final class SubscribeListRequest extends UidCheckedRequest<UserSubscribeResponse> {

        SubscribeListRequest(Context ctx, ArticleRequest request, ResponseListener listener) {
            super(ctx, request, "http://api.voiceapp.example/kting/subscribe", listener);
        }

        @Override
        protected UserSubscribeResponse parseResponse(byte[] byteArray) throws java.io.IOException {
            // Uses protobuf's parseFrom; malformed bytes raise an IOException to the caller
            // instead of returning a partial object.
            return UserSubscribeResponse.parseFrom(byteArray);
        }

        @Override
        protected String getCommand() {
            // The same command is sent for every list type; the type field in the request selects
            // which list comes back.
            return "7004";
        }
    }
}
