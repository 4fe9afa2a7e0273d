/*
 * Checks the app's automatic update check and its one-time operations notice by launching the
 * whole app through AppDriver in a fresh process for each test. The helper offered waits for the
 * update dialog that appears after launch. The first test accepts the update and checks that the
 * downloaded package reaches the installer. The second ignores the version, backdates the
 * last-check time, relaunches and confirms that no dialog returns. The third dismisses the notice
 * and confirms that a relaunch stays silent.
 */
package com.iflytek.readassistant.biz.version;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.FreshProcessPerTest;
import com.iflytek.readassistant.biz.version.dialog.AutoVersionCheckDialog;
import com.iflytek.readassistant.biz.version.presenter.AutoVersionPresenter;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipInputStream;

import static com.iflytek.readassistant.biz.ShellTestSupport.dialogOn;
import static com.iflytek.readassistant.biz.ShellTestSupport.findText;
import static com.iflytek.readassistant.biz.ShellTestSupport.forgetSingletons;
import static com.iflytek.readassistant.biz.ShellTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动后自动检查更新：服务替代的最新版本高于本应用时弹出升级框，立即升级下载安装包并交给安装程序，忽略该版本后不再提示；
 * 开屏后的运营公告只弹一次
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VersionTest extends FreshProcessPerTest {

    /** 每个测试是一次新的进程 */
    private static final String NOTICE = "听书服务已升级，离线语音下载更快了。";

    /** 启动后弹出的升级框 */
    private static AutoVersionCheckDialog offered(AppDriver driver) throws Exception {
        // runUntil polls the app for up to 30 s. The lookup is then repeated to return the dialog,
        // or null on timeout, which the first test turns into an assertion message.
        driver.runUntil(() -> dialogOn(driver.top(), AutoVersionCheckDialog.class, null) != null, 30000);
        return dialogOn(driver.top(), AutoVersionCheckDialog.class, null);
    }

    @Test
    public void newerVersionIsOfferedAndItsPackageGoesToTheInstaller() throws Exception {
        // Permissions are granted so that the storage request made on "立即升级" succeeds and the
        // download can go ahead. The ignore test needs no permission and launches without it.
        AppDriver driver = AppDriver.launch().grantPermissions(true);
        AutoVersionCheckDialog dialog = offered(driver);
        assertNotNull("update offered after launch", dialog);
        TextView detail = (TextView) dialog.getWindow().getDecorView().findViewById(R.id.version_detail);
        assertEquals("1. 新增背景音乐\n2. 修复已知问题", detail.getText().toString());
        TextView title = (TextView) dialog.getWindow().getDecorView().findViewById(R.id.tv_dialog_update_title);
        // The upgrade count in the title varies between runs, so only its shape is matched.
        assertTrue(title.getText().toString(), title.getText().toString().matches("已有\\d+人升级到新版本"));

        tap(driver, findText(dialog.getWindow().getDecorView(), "立即升级"));
        // The recorded permission request must name WRITE_EXTERNAL_STORAGE. The assertion message
        // is the recorded answer itself.
        assertTrue(driver.lastPermissionAnswer(), driver.lastPermissionAnswer().contains("WRITE_EXTERNAL_STORAGE"));
        List<Intent> started = new ArrayList<Intent>();
        // getNextStartedActivity removes each intent it returns, so every intent is kept in
        // started. Intents drained in earlier polls stay visible to installIntent and to the
        // failure message.
        driver.runUntil(() -> {
            for (Intent intent = shadowOf(driver.app()).getNextStartedActivity(); intent != null;
                    intent = shadowOf(driver.app()).getNextStartedActivity()) {
                started.add(intent);
            }
            return installIntent(started) != null;
        }, 10000);
        Intent install = installIntent(started);
        assertNotNull("package handed to the installer: " + started, install);
        // The install intent's data path is the local file the download wrote.
        File apk = new File(install.getData().getPath());
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
            // The package is read as a zip archive whose first entry must be release.txt, with its
            // text starting with version=1.1.0.
            assertEquals("release.txt", zip.getNextEntry().getName());
            // The \A delimiter makes Scanner return everything up to the end of the current zip
            // entry as one token.
            String release = new Scanner((InputStream) zip, "UTF-8").useDelimiter("\\A").next();
            assertTrue(release, release.startsWith("version=1.1.0\n"));
        }
    }

    /**
     * Returns the first intent that views an APK-typed URI, or null, which keeps the polling loop
     * above waiting.
     */
    private static Intent installIntent(List<Intent> intents) {
        for (Intent intent : intents) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())
                    && "application/vnd.android.package-archive".equals(intent.getType())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void ignoredVersionIsNotOfferedAgain() throws Exception {
        AppDriver driver = AppDriver.launch();
        AutoVersionCheckDialog dialog = offered(driver);
        tap(driver, findText(dialog.getWindow().getDecorView(), "忽略该版本"));
        assertTrue(!dialog.isShowing());

        // 一天以后重新启动
        SettingsManager.getSettings("FLYSETTING").putLong("LAST_UPDATE_TIME",
                System.currentTimeMillis() - 25L * 60 * 60 * 1000);
        // The write above backdates the last check by 25 hours, past the one day named in the
        // existing comment. Forgetting the two singletons makes the relaunch rebuild them the way
        // a new process would.
        forgetSingletons(AutoVersionPresenter.class, VersionDataManager.class);
        // Finishing the top activity and following lets the first launch wind down before the
        // second one starts.
        driver.top().finish();
        driver.follow();
        AppDriver again = AppDriver.launch();
        // A LAST_UPDATE_TIME from within the last minute proves that the second launch really ran
        // a check. Without it, the absent dialog below would prove nothing.
        assertTrue("checked again", again.runUntil(() -> SettingsManager.getSettings("FLYSETTING")
                .getLong("LAST_UPDATE_TIME") > System.currentTimeMillis() - 60000, 30000));
        // The extra 500 ms gives a dialog time to appear if the check were going to offer one.
        again.runFor(500);
        assertNull("ignored version offered again", dialogOn(again.top(), AutoVersionCheckDialog.class, null));
    }

    @Test
    public void operationsNoticeIsShownOnce() throws Exception {
        AppDriver driver = AppDriver.launch();
        // The notice is matched by its text, because it is a plain Dialog rather than a dedicated
        // class.
        driver.runUntil(() -> dialogOn(driver.top(), Dialog.class, NOTICE) != null, 30000);
        Dialog notice = dialogOn(driver.top(), Dialog.class, NOTICE);
        assertNotNull("notice shown after the launch screen", notice);
        tap(driver, findText(notice.getWindow().getDecorView(), "知道了"));
        assertTrue(!notice.isShowing());

        driver.top().finish();
        driver.follow();
        AppDriver again = AppDriver.launch();
        // Absence cannot be polled for, so the relaunch runs for a fixed 3 s before the check.
        again.runFor(3000);
        assertNull("notice shown again", dialogOn(again.top(), Dialog.class, NOTICE));
    }
}
