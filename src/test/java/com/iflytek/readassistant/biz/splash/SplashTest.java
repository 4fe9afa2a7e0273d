/*
 * Robolectric tests of the splash screen and its picture cache. The first test checks how
 * SplashCacheManager.onResult updates the cache: a picture from the server is cached, an entry
 * without an image keeps the old cache, and an empty list clears it. The second test starts the
 * launcher activity through an ActivityController several times. It advances the simulated clock
 * with runUntil or runFor to watch the one-second countdown, and closeAll tears each start down so
 * the next start begins with no pages open. waitForPicture bridges Glide's real-time loading and
 * the paused main looper.
 */
package com.iflytek.readassistant.biz.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.NewProcessPerTest;
import com.iflytek.readassistant.biz.data.model.SplashInfo;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.splash.cache.SplashCacheManager;
import com.iflytek.readassistant.biz.splash.ui.SplashActivity;
import com.iflytek.readassistant.dependency.generated.proto.ParagraphEntry;
import com.iflytek.readassistant.listenreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import static com.iflytek.readassistant.biz.ShellTestSupport.loadedUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 开屏：每次启动向服务端（命令1015）刷新开屏图缓存；下次启动时显示缓存的开屏图和"N 跳过"倒数，跳过、点图或倒数完进入首页
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashTest extends NewProcessPerTest {

    /**
     * 启动时取服务端当天的开屏图（种子中在显示时段内、开始最晚的spring-reading），图片下载好后存入缓存；
     * 应答没有开屏图时清掉缓存，应答的开屏图没有图片地址时保留原缓存
     */
    @Test
    public void startCachesTheServersSplashForTheNextStart() throws Exception {
        driver = AppDriver.launch();
        // The fetch happens on launch, and the image must finish downloading before anything is
        // cached, hence the wait of up to 5000 ms.
        assertTrue(driver.runUntil(() -> SplashCacheManager.getCachedSplash() != null, 5000));
        SplashInfo cached = SplashCacheManager.getCachedSplash();
        assertEquals(server.getAddress() + "/splash/spring-reading.png", cached.getImageData().getUrl());
        assertEquals("readassistant://browse?url=http%3A%2F%2Fhelp.example%2Fspring.html&page=splash",
                cached.getActionUrl());

        ParagraphEntry noPicture = new ParagraphEntry();
        noPicture.id = "no-picture";
        // An entry with only an id has no image, so this result must not replace the cached
        // picture; runFor(200) lets any posted work finish before the check.
        SplashCacheManager.getInstance().onResult(Collections.singletonList(SplashInfo.parse(noPicture)), 1L);
        driver.runFor(200);
        assertEquals("spring-reading", SplashCacheManager.getCachedSplash().getId());

        // An empty result clears the cache immediately, with no run of the looper needed.
        SplashCacheManager.getInstance().onResult(Collections.emptyList(), 2L);
        assertNull(SplashCacheManager.getCachedSplash());
    }

    /**
     * 首次启动（直到首页不带新手引导地打开过）没有开屏图，底图停留约1秒后进入首页；之后的启动显示缓存的开屏图，"3 跳过"逐秒倒数：
     * 点跳过进入首页，点图进入首页并打开图的协议地址（网页），不动时倒数完进入首页
     */
    @Test
    public void splashShowsCachedPictureUntilSkippedTappedOrCountedDown() throws Exception {
        driver = new AppDriver();
        ActivityController<? extends Activity> splash = null;
        // 第一次启动（首页盖着新手引导），和引导之后的第二次启动，都还算首次启动
        for (int start = 1; start <= 2; start++) {
            splash = driver.start(launcher());
            assertEquals(View.GONE, splash.get().findViewById(R.id.adimageview).getVisibility());
            // With no picture, the plain background stays about a second, so home must appear
            // within 1100 ms.
            assertTrue(driver.runUntil(() -> driver.top() instanceof Home, 1100));
            driver.skipGuide();
            // Each start refreshes the cache; waiting for it here ensures the third start has a
            // picture to show.
            assertTrue(driver.runUntil(() -> SplashCacheManager.getCachedSplash() != null, 5000));
            closeAll(splash);
        }

        // 跳过
        splash = driver.start(launcher());
        SplashActivity shown = (SplashActivity) splash.get();
        TextView skip = shown.findViewById(R.id.ads_skip);
        ImageView picture = shown.findViewById(R.id.adimageview);
        assertEquals("3 跳过", skip.getText().toString());
        assertEquals(View.VISIBLE, picture.getVisibility());
        waitForPicture(picture);
        // One tick takes a second, so the label changes from 3 to 2 within 1100 ms, and no other
        // page has opened yet.
        assertTrue(driver.runUntil(() -> "2 跳过".equals(skip.getText().toString()), 1100));
        assertTrue(driver.top() == null);
        skip.performClick();
        assertTrue(driver.runUntil(() -> driver.top() instanceof Home, 500));
        // Skipping opens home and finishes the splash.
        assertTrue(shown.isFinishing());
        closeAll(splash);

        // 点图
        splash = driver.start(launcher());
        splash.get().findViewById(R.id.adimageview).performClick();
        // Tapping the picture opens the browser on the URL decoded from the cached action link;
        // finishing it leaves home below.
        assertTrue(driver.runUntil(() -> driver.top() instanceof BrowserActivity, 1000));
        assertEquals("http://help.example/spring.html",
                loadedUrl(driver.top().getWindow().getDecorView()));
        driver.top().finish();
        driver.runFor(100);
        assertTrue(driver.top() instanceof Home);
        closeAll(splash);

        // 倒数完
        splash = driver.start(launcher());
        TextView countdown = splash.get().findViewById(R.id.ads_skip);
        // Going from 3 to 1 takes two ticks, so this waits up to 2100 ms; one more tick, within
        // 1100 ms, opens home.
        assertTrue(driver.runUntil(() -> "1 跳过".equals(countdown.getText().toString()), 2100));
        assertTrue(driver.top() == null);
        assertTrue(driver.runUntil(() -> driver.top() instanceof Home, 1100));
        closeAll(splash);
    }

    /** 等Glide（后台线程，真实时间）把图片交给主线程；只执行主线程已到时的消息，不推进模拟时钟，倒数不动 */
    private static void waitForPicture(ImageView picture) throws InterruptedException {
        // Polls for at most 500 rounds of 10 ms of real time, about 5 seconds, running only
        // messages that are already due, so the countdown does not move while waiting.
        for (int i = 0; i < 500 && picture.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(picture.getDrawable());
    }

    /**
     * The launcher intent is limited to this app's package, so it resolves to the app's own entry
     * activity, which the test casts to SplashActivity.
     */
    private Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(driver.app().getPackageName());
    }

    /** 结束开屏页和它打开的页面，回到没有页面的状态 */
    private void closeAll(ActivityController<? extends Activity> splash) throws Exception {
        // Pages are finished one at a time from the top, with 100 ms between them to let each
        // finish take effect.
        while (driver.top() != null) {
            driver.top().finish();
            driver.runFor(100);
        }
        // The splash was started through the controller, so it is finished and then taken through
        // pause, stop and destroy explicitly.
        splash.get().finish();
        splash.pause().stop().destroy();
    }
}
