/*
 * Tests RequestMonitorHelper directly. requestsAreLoggedAndUploaded sends real file uploads one at
 * a time through UploadFileHelper. It waits until two command-4003 lines reach the "minterface"
 * log and are no longer in the monitor's file cache. failedUploadsKeepTheLines points
 * HttpRequest.SERVER_PROPERTY at a local HttpServer whose reply switches from status 500 to a 200
 * carrying status 150001. It feeds synthetic records through record and counts the lines kept on
 * disk with flushAndCount. Both tests read the monitor's memoryCache and fileCache fields
 * directly, and the @Before method replaces the monitor with a fresh instance.
 */
package com.iflytek.readassistant.biz.b.monitor;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.WithBackend;
import com.iflytek.readassistant.biz.upload.UploadFileHelper;
import com.iflytek.ys.core.network.http.HttpRequest;
import com.iflytek.ys.core.settings.SettingsManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import server.FileUploadHandler;
import server.LogUploadHandler;

import static com.iflytek.readassistant.biz.ShellTestSupport.renewRequestMonitor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 接口请求监控：每个protobuf请求记一行，两行一批写入文件并以"minterface"上传，上传成功后从文件删去
 */
@RunWith(RobolectricTestRunner.class)
public class RequestMonitorTest extends WithBackend {

    /** 本测试记录的命令字，与应用的命令字不同 */
    private static final String TEST_CMD = "monitor-test";

    private RequestMonitorHelper monitor;

    /**
     * 像新进程一样从新的请求监控开始：前面的测试结束后才到的上传结果会让监控的后台线程在没有Application时出错退出
     */
    @Before
    public void freshRequestMonitor() throws Exception {
        renewRequestMonitor();
        monitor = RequestMonitorHelper.getInstance();
    }

    @Test
    public void requestsAreLoggedAndUploaded() throws Exception {
        LogUploadHandler logs = (LogUploadHandler) server.getHandler("uploadlog");
        // before is the number of minterface lines already received. uploadedLines looks only past
        // it, so lines from earlier tests or app startup are not counted.
        int before = logs.getLines("minterface").size();
        // The file content does not matter; it only gives uploadFile a real path to send.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write("photo".getBytes(StandardCharsets.UTF_8));
        out.close();

        // 监控两行一批上传，应用自己的请求也在其中：一个个地发请求（到达服务后再发下一个，监控以发送时刻为请求标识），
        // 直到服务收到两行4003的监控记录
        FileUploadHandler files = (FileUploadHandler) server.getHandler("4003");
        AppDriver driver = new AppDriver();
        // At most six uploads are sent. Each iteration waits until the 4003 handler has exactly
        // one more upload, then gives the monitor 500 ms to upload a batch. Example: if the app's
        // own requests pair up with the first two test lines, the loop stops after i = 1.
        for (int i = 0; i < 6 && uploadedLines(logs, before).size() < 2; i++) {
            int sent = files.getUploads().size();
            UploadFileHelper.uploadFile("第" + i + "页", "1", photo.getPath());
            assertTrue(driver.runUntil(() -> files.getUploads().size() == sent + 1, 10000));
            driver.runUntil(() -> uploadedLines(logs, before).size() >= 2, 500);
        }
        // 上传成功后这些行从文件中删去
        assertTrue(driver.runUntil(() -> uploadedLines(logs, before).size() >= 2
                && Collections.disjoint(monitor.fileCache.readLines(), uploadedLines(logs, before)), 10000));
        // Each 4003 line the service received must show success, ec 000000, and positive reqs and
        // ress.
        for (String line : uploadedLines(logs, before)) {
            JSONObject record = new JSONObject(line);
            assertEquals("success", record.getString("state"));
            assertEquals("000000", record.getString("ec"));
            assertTrue(record.getLong("reqs") > 0 && record.getLong("ress") > 0);
        }
    }

    /** 服务收到的、本测试之后的4003命令的监控行（应用自己的启动请求也在记录） */
    private static List<String> uploadedLines(LogUploadHandler logs, int before) throws Exception {
        // All lines from index before onward are parsed as JSON. A line without cmd would throw
        // JSONException. Only lines whose cmd is 4003 are kept, in arrival order.
        List<String> lines = new ArrayList<String>();
        List<String> all = logs.getLines("minterface");
        for (String line : all.subList(before, all.size())) {
            if ("4003".equals(new JSONObject(line).getString("cmd"))) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** 上传失败时记录留在文件中下次再传；服务答150001时记录也留下，当天不再上传，次日零点再传 */
    @Test
    public void failedUploadsKeepTheLines() throws Exception {
        // uploads counts requests whose body contains "uploadlog". reply holds the status code and
        // body. It is an array so that the handler lambda sees the changes the test makes between
        // phases.
        AtomicInteger uploads = new AtomicInteger();
        String[] reply = {"500", ""};
        // Port 0 lets the system pick a free port; getAddress later reads the chosen one.
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", exchange -> {
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            byte[] data = reply[1].getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer to send no body, which applies to the empty 500
            // reply. The counter is incremented only after close, so once uploads reaches 1 the
            // response has already been sent.
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), data.length == 0 ? -1 : data.length);
            if (data.length > 0) {
                exchange.getResponseBody().write(data);
            }
            exchange.close();
            if (body.contains("\"uploadlog\"")) {
                uploads.incrementAndGet();
            }
        });
        fake.start();
        // The finally block restores the shared backend address and stops the fake server even
        // when an assertion fails. Otherwise later tests would keep posting to a dead port.
        System.setProperty(HttpRequest.SERVER_PROPERTY, "http://127.0.0.1:" + fake.getAddress().getPort());
        try {
            // 应用自己的请求也会凑成一批，所以每次记完都把内存中的记录写进文件再数
            record(2);
            // After at least one upload attempt answered with 500, and with the monitor idle, both
            // test lines must still be in the file.
            assertTrue(new AppDriver().runUntil(() -> uploads.get() >= 1 && !monitor.isUploading(), 10000));
            assertEquals(2, flushAndCount());

            // The server now answers 200, but with status 150001 in the body.
            reply[0] = "200";
            reply[1] = "{\"status\":\"150001\",\"descinfo\":\"enough for today\"}";
            record(2);
            assertTrue(new AppDriver().runUntil(() -> SettingsManager.getSettings("FLYSETTING")
                    .getLong("next_upload_request_monitor_time", -1L) > 0 && !monitor.isUploading(), 10000));
            // The earlier 2 lines plus the 2 new ones give 4, so a 150001 reply keeps records just
            // as a failure does.
            assertEquals(4, flushAndCount());
            long next = SettingsManager.getSettings("FLYSETTING").getLong("next_upload_request_monitor_time", -1L);
            Calendar stop = Calendar.getInstance();
            long now = stop.getTimeInMillis();
            stop.setTimeInMillis(next);
            // next must be later than now and at most 24 hours ahead. The sum of hour, minute and
            // second is 0 only when all three are 0, so next is exactly midnight. Example: at
            // 15:20:05 the stored time must be 00:00:00 the next day.
            assertTrue(next > now && next <= now + 24 * 3600 * 1000L);
            assertEquals(0, stop.get(Calendar.HOUR_OF_DAY) + stop.get(Calendar.MINUTE) + stop.get(Calendar.SECOND));

            // While the stop time is in the future, two more records bring the count to 6, and no
            // new upload reaches the server within 1000 ms.
            int stoppedAt = uploads.get();
            record(2);
            new AppDriver().runFor(1000);
            assertEquals(6, flushAndCount());
            assertEquals(stoppedAt, uploads.get());
        } finally {
            System.setProperty(HttpRequest.SERVER_PROPERTY, server.getAddress());
            fake.stop(0);
        }
    }

    /** 把内存中的记录写进文件，数文件中本测试记下的行 */
    private int flushAndCount() throws Exception {
        // The flush may finish later, so the method waits up to 5 s for memoryCache to empty
        // before reading the file. Only TEST_CMD lines are counted, which leaves out the app's own
        // requests.
        monitor.flushMemoryCache();
        assertTrue(new AppDriver().runUntil(() -> monitor.memoryCache.isEmpty(), 5000));
        int count = 0;
        for (String line : monitor.fileCache.readLines()) {
            if (TEST_CMD.equals(new JSONObject(line).getString("cmd"))) {
                count++;
            }
        }
        return count;
    }

    /** 像ProtobufRequest一样记下count个完成的请求 */
    private void record(int count) {
        for (int i = 0; i < count; i++) {
            // The four calls follow a request's lifecycle in order. Ids 900000 and up repeat on
            // every call to record; each id is finished with succeedRequest before it is started
            // again.
            long id = 900000L + i;
            monitor.startRequest(id, TEST_CMD, 100);
            monitor.onRequestEnd(id);
            monitor.onResponseStart(id);
            monitor.succeedRequest(id, 200);
        }
    }
}
