/*
 * Base for cloud requests: subclasses name themselves through getCmdName and call feedback,
 * uploadLog or checkVersion, each of which builds a param node and passes it to send. send wraps
 * the listener in a CloudResultCallback and posts through a CloudJsonRequest. The response reaches
 * the listener as JSON text together with a TYPE_* code, and parseToMap and parseStatus help
 * subclasses read that text.
 */
package com.iflytek.readassistant.biz.request;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.b.model.OperationInfo;
import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.readassistant.biz.request.protobuf.RequestBodyBuilder;
import com.iflytek.ys.core.util.json.JsonNode;
import com.iflytek.ys.core.util.json.JsonObject;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 云端接口请求：用户反馈、日志上传、版本检查。
 * 请求体是RequestBodyBuilder组装的JSON（request下的cmd、base协议头和param），
 * 应答是一层键值的JSON（如status、descinfo），以文本交给RequestListener2
 */
public abstract class CloudRequest {

    /** 云端接口地址 */
    private static final String CLOUD_URL = "http://api.reader.example/ossp/do";

    /** 请求类型：用户反馈 */
    public static final int TYPE_FEEDBACK = 1;
    /** 请求类型：日志上传 */
    public static final int TYPE_UPLOAD_LOG = 2;
    /** 请求类型：版本检查 */
    public static final int TYPE_CHECK_VERSION = 3;

    /**
     * The context argument is neither stored nor used.
     */
    public CloudRequest(Context context) {
    }

    /**
     * 日志中使用的请求名称
     */
    protected abstract String getCmdName();

    /**
     * 提交用户反馈
     *
     * @return 请求标识，发送失败时为-1
     */
    protected final long feedback(String feedText, String contact, RequestListener2 listener) {
        JsonObject param = new JsonObject();
        JsonNode paramNode = param.addNode("param");
        paramNode.addChild("content").setValue(feedText);
        // A null contact is sent as an empty string, so the field is always present.
        paramNode.addChild("contact").setValue(contact == null ? "" : contact);
        return send("feedback", TYPE_FEEDBACK, param, listener);
    }

    /**
     * 上传一批日志，每个元素是一行，按行拼接后上传
     *
     * @param uploadType 日志类型，如"minterface"
     * @return 请求标识，发送失败时为-1
     */
    protected final long uploadLog(String uploadType, List<String> lines, RequestListener2 listener) {
        StringBuilder content = new StringBuilder();
        for (String line : lines) {
            // Lines are joined with a newline between them and none at the end: ["a", "b"] becomes
            // "a\nb" with count "2", and an empty list sends empty content with count "0".
            if (content.length() > 0) {
                content.append('\n');
            }
            content.append(line);
        }
        JsonObject param = new JsonObject();
        JsonNode paramNode = param.addNode("param");
        paramNode.addChild("type").setValue(uploadType);
        paramNode.addChild("count").setValue(String.valueOf(lines.size()));
        paramNode.addChild("content").setValue(content.toString());
        return send("uploadlog", TYPE_UPLOAD_LOG, param, listener);
    }

    /**
     * 检查新版本
     *
     * @param src 检查来源：0 手动检查，1 自动检查
     * @return 请求标识，发送失败时为-1
     */
    protected final long checkVersion(int src, RequestListener2 listener) {
        JsonObject param = new JsonObject();
        JsonNode paramNode = param.addNode("param");
        paramNode.addChild("src").setValue(String.valueOf(src));
        return send("checkversion", TYPE_CHECK_VERSION, param, listener);
    }

    /**
     * 把应答解析为键值表：取最外层对象的各个成员，值为其文本；不是JSON对象时返回null
     */
    protected final HashMap<String, String> parseToMap(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            // This throws JSONException for anything that is not a JSON object, such as a JSON
            // array, and the catch below logs it and returns null.
            JSONObject json = new JSONObject(result);
            HashMap<String, String> map = new HashMap<String, String>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A JSON null maps to a Java null; nested objects and arrays are kept as their
                // JSON text, and numbers as their string form.
                map.put(key, json.isNull(key) ? null : json.get(key).toString());
            }
            return map;
        } catch (JSONException e) {
            Logger.warn(getCmdName(), "parseToMap() | not a json object: " + result, e);
            return null;
        }
    }

    /**
     * 从应答中取出处理结果：status为"000000"时成功，descinfo为描述；没有status时返回null
     */
    protected final OperationInfo parseStatus(String result) {
        HashMap<String, String> map = parseToMap(result);
        // A null map or an empty or missing status gives null, which lets callers tell an
        // unreadable reply from a failed one.
        if (map == null || TextUtils.isEmpty(map.get("status"))) {
            return null;
        }
        String status = map.get("status");
        OperationInfo info = new OperationInfo();
        info.setStatusCode(status);
        info.setDesc(map.get("descinfo"));
        // Success needs the exact status "000000"; any other code is kept in statusCode with
        // successful set to false.
        info.setSuccessful("000000".equals(status));
        return info;
    }

    private long send(String cmd, int type, JsonObject param, RequestListener2 listener) {
        CloudResultCallback callback = new CloudResultCallback(getCmdName(), type, listener);
        CloudJsonRequest request = new CloudJsonRequest(cmd, getCmdName());
        request.setCallback(callback);
        // 结果可能在send返回前就在网络线程上到达，回调等请求标识记下后再通知监听者
        synchronized (callback) {
            long id = request.post(param);
            callback.requestId = id;
            return id;
        }
    }

    /**
     * 一次云端请求
     */
    private static final class CloudJsonRequest extends RequestBodyBuilder {
        private final String cmd;
        private final String tag;

        CloudJsonRequest(String cmd, String tag) {
            this.cmd = cmd;
            this.tag = tag;
        }

        @Override
        protected String getCmd() {
            return cmd;
        }

        @Override
        protected String getTag() {
            return tag;
        }

        /**
         * Sends the param to the cloud URL and returns the request id that feedback, uploadLog and
         * checkVersion pass back.
         */
        long post(JsonObject param) {
            return send(CLOUD_URL, param);
        }
    }

    /**
     * 把JSON结果以文本转给RequestListener2
     */
    private static final class CloudResultCallback implements ResultCallback<JsonObject> {
        private final String tag;
        private final int type;
        private final RequestListener2 listener;
        /**
         * Stays -1 until send stores the id returned by post.
         */
        long requestId = -1;

        CloudResultCallback(String tag, int type, RequestListener2 listener) {
            this.tag = tag;
            this.type = type;
            this.listener = listener;
        }

        @Override
        public synchronized void onResult(JsonObject res) {
            Logger.debug(tag, "onResult() | requestId = " + requestId);
            if (listener != null) {
                listener.onSucceed(res.toJson(), requestId, type);
            }
        }

        @Override
        public synchronized void onFailure(String errCode) {
            Logger.debug(tag, "onFailure() | requestId = " + requestId + " errCode = " + errCode);
            if (listener != null) {
                listener.onFailed(errCode, requestId, type);
            }
        }
    }
}
