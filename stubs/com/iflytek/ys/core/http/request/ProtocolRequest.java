/* Stand-in for the maker's shared library (com.iflytek.ys): one protobuf request built by RequestBuilder.create,
 * sent over HttpRequest with the app's protobuf wire format (gzip, then CipherUtil with key time + length). */
package com.iflytek.ys.core.http.request;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.network.callback.NetworkCallback;
import com.iflytek.ys.core.network.request.NetworkRequest;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.common.DateUtils2;
import com.iflytek.ys.core.util.io.GzipUtil;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.utils.crypto.CipherUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 一次protobuf协议请求：依次设置命令字、版本、选项、日志标签、结果回调、地址、请求体和公共参数，再send发出。
 * <p>
 * 请求体是协议工厂的RequestBuilder组装的{base: 公共参数, param: 请求体}，gzip压缩后用CipherUtil加密，
 * 密钥为发送时间(yyyyMMddHHmmss)加压缩后的长度；地址为url?&c=命令字&t=发送时间&v=版本，用POST发出。
 * 应答用同一时间加应答长度解密、解压，解析为create时给定的类型。结果和错误都在主线程回调给setResultHandler给定的Callback。
 * <p>
 * 这种格式总是POST、总是protobuf、总是压缩并加密，请求头和超时都取HttpRequest的默认值，
 * 因此表示这些的选项（usePost、useProtobuf、enableCompress、encrypt等）只记录下来，写进发送日志
 *
 * @param <T> 应答类型
 */
public final class ProtocolRequest<T extends MessageNano> implements NetworkCallback {

    /**
     * 请求体组装或应答解析失败
     */
    private static final String ERROR_DATA = "801703";

    private static final String DEFAULT_VERSION = "1.0";

    private final Class<T> responseClass;
    private final RequestFactory factory;
    private final List<String> options = new ArrayList<String>();
    private String cmd;
    private String version = DEFAULT_VERSION;
    private String tag = "ProtocolRequest";
    private Callback<T> resultHandler;
    private String url;
    private Object requestBody;
    private Object commonParams;
    /** 发送时间，也是加解密密钥的前半部分 */
    private String sendTime;

    ProtocolRequest(Class<T> responseClass, RequestFactory factory) {
        this.responseClass = responseClass;
        this.factory = factory;
    }

    /**
     * 协议命令字，写在地址的c参数中
     */
    public ProtocolRequest<T> setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    /**
     * 协议版本，写在地址的v参数中，默认为1.0
     */
    public ProtocolRequest<T> setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * 用POST发送。请求都带请求体，HttpRequest总是用POST发送，只记录
     */
    public ProtocolRequest<T> usePost() {
        return option("usePost");
    }

    /**
     * 加密请求体。这种格式总是加密，只记录
     */
    public ProtocolRequest<T> encrypt() {
        return option("encrypt");
    }

    /**
     * gzip压缩请求体。这种格式总是压缩，只记录
     */
    public ProtocolRequest<T> enableCompress() {
        return option("enableCompress");
    }

    /**
     * 请求体为protobuf格式。这种格式总是protobuf，只记录
     */
    public ProtocolRequest<T> useProtobuf() {
        return option("useProtobuf");
    }

    /**
     * 带上公共参数（协议头）。请求总是带协议头，由setCommonParams给定，只记录
     */
    public ProtocolRequest<T> addCommonParams() {
        return option("addCommonParams");
    }

    /**
     * 使用默认的HTTP请求头。HttpRequest总是使用自己的请求头，只记录
     */
    public ProtocolRequest<T> withDefaultHeaders() {
        return option("withDefaultHeaders");
    }

    /**
     * 使用默认设置。只记录
     */
    public ProtocolRequest<T> useDefaults() {
        return option("useDefaults");
    }

    /**
     * 失败时重试。HttpRequest不重试，只记录
     */
    public ProtocolRequest<T> enableRetry() {
        return option("enableRetry");
    }

    /**
     * 带上会话信息。会话信息在协议头中，只记录
     */
    public ProtocolRequest<T> withSession() {
        return option("withSession");
    }

    /**
     * 带上uid。uid在协议头中，只记录
     */
    public ProtocolRequest<T> attachUid() {
        return option("attachUid");
    }

    /**
     * 请求签名。这种格式没有签名，只记录
     */
    public ProtocolRequest<T> enableSign() {
        return option("enableSign");
    }

    /**
     * 带上aep参数。这种格式没有aep参数，只记录
     */
    public ProtocolRequest<T> addAepParams() {
        return option("addAepParams");
    }

    /**
     * 使用默认超时。HttpRequest的超时固定，只记录
     */
    public ProtocolRequest<T> withDefaultTimeout() {
        return option("withDefaultTimeout");
    }

    /**
     * 不使用缓存。HttpRequest总是不使用缓存，只记录
     */
    public ProtocolRequest<T> disableCache() {
        return option("disableCache");
    }

    /**
     * 日志标签，发送和结果日志都用它
     */
    public ProtocolRequest<T> setTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            this.tag = tag;
        }
        return this;
    }

    /**
     * 结果回调，在主线程回调；失败时的请求标识在请求未发出时为-1
     */
    public ProtocolRequest<T> setResultHandler(Callback<T> resultHandler) {
        this.resultHandler = resultHandler;
        return this;
    }

    /**
     * 接口地址，不含参数
     */
    public ProtocolRequest<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 业务参数（请求体中的param），交给协议工厂的RequestBuilder；不设置时不带param
     */
    public ProtocolRequest<T> setRequestBody(Object requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    /**
     * 公共参数（请求体中的base，协议头）；为null时用协议工厂新建的空协议头
     */
    public ProtocolRequest<T> setCommonParams(Object commonParams) {
        this.commonParams = commonParams;
        return this;
    }

    /**
     * 发出请求
     *
     * @return 请求标识；请求没能发出时为-1，错误已回调
     */
    public long send() {
        try {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cmd)) {
                throw new IllegalStateException("url or cmd not set: url = " + url + " cmd = " + cmd);
            }
            Object base = commonParams != null ? commonParams : factory.createBaseRequest();
            RequestBuilder builder = factory.createRequestBuilder();
            builder.setBaseObject(base);
            builder.setParamObject(requestBody);
            byte[] body = builder.toByteArray();

            sendTime = new SimpleDateFormat("yyyyMMddHHmmss", DateUtils2.getLocale()).format(new Date());
            String requestUrl = url + "?&c=" + cmd + "&t=" + sendTime + "&v=" + version;
            body = GzipUtil.compress(body);
            body = CipherUtil.crypt(body, (sendTime + body.length).getBytes());

            NetworkRequest request = com.iflytek.ys.core.net.factory.RequestFactory.create(0);
            request.setCallback(this);
            Logger.debug(tag, "send | url = " + requestUrl + " requestId = " + request.getRequestId()
                    + " body = " + body.length + " options = " + options);
            request.prepare(requestUrl, body);
            return request.start();
        } catch (Exception e) {
            Logger.error(tag, "send error", e);
            deliverError(ERROR_DATA, String.valueOf(e.getMessage()), -1);
            return -1;
        }
    }

    @Override
    public void onResult(byte[] result, NetworkRequest request) {
        long requestId = request.getRequestId();
        if (result == null || result.length == 0) {
            Logger.debug(tag, "onResult | result is empty, requestId = " + requestId);
            deliverError(ERROR_DATA, "empty response", requestId);
            return;
        }
        final T response;
        try {
            byte[] data = GzipUtil.decompress(CipherUtil.crypt(result, (sendTime + result.length).getBytes()));
            response = MessageNano.mergeFrom(responseClass.newInstance(), data);
        } catch (Exception e) {
            Logger.error(tag, "onResult | parse error, requestId = " + requestId, e);
            deliverError(ERROR_DATA, String.valueOf(e.getMessage()), requestId);
            return;
        }
        Logger.debug(tag, "onResult | requestId = " + requestId);
        final Callback<T> handler = resultHandler;
        final long id = requestId;
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onResult(response, id);
                }
            }
        });
    }

    @Override
    public void onError(String errorCode, String msg, NetworkRequest request) {
        Logger.debug(tag, "onError | errorCode = " + errorCode + " msg = " + msg
                + " requestId = " + request.getRequestId());
        deliverError(errorCode, msg, request.getRequestId());
    }

    private ProtocolRequest<T> option(String name) {
        options.add(name);
        return this;
    }

    private void deliverError(final String errorCode, final String errorDesc, final long requestId) {
        final Callback<T> handler = resultHandler;
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onError(errorCode, errorDesc, requestId);
                }
            }
        });
    }
}
