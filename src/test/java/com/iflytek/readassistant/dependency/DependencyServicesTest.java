/*
 * Robolectric tests for the shared app services: day and night skins, font size, the camera
 * permission request, download notifications and hidden features. The test instance subscribes
 * itself on the event bus, and its onEvent handlers record skin and font events in events. For
 * downloads, a handler records the progress notification's title in runningNotices. Each test
 * registers on its channel before acting, then polls with AppDriver.runUntil until the
 * asynchronous work settles. After each test, all three channels are unregistered and
 * NewProcess.forget resets startup state. Download notifications are read back from the shadow
 * NotificationManager under the tag "DownloadNotification".
 */
package com.iflytek.readassistant.dependency;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.NewProcess;
import com.iflytek.readassistant.dependency.download.event.DownloadStatusChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.font.FontSetting;
import com.iflytek.readassistant.dependency.font.FontSizeChangedEvent;
import com.iflytek.readassistant.dependency.font.FontSizeSelector;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.nightmode.SkinStateEvent;
import com.iflytek.readassistant.dependency.permission.CameraPermissionHelper;
import com.iflytek.readassistant.dependency.permission.CameraPermissionListener;
import com.iflytek.readassistant.dependency.permission.PermissionActivity;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.common.download.DownloadManager;
import com.iflytek.ys.common.download.entity.DownloadState;
import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.common.font.scale.FontScaleHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.common.skin.manager.core.SkinResources;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.BackendServer;

import static com.iflytek.readassistant.biz.ShellTestSupport.forgetSingletons;
import static com.iflytek.readassistant.biz.session.AccountSteps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 公共服务：日间/夜间皮肤、字号、运行时权限、下载通知、功能开关
 */
@RunWith(RobolectricTestRunner.class)
public class DependencyServicesTest {

    /**
     * Application from the Robolectric runtime; it serves as the context for the managers under
     * test and as the source of the notification service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Copy-on-write, so the runUntil lambdas can read the list while handlers append to it.
     */
    private final List<RouteEvent> events = new CopyOnWriteArrayList<RouteEvent>();

    /** 下载进行中时通知栏上的进度通知（在下载线程上随状态事件记下） */
    private final List<String> runningNotices = new CopyOnWriteArrayList<String>();

    /**
     * Each skin switch should post one event; the test checks the error code of the first one
     * after clearing the list.
     */
    public void onEvent(SkinStateEvent event) {
        events.add(event);
    }

    public void onEvent(FontSizeChangedEvent event) {
        events.add(event);
    }

    /**
     * Only the running status matters: it snapshots notification 1012 at that moment, and "none"
     * records a running event that arrived before any progress notification was posted.
     */
    public void onEvent(DownloadStatusChangedEvent event) {
        if (event.getStatus() == DownloadState.running) {
            Notification progress = notification(1012);
            runningNotices.add(progress == null ? "none" : text(progress, Notification.EXTRA_TITLE));
        }
    }

    /** 每个测试的Application都像新进程一样走启动链（权限申请、页面栈等用它初始化） */
    @BeforeClass
    public static void newProcess() throws Exception {
        // Resets startup state once before the first test, so the first Application also goes
        // through the launch chain.
        NewProcess.forget();
    }

    @After
    public void stopListening() throws Exception {
        // All three channels are unregistered even though each test registers only one, so this
        // instance receives no events from later tests.
        EventBusHelper.unregister(this, EventBusChannel.SKIN, EventBusChannel.FONT_SIZE, EventBusChannel.DOWNLOAD);
        NewProcess.forget();
    }

    /**
     * 新装的应用是日间皮肤；切换加载assets/nightMode.skin，背景和文字换成暗色，再切换回到应用自身的颜色。
     * 皮肤名存下供重启时恢复，isNightMode/isDayMode（浏览页、播放页据此配色）与加载的皮肤一致
     */
    @Test
    public void nightModeTogglesTheSkin() throws Exception {
        EventBusHelper.register(this, EventBusChannel.SKIN);
        // Drops the cached NightModeManager, so getInstance builds a fresh one from the current
        // settings.
        forgetSingletons(NightModeManager.class);
        NightModeManager nightMode = NightModeManager.getInstance(app);
        assertFalse(nightMode.isNightMode());
        assertTrue(nightMode.isDayMode());

        // The first pass toggles to night and the second toggles back to day, with the same checks
        // run for each direction.
        for (boolean night : new boolean[]{true, false}) {
            // Cleared per pass, so events.get(0) belongs to this toggle.
            events.clear();
            nightMode.toggle();
            // Both conditions are needed: the event can arrive while isSwitching is still true.
            // The timeout is 5000 ms.
            assertTrue(new AppDriver().runUntil(() -> !events.isEmpty() && !nightMode.isSwitching(), 5000));
            assertEquals("000000", events.get(0).getErrorCode());
            String skin = SkinManager.getInstance().getCurrentSkinName();
            assertEquals(night, skin.endsWith("skin/nightMode.skin"));
            assertEquals(night, nightMode.isNightMode());
            assertEquals(!night, nightMode.isDayMode());
            // The stored skin identifier must equal the loaded skin name, because that stored
            // value is what is restored on restart.
            assertEquals(skin, SettingsManager.getSettings("FLYSETTING")
                    .getString("com.iflytek.readassistant.listenreader.CUSTOM_SKIN_IDENTIFIER"));
            SkinResources colours = SkinManager.getInstance().getSkinResources();
            // At night the colours are fixed ARGB values from the night skin; by day they must
            // match the app's own resources.
            assertEquals(night ? 0xFF1E1E24 : app.getColor(R.color.color_white_bg), colours.getColor(R.color.color_white_bg));
            assertEquals(night ? 0xFFCFCFD6 : app.getColor(R.color.ra_color_title), colours.getColor(R.color.ra_color_title));
        }
    }

    /** 字号选择框：选"大"后文字按1.3125倍显示并存下；存下的总是实际应用的档位 */
    @Test
    public void fontSizeSelectorScalesText() throws Exception {
        EventBusHelper.register(this, EventBusChannel.FONT_SIZE);
        forgetSingletons(FontSetting.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            new FontSizeSelector(activity).show();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Item index 1 is the second entry, which is expected to set FONT_MODE_BIG.
            shadowOf(dialog).clickOnItem(1);
            // Runs pending work so the dialog dismissal and the settings write happen before the
            // assertions.
            AppDriver.step();
            assertFalse(dialog.isShowing());
            assertEquals(FontSetting.FONT_MODE_BIG, FontSetting.getInstance().getFontMode());
            assertEquals(FontSetting.FONT_MODE_BIG, SettingsManager.getSettings("FLYSETTING")
                    .getString("com.iflytek.readassistant.listenreader.CUSTOM_FONT_MODE"));
            // Exactly one FontSizeChangedEvent is expected for one selection.
            assertEquals(1, events.size());
            TextView text = new TextView(activity);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32f);
            FontScaleHelper.getInstance().applyFontScale(text);
            // 32 px times the big-mode scale of 1.3125 gives 42 px.
            assertEquals(42f, text.getTextSize(), 0.01f);

            // An unknown mode falls back: the scale becomes 1.0 and the stored mode becomes
            // standard, so the stored value always matches the applied one.
            FontSetting.getInstance().setFontMode("font_unknown");
            assertEquals(1.0f, FontScaleHelper.getFontScaler().getScale(), 0f);
            assertEquals(FontSetting.FONT_MODE_STANDARD, SettingsManager.getSettings("FLYSETTING")
                    .getString("com.iflytek.readassistant.listenreader.CUSTOM_FONT_MODE"));
        } finally {
            // Restores standard mode so later tests start from the default scale.
            FontSetting.getInstance().setFontMode(FontSetting.FONT_MODE_STANDARD);
        }
    }

    /**
     * 相机权限：未授权时打开申请页（须在清单中声明，否则系统找不到它）问用户，拒绝和允许分别回调；
     * 已授权时不再问直接回调
     */
    @Test
    public void cameraPermissionAsksTheUser() throws Exception {
        List<String> answers = new ArrayList<String>();
        CameraPermissionListener listener = new CameraPermissionListener() {
            @Override
            public void openCamera() {
                answers.add("open");
            }

            @Override
            public void onCameraPermissionDenied() {
                answers.add("denied");
            }
        };

        // No camera permission is granted yet, so the helper starts the request activity instead
        // of calling back.
        CameraPermissionHelper.requestCameraPermission(app, listener);
        Intent ask = shadowOf(app).getNextStartedActivity();
        // A non-null resolve result shows the request activity is declared in the manifest.
        assertNotNull(app.getPackageManager().resolveActivity(ask, 0));
        // It is followed without granting, so the callback is onCameraPermissionDenied.
        new AppDriver().startAndFollow(ask);
        assertEquals("[denied]", answers.toString());

        // 申请被打断时系统交回空的结果：仍未授权
        shadowOf(app).clearNextStartedActivities();
        CameraPermissionHelper.requestCameraPermission(app, listener);
        // Request code 1 with empty arrays mimics an interrupted request, which must still be
        // reported as denied.
        Robolectric.buildActivity(PermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("[denied, denied]", answers.toString());

        shadowOf(app).clearNextStartedActivities();
        CameraPermissionHelper.requestCameraPermission(app, listener);
        // With grants enabled the same flow ends in openCamera.
        new AppDriver().grantPermissions(true).startAndFollow(shadowOf(app).getNextStartedActivity());
        assertEquals("[denied, denied, open]", answers.toString());

        shadowOf(app).clearNextStartedActivities();
        CameraPermissionHelper.requestCameraPermission(app, listener);
        // Once the permission is granted, no activity is started and openCamera is called
        // directly.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("[denied, denied, open, open]", answers.toString());
    }

    /**
     * 下载时通知栏显示进度（1012），结束后换成汇总（1010）；只有一个离线语音任务时点汇总进入离线语音设置
     */
    @Test
    public void downloadsShowNotifications() throws Exception {
        EventBusHelper.register(this, EventBusChannel.DOWNLOAD);
        // A local server serves the download URLs; it is stopped in finally even when an assertion
        // fails.
        BackendServer server = BackendServer.start();
        try {
            DownloadManager downloads = DownloadManager.getInstance(app);
            // The title doubles as the progress notification title that onEvent records.
            DownloadTask voice = DownloadTask.create().setUrl("http://download.reader.example/apk/ListenReader_1.0.0.apk")
                    .setTitle("离线语音资源_小燕").setType(0).setFlags(0);
            downloads.startTask(voice);
            // 下载线程先改状态再通知，等通知栏换成汇总
            assertTrue(new AppDriver().runUntil(() -> isFinished(voice) && notification(1012) == null
                    && notification(1010) != null, 10000));
            assertEquals(DownloadState.success, voice.getState());
            // At least one running event must have seen the progress notification carrying this
            // task's title.
            assertTrue(runningNotices.contains("离线语音资源_小燕"));
            Notification summary = notification(1010);
            // Earlier tests may have left finished, unviewed tasks, and the single-task text and
            // tap intent only apply when exactly one is counted.
            if (finishedTasks(downloads) == 1) {
                assertEquals("下载成功 , 点击查看", text(summary, Notification.EXTRA_TEXT));
                // Reads the Intent wrapped by the notification's PendingIntent.
                Intent tap = shadowOf(summary.contentIntent).getSavedIntent();
                assertEquals("com.iflytek.readassistant.listenreader.ENTER_OFFLINE_SETTING", tap.getAction());
            }

            // The server has nothing at this URL, so the task ends in error.
            DownloadTask missing = DownloadTask.create().setUrl("http://download.reader.example/apk/none.apk")
                    .setTitle("离线语音资源_小峰").setType(0).setFlags(0);
            downloads.startTask(missing);
            // Waits until the summary text mentions a failure, not just until the task finishes,
            // because the notification is updated after the state change.
            assertTrue(new AppDriver().runUntil(() -> isFinished(missing)
                    && text(notification(1010), Notification.EXTRA_TEXT).contains("失败"), 10000));
            assertEquals("902", missing.getErrorCode());
            summary = notification(1010);
            // With several finished tasks the summary reads like "下载成功1项 , 失败1项".
            assertTrue(text(summary, Notification.EXTRA_TEXT).matches("下载成功\\d+项 , 失败\\d+项"));
            // A multi-task summary carries no tap action.
            assertNull(summary.contentIntent);
        } finally {
            server.stop();
        }
    }

    /** 本构建的功能配置列出了搜索和小说商城：首页的搜索按钮和听书页的书城入口都不显示 */
    @Test
    public void listedFeaturesAreHidden() throws Exception {
        // Launches the app through its normal start chain; NewProcess.end in finally tears it
        // down.
        AppDriver driver = AppDriver.launch();
        try {
            checkHiddenFeatures(driver);
        } finally {
            NewProcess.end(driver);
        }
    }

    private static void checkHiddenFeatures(AppDriver driver) throws Exception {
        View search = driver.top().findViewById(R.id.document_search_btn);
        assertNotNull(search);
        assertEquals(View.GONE, search.getVisibility());

        // The "听书" label may not itself be clickable, so the loop climbs to the nearest ancestor
        // that has a click listener.
        View tab = find(driver.top().findViewById(R.id.magic_indicator), "听书");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // Processes the page change triggered by the click before the new top page is inspected.
        driver.follow();
        View shop = driver.top().findViewById(R.id.novel_shop);
        assertNotNull(shop);
        assertEquals(View.GONE, shop.getVisibility());
    }

    private static boolean isFinished(DownloadTask task) {
        // Success and error are the terminal states; any other state counts as still in progress.
        return task.getState() == DownloadState.success || task.getState() == DownloadState.error;
    }

    /** 下载管理中可见、未查看的已结束任务数（之前的测试也可能下载过） */
    private static int finishedTasks(DownloadManager downloads) {
        // Counts only tasks that are visible, not yet viewed and finished, the same set the
        // summary notification describes.
        int count = 0;
        for (DownloadTask task : downloads.getAllTasks()) {
            if (task.isVisible() && !task.isViewed() && isFinished(task)) {
                count++;
            }
        }
        return count;
    }

    private Notification notification(int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when no notification with this tag and id is currently posted.
        return shadowOf(manager).getNotification("DownloadNotification", id);
    }

    private static String text(Notification notification, String key) {
        CharSequence text = notification.extras.getCharSequence(key);
        // Extras may lack the key, so null passes through instead of being converted.
        return text == null ? null : text.toString();
    }
}
