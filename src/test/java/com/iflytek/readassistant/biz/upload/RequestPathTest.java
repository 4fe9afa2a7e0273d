/*
 * Sends encrypted protobuf requests through FileUploadRequest, UploadFileHelper and RequestBuilder
 * to the test backend, or to deliberately broken endpoints. Every outcome is captured in a
 * Recorder. Each test waits until the Recorder or the backend handler for command 4003 shows a new
 * entry, then checks the payload, the error code, and that delivery happened on the main looper.
 * The server address is swapped through HttpRequest.SERVER_PROPERTY and always restored in
 * finally, so the last assertion and later tests reach the real backend.
 */
package com.iflytek.readassistant.biz.upload;

import android.os.Looper;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.WithBackend;
import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.ProtoResponse;
import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.network.http.HttpRequest;
import com.iflytek.ys.core.settings.SettingsManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import server.BackendServer;
import server.FileUploadHandler;

import static com.iflytek.readassistant.biz.ShellTestSupport.renewRequestMonitor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 加密的protobuf请求（ProtobufRequest、RequestBuilder）经后台服务替代的往返，以及各条出错路径
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest extends WithBackend {

    /**
     * Settings key under "FLYSETTING" that holds the uid; removing it forces the missing-uid path.
     */
    private static final String KEY_UID = "com.iflytek.readassistant.listenreader.KEY_UID";

    /**
     * 像新进程一样从新的请求监控开始：前面的测试结束后才到的上传结果会让监控的后台线程在没有Application时出错退出，
     * 之后每个请求的结果都交不出去
     */
    @Before
    public void freshRequestMonitor() throws Exception {
        renewRequestMonitor();
    }

    /** 拍照识别后的上传：图片和gzip+Base64的识别文字作为一个加密请求到达服务，服务存下原样的两者 */
    @Test
    public void uploadFileReachesTheServer() throws Exception {
        // Arbitrary bytes are enough: the server is expected to store them unchanged, so no real
        // JPEG is needed.
        byte[] photo = "jpeg bytes of a cropped page".getBytes(StandardCharsets.UTF_8);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crop.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(photo);
        out.close();
        FileUploadHandler uploads = (FileUploadHandler) server.getHandler("4003");
        // Uploads from earlier tests may already be stored, so only entries past this index belong
        // to this test.
        int before = uploads.getUploads().size();

        UploadFileHelper.uploadFile("识别出的一段文字", "1", file.getPath());

        assertTrue(new AppDriver().runUntil(() -> uploads.getUploads().size() > before, 10000));
        FileUploadHandler.Upload upload = uploads.getUploads().get(before);
        assertArrayEquals(photo, upload.data);
        assertEquals("1", upload.type);
        assertEquals("jpg", upload.extension);
        // The recognized text travels gzip-compressed and then Base64-encoded; decoding in reverse
        // order must give back the exact string.
        assertEquals("识别出的一段文字", gunzip(Base64.getDecoder().decode(upload.content)));
        assertEquals(UserInfoManager.getInstance().getUid(), upload.uid);
    }

    /** 没有uid时请求不发出：300004，同时生成uid；再次发送成功，应答在主线程交给监听者 */
    @Test
    public void uidCheckedRequestFailsWithoutUidThenSucceeds() throws Exception {
        SettingsManager.getSettings("FLYSETTING").remove(KEY_UID);
        Recorder recorder = new Recorder();
        FileUploadRequest request = new FileUploadRequest(RuntimeEnvironment.getApplication(),
                param("txt"), "plain text".getBytes(StandardCharsets.UTF_8), recorder);

        // Without a uid the request is not sent, and -1 is returned in place of a request id.
        assertEquals(-1L, request.sendRequest());
        assertTrue(new AppDriver().runUntil(() -> recorder.outcomes.size() == 1, 5000));
        assertEquals("300004", recorder.outcomes.get(0));
        String uid = UserInfoManager.getInstance().getUid();
        // The failed attempt must have generated a uid as a side effect, which lets the second
        // send go out.
        assertFalse(uid == null || uid.isEmpty());

        // A positive request id means this time the request was actually dispatched.
        assertTrue(request.sendRequest() > 0);
        assertTrue(new AppDriver().runUntil(() -> recorder.outcomes.size() == 2, 10000));
        assertEquals("ok", recorder.outcomes.get(1));
        ProtoResponse response = (ProtoResponse) recorder.data;
        assertEquals("000000", response.base.code);
        FileUploadHandler uploads = (FileUploadHandler) server.getHandler("4003");
        // The stored upload, found by the path in the reply, carries the uid generated above.
        assertEquals(uid, uploads.getUpload(response.filePath).uid);
        assertTrue(recorder.allOnMainThread);
    }

    /**
     * 传输出错都在主线程以错误码交给监听者：服务停了801702，应答解不开801703，HTTP状态不是2xx 801704；
     * RequestBuilder的请求同样报告，服务的结果码不是000000时ProtobufResultHandler报告该结果码
     */
    @Test
    public void failuresReachTheListenerAsErrorCodes() throws Exception {
        // Starting and then stopping a backend gives an address with nothing listening, so the
        // connection fails (801702).
        BackendServer stopped = BackendServer.start();
        String stoppedAddress = stopped.getAddress();
        stopped.stop();
        try {
            System.setProperty(HttpRequest.SERVER_PROPERTY, stoppedAddress);
            assertEquals("801702", sendUpload());
            assertEquals("801702", sendWithBuilder());

            HttpServer junk = replyWith(200, "not an encrypted reply");
            // A 200 reply whose body cannot be decrypted gives 801703.
            assertEquals("801703", sendUpload());
            junk.stop(0);

            HttpServer broken = replyWith(500, "");
            // A status outside 2xx gives 801704 even though the body is empty.
            assertEquals("801704", sendUpload());
            broken.stop(0);
        } finally {
            System.setProperty(HttpRequest.SERVER_PROPERTY, server.getAddress());
        }
        // 4003没有文件部分时服务答300006
        assertEquals("300006", sendWithBuilder());
    }

    private static String sendUpload() throws Exception {
        Recorder recorder = new Recorder();
        new FileUploadRequest(RuntimeEnvironment.getApplication(), param("txt"),
                "x".getBytes(StandardCharsets.UTF_8), recorder).sendRequest();
        // Waits for the first outcome of any kind. The main-thread flag is checked only after
        // that, so it covers the delivery.
        assertTrue(new AppDriver().runUntil(() -> !recorder.outcomes.isEmpty(), 10000));
        assertTrue(recorder.allOnMainThread);
        return recorder.outcomes.get(0);
    }

    /** 像各请求助手一样经RequestBuilder发送，结果经ProtobufResultHandler交给回调 */
    private static String sendWithBuilder() throws Exception {
        Recorder recorder = new Recorder();
        ProtobufRequestFactory factory = new ProtobufRequestFactory();
        // POST to command 4003 with version 1.0. The common parameters come from the same factory
        // that builds the request.
        RequestBuilder.create(ProtoResponse.class, factory).setCmd("4003").setVersion("1.0").usePost()
                .setResultHandler(new ProtobufResultHandler<ProtoResponse, String>(recorder) {
                    @Override
                    protected String parseResult(ProtoResponse response) {
                        // Only reached when the result code is 000000; the file path then becomes
                        // the "ok" data.
                        return response.filePath;
                    }
                })
                .setUrl("http://upload.example/kting/do").setRequestBody(param("txt"))
                .setCommonParams(factory.createBaseRequest()).send();
        assertTrue(new AppDriver().runUntil(() -> !recorder.outcomes.isEmpty(), 10000));
        assertTrue(recorder.allOnMainThread);
        return recorder.outcomes.get(0);
    }

    private static ArticleRequest param(String extension) {
        ArticleRequest param = new ArticleRequest();
        param.type = "1";
        param.extension = extension;
        return param;
    }

    /**
     * Reads the gzip stream in 1024-byte chunks until end of stream and decodes the whole result
     * as UTF-8.
     */
    private static String gunzip(byte[] data) throws Exception {
        InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** 记下每个结果（成功为"ok"，失败为错误码）以及是否都在主线程上收到 */
    static final class Recorder implements ResponseListener<Object>, Callback<String> {
        /**
         * Copy-on-write, so the test thread can poll the size while callbacks append from another
         * thread.
         */
        final List<String> outcomes = new CopyOnWriteArrayList<String>();
        volatile Object data;
        volatile boolean allOnMainThread = true;

        @Override
        public void onResponse(long requestId, Object result) {
            data = result;
            record("ok");
        }

        @Override
        public void onErrorResponse(long requestId, String error) {
            record(error);
        }

        @Override
        public void onResult(String result, long requestId) {
            data = result;
            record("ok");
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            record(errorCode);
        }

        private void record(String outcome) {
            // AND-accumulated: one callback off the main looper makes the flag false for good.
            allOnMainThread &= Looper.myLooper() == Looper.getMainLooper();
            outcomes.add(outcome);
        }
    }
}
