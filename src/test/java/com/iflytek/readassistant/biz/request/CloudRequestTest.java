/*
 * Submits feedback through FeedbackManager and observes the result only through FeedbackEvent on
 * the FEEDBACK event-bus channel. onEvent appends each event's code to `codes`; registration in
 * @Before and removal in @After bracket every test. submit clears the list, starts a submission
 * and runs the driver until a code arrives, then returns the first code. The failure cases point
 * HttpRequest.SERVER_PROPERTY at a dead address or at throwaway servers, and a finally block
 * restores the shared backend address for later tests.
 */
package com.iflytek.readassistant.biz.request;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.WithBackend;
import com.iflytek.readassistant.biz.b.event.FeedbackEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.ys.core.network.http.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.BackendServer;
import server.FeedbackHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 云端JSON请求（CloudRequest经JsonRequest/RequestBodyBuilder）：用户反馈的往返，以及各种失败变成的结果码
 */
@RunWith(RobolectricTestRunner.class)
public class CloudRequestTest extends WithBackend {

    /**
     * A concurrent list lets submit poll it while onEvent appends to it.
     */
    private final List<String> codes = new CopyOnWriteArrayList<String>();

    @Before
    public void listen() {
        EventBusHelper.register(this, EventBusChannel.FEEDBACK);
    }

    @After
    public void stopListening() {
        EventBusHelper.unregister(this, EventBusChannel.FEEDBACK);
    }

    /**
     * The event bus delivers every FeedbackEvent here once the instance is registered; only the
     * error code is kept.
     */
    public void onEvent(FeedbackEvent event) {
        codes.add(event.getErrorCode());
    }

    /** 反馈内容、联系方式和uid以JSON到达服务，结果以FeedbackEvent 000000发出 */
    @Test
    public void feedbackReachesTheServer() throws Exception {
        FeedbackHandler feedbacks = (FeedbackHandler) server.getHandler("feedback");
        // Counting first lets the test find its own entry at index `before`, even if the shared
        // server already holds feedback from earlier tests.
        int before = feedbacks.getFeedbacks().size();

        assertEquals("000000", submit("朗读到一半停了"));

        assertEquals(before + 1, feedbacks.getFeedbacks().size());
        FeedbackHandler.Feedback feedback = feedbacks.getFeedbacks().get(before);
        assertEquals("朗读到一半停了", feedback.content);
        assertEquals("qq 10001", feedback.contact);
        assertEquals(UserInfoManager.getInstance().getUid(), feedback.uid);
    }

    /**
     * 空内容不发请求（100001）；服务停了801702，HTTP状态不是2xx 801704，应答不是JSON 801710，
     * 应答没有status 800002，status不是000000时原样转出
     */
    @Test
    public void failuresBecomeResultCodes() throws Exception {
        FeedbackHandler feedbacks = (FeedbackHandler) server.getHandler("feedback");
        int before = feedbacks.getFeedbacks().size();
        assertEquals("100001", submit(""));
        assertEquals(before, feedbacks.getFeedbacks().size());

        // Starts and immediately stops a second backend to get an address where nothing listens.
        BackendServer stopped = BackendServer.start();
        String stoppedAddress = stopped.getAddress();
        stopped.stop();
        try {
            // Every request from here on goes to that dead address until finally puts back the
            // shared server's address.
            System.setProperty(HttpRequest.SERVER_PROPERTY, stoppedAddress);
            assertEquals("801702", submit("text"));
            assertEquals("801704", replyWith(500, "", "text"));
            assertEquals("801710", replyWith(200, "<html>busy</html>", "text"));
            assertEquals("800002", replyWith(200, "{\"result\":\"ok\"}", "text"));
            assertEquals("300001", replyWith(200, "{\"status\":\"300001\",\"descinfo\":\"too long\"}", "text"));
        } finally {
            System.setProperty(HttpRequest.SERVER_PROPERTY, server.getAddress());
        }
    }

    private String submit(String text) throws Exception {
        // Cleared first so that codes.get(0) belongs to this submission and not to an earlier one.
        codes.clear();
        FeedbackManager.getInstance(RuntimeEnvironment.getApplication()).submitFeedback(text, "qq 10001");
        // Fails the test if no event arrives within 10000 ms.
        assertTrue(new AppDriver().runUntil(() -> !codes.isEmpty(), 10000));
        return codes.get(0);
    }

    /** 在空闲端口上答固定状态和内容的HTTP服务，反馈发往它 */
    private String replyWith(int status, String body, String text) throws Exception {
        HttpServer fake = replyWith(status, body);
        try {
            return submit(text);
        } finally {
            fake.stop(0);
        }
    }
}
