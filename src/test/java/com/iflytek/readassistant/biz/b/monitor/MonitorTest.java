/*
 * Checks two monitoring paths by driving the launched app under Robolectric. The first path
 * records request timing, which must reach request_monitor.log once the user leaves the home
 * screen. The second path logs synthesis sessions per engine: each engine writes its own file and
 * reports its own lines through the "uploadlog" handler. Every test goes through launch, which
 * renews the request monitor and empties MonitorManager's static helperMap before the app starts.
 * Records left by an earlier test in the same JVM therefore cannot show up in this test's files or
 * uploads.
 */
package com.iflytek.readassistant.biz.b.monitor;

import android.content.Intent;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.FreshProcessPerTest;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerList;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.settings.OtherSettingView;
import com.iflytek.readassistant.listenreader.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import server.LogUploadHandler;

import static com.iflytek.readassistant.biz.ShellTestSupport.openTab;
import static com.iflytek.readassistant.biz.ShellTestSupport.press;
import static com.iflytek.readassistant.biz.ShellTestSupport.renewRequestMonitor;
import static com.iflytek.readassistant.biz.ShellTestSupport.setDeviceClockToNow;
import static com.iflytek.readassistant.biz.ShellTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 监控：协议请求（ProtobufRequest，如全局配置）的耗时记录在首页暂停时写入文件；每次合成的记录按引擎各存一个文件，攒够一批后上传到服务替代
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MonitorTest extends FreshProcessPerTest {

    @Before
    public void clockNow() throws Exception {
        setDeviceClockToNow();
    }

    /**
     * 启动应用；两个监控缓存（持有式单例和按模块的表）换成这次应用的，像新进程一样
     */
    private static AppDriver launch() throws Exception {
        AppDriver driver = new AppDriver();
        renewRequestMonitor();
        // helperMap is a static field, which is why get(null) works. It must be cleared before
        // startAndFollow, so that helpers built for an earlier test's application are dropped and
        // new ones are created for this run.
        Field helpers = MonitorManager.class.getDeclaredField("helperMap");
        helpers.setAccessible(true);
        ((Map<?, ?>) helpers.get(null)).clear();
        // The intent matches a launcher tap: MAIN action, LAUNCHER category, and limited to the
        // app's own package.
        driver.startAndFollow(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(driver.app().getPackageName()));
        driver.skipGuide();
        return driver;
    }

    @Test
    public void monitoredRequestIsWrittenWhenHomePauses() throws Exception {
        AppDriver driver = launch();
        // The test polls the log file itself, not the monitor, so it only passes once the record
        // has really been written to disk.
        File log = new File(driver.app().getFilesDir(), "request_monitor.log");
        // 首页空闲后取全局配置（ProtobufRequest），取到后再离开首页
        assertTrue(driver.runUntil(() -> GlobalConfigHelper.getConfigWithMigration("operator_explain", null, null) != null,
                30000));
        // Leaving home through the account tab and the settings row is the pause that triggers the
        // write. The config must already be fetched at this point, or no finished request would be
        // in memory to write.
        openTab(driver, "账号");
        tap(driver, OtherSettingView.class);
        // The result of this wait is not asserted. If the file never appears, Files.readAllLines
        // throws on the missing path instead.
        driver.runUntil(() -> log.exists() && log.length() > 0, 30000);
        List<String> lines = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
        // Exactly one line is expected, and the message prints every line so extra records are
        // visible on failure. That one line must carry command 3005 and state success.
        assertEquals(lines.toString(), 1, lines.size());
        JSONObject record = new JSONObject(lines.get(0));
        assertEquals("3005", record.getString("cmd"));
        assertEquals("success", record.getString("state"));
        // reqs and ress must both be positive, and sreq must not be later than eres, so the
        // recorded times are set and ordered.
        assertTrue(record.toString(), record.getLong("reqs") > 0 && record.getLong("ress") > 0);
        assertTrue(record.toString(), record.getLong("sreq") <= record.getLong("eres"));
    }

    /**
     * 云端主播的合成记在driptts，离线主播的记在msynthesize：各写各的文件，各自只上传自己的记录
     */
    @Test
    public void synthesisSessionsAreUploaded() throws Exception {
        AppDriver driver = launch();
        LogUploadHandler logs = (LogUploadHandler) server.getHandler("uploadlog");
        // The first play uses the current speaker. The test waits for at least two driptts lines
        // before switching to the offline speaker.
        press(driver, driver.top().findViewById(R.id.add_article_edit_play_btn));
        assertTrue(driver.runUntil(() -> logs.getLines("driptts").size() >= 2, 30000));
        // 换成离线主播，读另一段
        SpeakerManager.saveRecentSpeaker(OfflineSpeakerList.getInstance().getSpeakers().get(0));
        ((TextView) driver.top().findViewById(R.id.add_article_edit_content)).setText("离线主播读第一句。再读第二句。");
        // The second play runs after the first offline speaker is saved as the recent speaker and
        // the text is replaced, so its sessions go to msynthesize.
        press(driver, driver.top().findViewById(R.id.add_article_edit_play_btn));
        assertTrue(driver.runUntil(() -> logs.getLines("msynthesize").size() >= 2, 30000));
        // Every driptts line needs retcode 000000, a positive reqsize and ent "xtts". optString
        // gives "" for a missing key, so a line without ent fails here.
        for (String line : logs.getLines("driptts")) {
            JSONObject session = new JSONObject(line);
            assertEquals("000000", session.getString("retcode"));
            assertTrue(line, session.getInt("reqsize") > 0);
            assertEquals(line, "xtts", session.optString("ent"));
        }
        // Offline lines must not contain an ent key at all.
        for (String line : logs.getLines("msynthesize")) {
            assertFalse(line, new JSONObject(line).has("ent"));
        }
        File files = driver.app().getFilesDir();
        assertTrue(new File(files, "synthesize_monitor_driptts.log").exists());
        assertTrue(new File(files, "synthesize_monitor_msynthesize.log").exists());
        // No file named after a null engine may exist, so every session must have been given an
        // engine name.
        assertFalse(new File(files, "synthesize_monitor_null.log").exists());
    }
}
