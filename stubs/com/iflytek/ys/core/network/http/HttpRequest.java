/* Stand-in for the maker's shared library (com.iflytek.ys): HTTP request over HttpURLConnection on a worker thread.
 * When the system property "ra.server" (e.g. http://127.0.0.1:8080) is set, every request goes to that address
 * instead of the URL's scheme and host, keeping the path and query. */
package com.iflytek.ys.core.network.http;

import com.iflytek.ys.core.network.callback.NetworkCallback;
import com.iflytek.ys.core.network.request.NetworkRequest;
import com.iflytek.ys.core.util.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * HTTP请求。有请求体时用POST发送，没有时用GET；响应状态为2xx时回调onResult，否则回调onError
 */
public class HttpRequest implements NetworkRequest {

    private static final String TAG = "HttpRequest";

    /**
     * 后台服务地址的系统属性，设置后请求都发往该地址
     */
    public static final String SERVER_PROPERTY = "ra.server";

    /**
     * 网络连接失败（连不上、超时、读写出错）
     */
    public static final String ERROR_NETWORK = "801702";

    /**
     * 服务器返回的HTTP状态不是2xx
     */
    public static final String ERROR_HTTP_STATUS = "801704";

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ys-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final long requestId;
    private final int retryCount;
    private volatile NetworkCallback callback;
    private String url;
    private byte[] body;

    public HttpRequest(long requestId, int retryCount) {
        this.requestId = requestId;
        this.retryCount = retryCount;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public void setCallback(NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void prepare(String url, byte[] body) {
        this.url = url;
        this.body = body;
    }

    @Override
    public long start() {
        final String requestUrl = url;
        final byte[] requestBody = body;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                execute(requestUrl, requestBody);
            }
        });
        return requestId;
    }

    private void execute(String requestUrl, byte[] requestBody) {
        NetworkCallback cb = callback;
        if (cb != null) {
            cb.onStart(this);
        }
        HttpURLConnection connection = null;
        try {
            URL target = resolveUrl(requestUrl);
            Logger.debug(TAG, "execute | id = " + requestId + " url = " + target);
            connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setUseCaches(false);
            if (requestBody != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                connection.setFixedLengthStreamingMode(requestBody.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(requestBody);
                } finally {
                    out.close();
                }
            } else {
                connection.setRequestMethod("GET");
            }
            if (cb != null) {
                cb.onRequestEnd(this);
            }

            int status = connection.getResponseCode();
            if (cb != null) {
                cb.onResponseStart(this);
            }
            if (status < 200 || status >= 300) {
                Logger.debug(TAG, "execute | id = " + requestId + " http status = " + status);
                if (cb != null) {
                    cb.onError(ERROR_HTTP_STATUS, "HTTP " + status, this);
                }
                return;
            }
            byte[] result = readAll(connection.getInputStream());
            if (cb != null) {
                cb.onResult(result, this);
            }
        } catch (IOException e) {
            Logger.debug(TAG, "execute | id = " + requestId + " failed: " + e);
            if (cb != null) {
                cb.onError(ERROR_NETWORK, String.valueOf(e.getMessage()), this);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (cb != null) {
                cb.onFinish(this);
            }
        }
    }

    /**
     * 设置了ra.server时，用它替换地址中的协议和主机，保留路径和参数
     */
    public static URL resolveUrl(String requestUrl) throws IOException {
        URL original = new URL(requestUrl);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().length() == 0) {
            return original;
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        String file = original.getFile();
        if (!file.startsWith("/")) {
            file = "/" + file;
        }
        return new URL(server + file);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
