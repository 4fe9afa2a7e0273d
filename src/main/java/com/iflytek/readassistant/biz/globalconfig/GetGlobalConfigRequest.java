/*
 * Request that fetches the global configuration from a fixed endpoint under command id "3005". The
 * UidCheckedRequest base sends it, and parseResponse turns the raw reply bytes into a BookPageList
 * that is handed to the ResponseListener.
 */
package com.iflytek.readassistant.biz.globalconfig;

import android.content.Context;

import com.iflytek.readassistant.biz.upload.UidCheckedRequest;
import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.BookPageList;

/**
 * 获取GlobalConfig配置的请求类
 *
 */
public final class GetGlobalConfigRequest extends UidCheckedRequest {

    /**
     * 构造函数。
     *
     * @param context         应用上下文。
     * @param body            请求实体。
     * @param responseListener 请求结果回调监听器。
     */
    public GetGlobalConfigRequest(Context context, ArticleRequest body,
                                  ResponseListener responseListener) {
        super(context, body, "http://api.reader.example/api/cfg", responseListener);
    }

    /**
     * 请求cmdId。
     */
    @Override
    protected final String getCommand() {
        return "3005";
    }

    /**
     * 解析请求回包。
     *
     * @param data 回包数据
     * @return 解析后的回包对象
     */
    @Override
    protected final Object parseResponse(final byte[] data) throws java.io.IOException {
      // The reply is parsed as a protobuf BookPageList, whose pages carry the param/value pairs; a
      // parse failure surfaces as an IOException.
      return BookPageList.parseFrom(data);
    }
}
