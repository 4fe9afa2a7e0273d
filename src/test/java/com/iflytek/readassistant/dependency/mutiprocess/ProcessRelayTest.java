/*
 * Checks that the background-process service relays two kinds of input to the main-process
 * service, running both inside one Robolectric process. The test acts as the system: it takes each
 * intent that BackgroundService starts for MainProcessService from the application shadow and
 * builds that service with the intent. A screen-off broadcast must become an EventScreenChanged on
 * the MAIN channel. An HTTP request to local port 23232 must be answered with success and carried
 * as a path extra that opens BrowserActivity. The service is kept in a field so that @After can
 * close its server socket.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.NewProcess;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.dependency.event.EventScreenChanged;
import com.iflytek.readassistant.dependency.event.SystemEventManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 后台进程服务：系统事件经主进程服务转发到主进程的事件总线；本机端口23232收到的路径经主进程服务交给协议处理
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessRelayTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private BackgroundService background;

    private final List<EventScreenChanged> screenEvents = new CopyOnWriteArrayList<EventScreenChanged>();

    /**
     * Delivered by the event bus on the main thread, which AppDriver.step drives.
     */
    public void onEventMainThread(EventScreenChanged event) {
        screenEvents.add(event);
    }

    /** 测试的Application像新进程一样走启动链（页面栈在它上面登记） */
    @BeforeClass
    public static void newProcess() throws Exception {
        NewProcess.forget();
    }

    /** 系统事件管理也像新进程一样用本测试的Application（NewProcess不管它） */
    @Before
    public void freshSystemEvents() throws Exception {
        Field instance = SystemEventManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** 应用从不关闭端口：测试结束时关上，让它不占着本机的端口 */
    @After
    public void stopListening() throws Exception {
        EventBusHelper.unregister(this, EventBusChannel.MAIN);
        // Both checks are needed because the service or its socket may not exist if the test
        // failed early.
        if (background != null && background.serverSocket != null) {
            background.serverSocket.close();
        }
        NewProcess.forget();
    }

    /** 端口在进程中只能监听一次（服务从不关闭它），所以两条转发在一个测试里 */
    @Test
    public void backgroundServiceRelaysToTheMainProcess() throws Exception {
        EventBusHelper.register(this, EventBusChannel.MAIN);
        // create followed by startCommand makes the service start its listening thread.
        background = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1).get();
        AppDriver driver = new AppDriver();
        // 监听线程开始监听；端口被本机别的进程占着时应用收不到网页的请求
        assertTrue("port 23232 is taken by another process", driver.runUntil(() -> background.serverSocket != null
                && background.serverSocket.isBound(), 2000));

        // 5秒后开始监听系统事件：灭屏经主进程服务成为MAIN频道上的EventScreenChanged
        driver.runFor(5100);
        // runFor has advanced past the 5 s delay, so the service is now listening for system
        // events and receives the screen-off broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The background service does not post the event itself. It starts MainProcessService with
        // an intent, which is captured here.
        Intent monitor = awaitMainProcessIntent(driver);
        assertEquals("com.iflytek.readassistant.listenreader.process_monitor_action", monitor.getAction());
        // Robolectric does not run started services, so the test builds MainProcessService with
        // the captured intent. The step then delivers the event on MAIN.
        Robolectric.buildService(MainProcessService.class, monitor).create().startCommand(0, 1);
        AppDriver.step();
        assertEquals(1, screenEvents.size());
        assertEquals(Intent.ACTION_SCREEN_OFF, screenEvents.get(0).getAction());

        // 网页请求本机端口：应答success，路径经主进程服务成为协议地址，browse协议打开浏览页
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The URL parameter is percent-encoded as a web page would send it. The reply must begin
        // with the status line and end with the JSON body.
        String response = request("GET /browse?url=http%3A%2F%2Fs1.audioapp.example%2Fhelp.html&title=Help HTTP/1.1");
        assertTrue(response, response.startsWith("HTTP/1.1 200 OK") && response.endsWith("{\"status\":\"success\"}"));
        Intent protocol = awaitMainProcessIntent(driver);
        // The extra keeps the path and query exactly as received, still encoded, while BrowserData
        // below carries the decoded URL.
        assertEquals("/browse?url=http%3A%2F%2Fs1.audioapp.example%2Fhelp.html&title=Help",
                protocol.getStringExtra("com.iflytek.readassistant.listenreader.process_protocol_extra"));
        Robolectric.buildService(MainProcessService.class, protocol).create().startCommand(0, 1);
        AppDriver.step();

        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        BrowserData data = (BrowserData) browser.getSerializableExtra("EXTRA_BROWSER_DATA");
        assertEquals("http://s1.audioapp.example/help.html", data.getUrl());
        assertEquals("Help", data.getTitle());
        // ActivityLauncher的标准转场用在栈顶页面上；播放页从下方滑入
        assertEquals(R.anim.ra_slide_right_in, shadowOf(host).getPendingTransitionEnterAnimationResourceId());
        // Launching the play page through ActivityLauncher must set the slide-up transition on
        // host, the top activity.
        assertTrue(ActivityLauncher.startActivity(app, BroadcastActivity.class, null));
        assertEquals(R.anim.ra_broadcast_slide_up, shadowOf(host).getPendingTransitionEnterAnimationResourceId());
        // 不认识的协议不打开页面
        shadowOf(app).clearNextStartedActivities();
        // An unknown action still reaches MainProcessService as an intent, but no activity may
        // start from it.
        request("GET /unknownAction?x=1 HTTP/1.1");
        Robolectric.buildService(MainProcessService.class, awaitMainProcessIntent(driver)).create().startCommand(0, 1);
        AppDriver.step();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** 等到下一个发给主进程服务的intent（跳过后台进程自己的辅助服务等） */
    private Intent awaitMainProcessIntent(AppDriver driver) throws Exception {
        // The one-element array lets the lambda hand its result back to this method.
        Intent[] found = new Intent[1];
        assertTrue("nothing sent to MainProcessService", driver.runUntil(() -> {
            Intent intent;
            // Started-service intents are drained in order until the first one for
            // MainProcessService. Intents skipped on the way are consumed and lost.
            while (found[0] == null && (intent = shadowOf(app).getNextStartedService()) != null) {
                if (MainProcessService.class.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        }, 5000));
        return found[0];
    }

    /** 像网页一样连上本机端口发出请求行，读回全部应答 */
    private static String request(String requestLine) throws Exception {
        Socket socket = new Socket("127.0.0.1", BackgroundService.BACKGROUND_SERVER_PORT);
        try {
            OutputStream out = socket.getOutputStream();
            // The Host header and the empty line end the request headers, so the service can
            // answer.
            out.write((requestLine + "\r\nHost: 127.0.0.1\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder response = new StringBuilder();
            int c;
            // Characters are read until the service closes the connection, so the whole reply,
            // headers and body, is returned.
            while ((c = in.read()) != -1) {
                response.append((char) c);
            }
            return response.toString();
        } finally {
            socket.close();
        }
    }
}
