/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): the passport server connection. The passport
 * server itself can't be had; the requests go as JSON commands ("passport.*") to the app's backend address
 * (path /ossp/do, sent to the backend replacement when the system property ra.server names it). Without a
 * server the request fails; a session exists only when the server answers a login. */
package com.iflytek.drip.passport.sdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.ys.core.network.callback.NetworkCallback;
import com.iflytek.ys.core.network.http.HttpRequest;
import com.iflytek.ys.core.network.request.NetworkRequest;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.log.Logger;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 通行证服务的请求：{"request":{"cmd","base","param"}}，应答{"status","descinfo","user"}，status为"000000"时成功。
 * 登录成功后保存会话（sid），之后绑定手机号、修改资料等请求带上它
 */
final class PassportServer {
    private static final String TAG = "PassportServer";

    /** 通行证服务地址 */
    private static final String URL = "http://passport.audioapp.example/ossp/do";

    /** 成功的结果码 */
    static final String SUCCESS = "000000";

    /** 网络或应答出错 */
    static final String ERROR_RESPONSE = "801706";

    /** 会话保存在自己的设置文件中 */
    private static final String SETTINGS = "PASSPORT_SDK";
    private static final String KEY_SID = "passport_sid";

    private static final AtomicLong REQUEST_ID = new AtomicLong();

    private PassportServer() {
    }

    /**
     * @return 当前会话的sid，没有登录时为null
     */
    static String getSid() {
        return SettingsManager.getSettings(SETTINGS).getString(KEY_SID);
    }

    static void setSid(String sid) {
        SettingsManager.getSettings(SETTINGS).putString(KEY_SID, sid);
    }

    /**
     * 发出一个命令，应答的user交给callback（没有user时回调null）
     */
    static void requestUser(String cmd, JsonObject param, final PassportRequestCallback<PassportUserInfo> callback) {
        send(cmd, param, new Reply() {
            @Override
            public void onReply(JsonObject reply) {
                JsonElement user = reply.get("user");
                PassportUserInfo userInfo = user != null && user.isJsonObject()
                        ? PassportUserInfo.fromJson(user.toString()) : null;
                if (callback != null) {
                    callback.onSuccess(userInfo);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 发出一个没有结果数据的命令
     */
    static void request(String cmd, JsonObject param, final PassportRequestCallback<Void> callback) {
        send(cmd, param, new Reply() {
            @Override
            public void onReply(JsonObject reply) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    private static void send(final String cmd, JsonObject param, final Reply reply) {
        JsonObject base = new JsonObject();
        base.addProperty("sid", getSid());
        JsonObject request = new JsonObject();
        request.addProperty("cmd", cmd);
        request.add("base", base);
        request.add("param", param);
        JsonObject root = new JsonObject();
        root.add("request", request);
        Logger.d(TAG, "send() cmd = " + cmd);

        HttpRequest httpRequest = new HttpRequest(REQUEST_ID.incrementAndGet(), 0);
        httpRequest.setCallback(new NetworkCallback() {
            @Override
            public void onResult(byte[] result, NetworkRequest networkRequest) {
                JsonObject answer;
                try {
                    answer = JsonParser.parseString(new String(result, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    Logger.e(TAG, "onResult() cmd = " + cmd, e);
                    deliverFail(reply, ERROR_RESPONSE, "服务器应答出错");
                    return;
                }
                String status = text(answer, "status");
                if (SUCCESS.equals(status)) {
                    deliver(reply, answer);
                } else {
                    deliverFail(reply, status, text(answer, "descinfo"));
                }
            }

            @Override
            public void onError(String errorCode, String msg, NetworkRequest networkRequest) {
                Logger.d(TAG, "onError() cmd = " + cmd + ", errorCode = " + errorCode + ", msg = " + msg);
                deliverFail(reply, errorCode, "网络连接失败");
            }
        });
        httpRequest.prepare(URL, root.toString().getBytes(StandardCharsets.UTF_8));
        httpRequest.start();
    }

    private static void deliver(final Reply reply, final JsonObject answer) {
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                reply.onReply(answer);
            }
        });
    }

    private static void deliverFail(final Reply reply, final String errorCode, final String errorMsg) {
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                reply.onFail(errorCode, errorMsg);
            }
        });
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * 一个命令的应答
     */
    private interface Reply {
        void onReply(JsonObject reply);

        void onFail(String errorCode, String errorMsg);
    }
}
