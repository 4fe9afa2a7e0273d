/*
 * Sends one protobuf request over HTTP and turns the reply into a typed result for a listener.
 * startRequest builds a ProtoRequest from device and user header fields plus the optional
 * ArticleRequest. It gzips and encrypts that body with a key derived from the send timestamp, then
 * starts an HttpRequest with this object as its callback. The network layer then calls onResult or
 * onError, which decrypt, decompress and parse the bytes through the subclass's parseResponse, or
 * map the error code. Every outcome becomes a Response passed to ExecutorDelivery, which calls
 * notifySuccess or notifyFailure on the main thread; sendTime is the state shared between sending
 * and decrypting.
 */
package com.iflytek.readassistant.biz.request.protobuf;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.biz.b.monitor.RequestMonitorHelper;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestBuilder;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.BaseRequest;
import com.iflytek.readassistant.dependency.generated.proto.ProtoRequest;
import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.network.http.HttpRequest;
import com.iflytek.ys.core.network.request.NetworkRequest;
import com.iflytek.ys.core.network.request.NetworkRequestListener;
import com.iflytek.ys.core.network.callback.NetworkCallback;
import com.iflytek.ys.core.utils.crypto.CipherUtil;
import com.iflytek.ys.core.util.common.DateUtils2;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.io.GzipUtil;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.utils.device.CpuInfo;
import com.iflytek.ys.core.util.system.MacAddressUtil;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Subclasses supply parseResponse and usually getCommand; T is the parsed result type handed to
 * the ResponseListener.
 */
public abstract class ProtobufRequest<T> implements NetworkCallback {

    protected final String tag = "Business_ProtobufRequest";
    private boolean canceled = false;
    private Context context;
    private String url;
    private ResponseListener callback;
    private ArticleRequest request;
    private NetworkRequest networkRequest;
    private NetworkRequestListener connection;
    /**
     * RequestMonitorHelper singleton set by the public constructor; every monitor call below is
     * null-guarded.
     */
    private RequestMonitorHelper monitor;
    //是否需要做gzip和加密
    private boolean needGzip;
    //记录发送请求时的时间戳
    private String sendTime;
    /**
     * Starts at zero and nothing in this class changes it; it is passed to each HttpRequest that
     * sendRequest creates.
     */
    private int retryCount;

    /**
     * needGzip is set true here and nothing in this class changes it, so every body is compressed
     * and encrypted and every reply decrypted and decompressed; sendTime stays empty until the
     * first send.
     */
    private ProtobufRequest(Context context, String url, ResponseListener callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
        connection = new ProtobufRequestCallback(this, context);
        needGzip = true;
        sendTime = "";
        retryCount = 0;
    }

    public ProtobufRequest(Context context,
                           ArticleRequest request,
                           String url,
                           ResponseListener callback) {
        this(context, url, callback);
        this.request = request;
        monitor = RequestMonitorHelper.getInstance();
    }

    /**
     * 构造网络请求的数据体
     */
    protected byte[] buildRequestBody() {
        // The header is rebuilt on every call, so each send picks up the current login and network
        // state.
        BaseRequest baseRequest = buildBaseRequest();
        ProtoRequest protoRequest = new ProtoRequest();
        protoRequest.base = baseRequest;
        // With no ArticleRequest the param field keeps the ProtoRequest default.
        if (request != null) {
            protoRequest.param = request;
        }

        // The builder only produces a log string; the bytes actually sent come from MessageNano
        // serialization of protoRequest below.
        ProtobufRequestBuilder requestBuilder = new ProtobufRequestBuilder();
        requestBuilder.setBase(protoRequest.base);
        requestBuilder.setParam(protoRequest.param);
        Logger.debug(tag, "requestLog = " + requestBuilder.toLogString());

        byte[] body = MessageNano.toByteArray(protoRequest);
        return body;
    }

    /**
     * 启动网络请求
     */
    public long startRequest() {
        Logger.debug(tag, "startRequest");
        if (canceled) {
            Logger.debug(tag, "startRequest | it's canceled ---> return");
            return -1;
        }
        return sendRequest();
    }

    /**
     * 封装协议头，发起网络请求
     */
    protected long sendRequest() {
        try {
            // The current millisecond time seeds the id, but the value returned to the caller is
            // whatever the HttpRequest reports through getRequestId.
            long requestId = System.currentTimeMillis();
            networkRequest =
                    new HttpRequest(requestId, retryCount);
            long tem = networkRequest.getRequestId();
            // Registers this object to receive onResult, onError, onResponseStart and onRequestEnd
            // for this request.
            networkRequest.setCallback(this);

            byte[] body = buildRequestBody();

            //处理毫秒，生成用来做加密参数
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss",
                    DateUtils2.getLocale());
            Date nowdate = new Date();
            // A 14-digit, second-resolution timestamp, used both as the t query parameter and as
            // the prefix of the cipher key.
            String curTimeStr = dateformat.format(nowdate);
            // With the default empty getCommand the URL carries an empty c parameter, giving
            // url?&c=&t=<timestamp>&v=1.0.
            String urlUtf8 = url + "?&c=" + getCommand() + "&t=" + curTimeStr + "&v=1.0";

            // The body is compressed first and the key uses the compressed length: a 512-byte
            // compressed body sent at timestamp S is encrypted with the bytes of S followed by
            // "512".
            if (null != body && needGzip) {
                //body需要提前计算出来，判断是否需要进行gzip和加密
                try {
                    body = GzipUtil.compress(body);
                } catch (Exception ex) {
                    Logger.error(tag, "startRequest | gZip error!", ex);
                }
                byte[] midResult;
                // Saved for onResult, which rebuilds the decryption key from it; sending again on
                // this object before a reply arrives replaces the value.
                sendTime = curTimeStr;
                //加密
                midResult = CipherUtil.crypt(
                        body,
                        (sendTime + body.length).getBytes());
                body = midResult;
            }

            Logger.debug(tag, "sendRequest | url = " + urlUtf8 + " requestId = " + tem + " body = " + body.length);
            // The monitor is told the final on-wire size, after compression and encryption.
            if (monitor != null)
                monitor.startRequest(tem, getCommand(), body.length);
            // The URL and final body are handed to the network request before start launches it.
            networkRequest.prepare(urlUtf8, body);
            networkRequest.start();
            return tem;
        } catch (Exception e) {
            Logger.error(tag, "sendRequest error", e);
            // Any failure while building or starting the request is delivered as error 801703 with
            // request id -1, and the caller also gets -1 back.
            deliverError(-1, "801703");
        }
        return -1;
    }

    @Override
    public final void onError(String error, String msg, NetworkRequest request) {
        Logger.debug(tag, "onError | error " + error + ", msg = " + msg + " requestid = " + request.getRequestId());
        // A network code of 000000 would read as success to ResponseDeliveryRunnable, so it is
        // mapped to -1 to keep this path a failure.
        occurError("000000".equals(error) ? "-1" : error, request.getRequestId(), request.getRetryCount(), request);

    }

    // 收到结果的回调
    @Override
    public final void onResult(byte[] result, NetworkRequest request) {
        Logger.debug(tag, "result requestId = " + request.getRequestId());
        // A missing or empty body counts as a failure with code 801703 and is also reported to the
        // monitor through occurError.
        if (result == null || result.length == 0) {
            Logger.debug(tag, " onResult | result is null");
            occurError("801703", request.getRequestId(), request.getRetryCount(), request);
            return;
        }
        //收到请求之后进行gzip和解密
        try {
            if (needGzip) {
                Logger.debug(tag, "onResult |  isNeedGZip = true");
                // Reverses the send order: the key is sendTime plus the received byte count, and
                // the decrypted bytes are then gunzipped.
                byte[] midResult = CipherUtil.crypt(result,
                        (sendTime + result.length).getBytes());
                result = GzipUtil.decompress(midResult);
            }
            T data = null;
            // If the decompressed bytes are empty, parseResponse is skipped and a success with
            // null data is delivered.
            if (result != null && result.length != 0) {
                data = (T) parseResponse(result);
            }
            // Reports the decompressed size; a null from decompress makes result.length throw,
            // which lands in the catch below.
            if (monitor != null)
                monitor.succeedRequest(request.getRequestId(), result.length);

            Response<T> response = Response.success(request.getRequestId(), data);

            ExecutorDelivery.getInstance().deliver(this, response);
        } catch (Exception ex) {
            Logger.error(tag, "onResult | ungiz or encrypt error", ex);
            // Decryption, decompression and parse failures all surface as 801703 with the real
            // request id, without calling the monitor's failRequest.
            deliverError(request.getRequestId(), "801703");
        }
    }

    @Override
    public final void onRequestEnd(NetworkRequest request) {
        Logger.debug(tag, "onRequestEnd");
        if (monitor != null)
            monitor.onRequestEnd(request.getRequestId());
    }

    @Override
    public final void onResponseStart(NetworkRequest request) {
        Logger.debug(tag, "onResponseStart");
        if (monitor != null)
            monitor.onResponseStart(request.getRequestId());
    }

    /**
     * Records the failure with the monitor, then delivers it; the requestId and retryCount
     * arguments are only logged and reported, while delivery reads the id from the NetworkRequest
     * again.
     */
    private void occurError(String error, long requestId, int retryCount,
                            NetworkRequest request) {
        Logger.debug(tag, "occurError | errorCode = " + error + ", id = " + requestId + ", type = " + retryCount);
        if (this.monitor != null)
            this.monitor.failRequest(requestId, error);
        deliverError(request.getRequestId(), error);
        return;
    }

    /**
     * Shared failure path: wraps the code in a Response and posts it to the main thread, so no
     * listener is called synchronously.
     */
    protected final void deliverError(long requestId, String error) {
        Response<T> response = Response.failure(requestId, error);
        ExecutorDelivery.getInstance().deliver(this, response);
    }

    //子类实现解析逻辑
    protected abstract T parseResponse(byte[] result) throws IOException;

    //获取协议请求命令字
    protected String getCommand() {
        // Default empty command; overriding it fills the c URL parameter and the command name
        // given to the monitor.
        return "";
    }

    /**
     * 通知订阅反回结果
     */
    protected final void notifySuccess(long requestId, T data) {
        // Runs on the main thread from ResponseDeliveryRunnable; with a null listener the result
        // is dropped.
        if (callback != null)
            callback.onResponse(requestId, data);
    }

    /**
     * 通知订阅反回失败原因
     */
    protected final void notifyFailure(long requestId, String error) {
        if (callback != null)
            callback.onErrorResponse(requestId, error);
    }

    /**
     * 构造webapi header
     */
    protected static BaseRequest buildBaseRequest() {
        // Static and rebuilt per send; userId is filled only when LoginManager has a user, and the
        // other values pass through StringUtils.nonNull.
        String strUid = UserInfoManager.getInstance().getUid();

        BaseRequest baseRequest = new BaseRequest();
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo != null)
            baseRequest.userId = userInfo.getUserId();
        baseRequest.appid = StringUtils.nonNull("YOUR_APP_ID");
        baseRequest.clientVer = StringUtils.nonNull(NetworkUtils.getVersionName());
        baseRequest.imei = StringUtils.nonNull(NetworkUtils.getImei());
        baseRequest.imsi = StringUtils.nonNull(NetworkUtils.getImsi());
        baseRequest.uid = StringUtils.nonNull(strUid);
        baseRequest.ap = StringUtils.nonNull(NetworkUtils.getAccessPoint().toString());
        baseRequest.ua = StringUtils.nonNull(NetworkUtils.getUserAgent());
        baseRequest.androidId = StringUtils.nonNull(NetworkUtils.getAndroidId());
        baseRequest.cpu = StringUtils.nonNull(CpuInfo.getCpuName());
        baseRequest.mac = StringUtils.nonNull(NetworkUtils.getMacAddress());
        baseRequest.cellId = StringUtils.nonNull(NetworkUtils.getCellId());
        baseRequest.osid = StringUtils.nonNull(NetworkUtils.getOsId());
        baseRequest.df = StringUtils.nonNull("95010004");
        baseRequest.density = StringUtils.nonNull(String.valueOf(NetworkUtils.getDensity()));
        return baseRequest;
    }

    /**
     * Checked by startRequest before sending and by ResponseDeliveryRunnable before any listener
     * callback.
     */
    public final boolean isCanceled() {
        return canceled;
    }
}
