/*
 * Checks the two-stage cold start of ReadAssistantApp in a process that is fresh for this test.
 * The high-priority stage is observed right after the Application is created, through settings and
 * event-bus registrations. The low-priority stage is observed by advancing simulated time with
 * AppDriver to just before and just after the two-second mark. Finally the launcher page is
 * started, and the test checks that the app's own ActivityStack agrees with the driver on the top
 * page.
 */
package com.iflytek.readassistant;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.ShellTestSupport.NewProcessPerTest;
import com.iflytek.readassistant.biz.broadcast.model.event.EventSourceHolder;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingUpgrader;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentCategoryManager;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.font.FontSetting;
import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.ys.core.settings.Preferences;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * 冷启动：Application创建时AppManager.startAppLoad()同步执行高优先级的初始化，2秒后在加载线程执行低优先级的一步（消息2）
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends NewProcessPerTest {

    /**
     * Full preference keys in the FLYSETTING settings, read directly here rather than through the
     * classes that write them.
     */
    private static final String OFFLINE_RES_UPDATE =
            "com.iflytek.readassistant.listenreader.SETTING_KEY_OFFLINE_RES_UPDATE";

    private static final String SKIN = "com.iflytek.readassistant.listenreader.CUSTOM_SKIN_IDENTIFIER";

    private static final String FONT_MODE = "com.iflytek.readassistant.listenreader.CUSTOM_FONT_MODE";

    @Test
    public void coldStartRunsHighStepAtOnceAndLowStepTwoSecondsLater() throws Exception {
        Preferences settings = SettingsManager.getSettings("FLYSETTING");
        // 高优先级一步在Application.onCreate里做完：uid、离线资源更新标记、文档与播报事件的订阅
        assertTrue(RuntimeEnvironment.getApplication() instanceof ReadAssistantApp);
        assertFalse(TextUtils.isEmpty(UserInfoManager.getInstance().getUid()));
        // The read defaults to true, so false proves the high stage wrote the flag.
        assertFalse(settings.getBoolean(OFFLINE_RES_UPDATE, true));
        DocumentCategoryManager categories = DocumentCategoryManager.getInstance();
        assertTrue(EventBusHelper.getBus(EventBusChannel.DOCUMENT).isRegistered(categories));
        assertTrue(EventBusHelper.getBus(EventBusChannel.CATEGORY).isRegistered(categories));
        assertTrue(EventBusHelper.getBus(EventBusChannel.BROADCAST).isRegistered(EventSourceHolder.getEventSource()));

        // 低优先级一步2秒后才执行：复制朗读设置的一次性统计、皮肤、字号
        driver = new AppDriver();
        // 1900 ms of simulated time (19 steps of 100 ms) stays short of the two-second delay, so
        // the low-stage values are still unwritten.
        driver.runFor(1900);
        // True here only through the read's default, which shows the one-time statistic has not
        // yet been handled.
        assertTrue(settings.getBoolean(CopyReadSettingUpgrader.KEY_UPLOAD_COPY_READ_SETTING_STATE, true));
        assertNull(settings.getString(SKIN));
        assertNull(settings.getString(FONT_MODE));
        // 200 ms more brings the total to 2100 ms, past the delay, so the loading thread's step
        // has run by the next checks.
        driver.runFor(200);
        assertFalse(settings.getBoolean(CopyReadSettingUpgrader.KEY_UPLOAD_COPY_READ_SETTING_STATE, true));
        assertFalse(settings.getBoolean(CopyReadSettingUpgrader.KEY_UPLOAD_PUSH_SETTING_STATE, true));
        // The skin and font values are written with concrete defaults by the low stage.
        assertEquals("default", settings.getString(SKIN));
        assertEquals(FontSetting.FONT_MODE_STANDARD, settings.getString(FONT_MODE));

        // 高优先级一步在这个Application上开始的页面跟踪：栈顶页面就是显示着的页面
        driver.startAndFollow(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(driver.app().getPackageName()));
        // The two must be the same object, which holds only if the activity tracking started by
        // the high stage is attached to this test's Application.
        assertSame(driver.top(), ActivityStack.getInstance().getTopActivity());
    }
}
