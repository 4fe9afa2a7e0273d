/*
 * Runs the app once as a JUnit test, so the backend replacement, the Robolectric application and
 * AppDriver share one lifecycle. The server starts before the test and stops after it. run()
 * drives the app and prints the collected warnings afterwards, even when driving fails. Results go
 * to standard output and to target/screen.png. main() lets the same class be started as a plain
 * program and turns the JUnit result into the exit code.
 */
package com.iflytek.readassistant;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;


import com.iflytek.readassistant.biz.home.main.adapter.HomePagerAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import server.BackendServer;

import static org.junit.Assert.assertNotNull;

/**
 * 启动程序（README的启动命令）：在Robolectric里像Android一样运行应用。
 * <p>
 * 先启动后台服务的替代（server.BackendServer，应用的请求都发到它），再由Robolectric按清单创建Application，
 * 然后启动清单中的MAIN/LAUNCHER页面（系统属性app.activity给出页面类名或intent动作时启动它），
 * 运行主线程消息并跟随页面启动的下一个页面（开屏页交给首页），直到界面一段时间内没有新的跳转。
 * 应用申请权限时像用户一样回答（默认拒绝，app.permissions=grant时允许）；第一次启动时首页上盖着新手引导，
 * 像用户一样点它的"跳过"（app.guide=show时保留引导）。
 * 最后打印所显示页面的View树（弹出了对话框时也打印对话框的），把页面（和对话框）画成target/screen.png，
 * 再列出应用记下的警告和错误日志（app.log=all时随时打印全部日志）。
 * <p>
 * mvn -q test -Dtest=RunApp，或 mvn -q test-compile exec:exec@run-app，
 * 可加 -Dapp.activity=类名或动作 -Dapp.page=首页的页号 -Dapp.guide=show -Dapp.permissions=grant -Dapp.log=all
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // With app.log=all, ShadowLog streams every log line as it happens; printWarnings then
        // sees a non-null stream and skips its summary.
        if ("all".equals(System.getProperty("app.log"))) {
            ShadowLog.stream = System.out;
        }
        server = BackendServer.start();
        System.out.println("RunApp: backend replacement at " + server.getAddress());
    }

    @AfterClass
    public static void stopServer() {
        // Null when BackendServer.start() threw, in which case there is nothing to stop.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void run() throws Exception {
        try {
            runApp();
        } finally {
            // In a finally block, so the logged warnings are listed even when driving the app
            // threw.
            printWarnings();
        }
    }

    private void runApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("RunApp: application " + app.getClass().getName());

        // Android's clock under Robolectric starts in 1970: set it to the real time, so that the app's
        // "already done today" checks (global config, version check) see today
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Permissions are granted only when the property is exactly "grant"; any other value or no
        // value denies.
        AppDriver driver = new AppDriver().grantPermissions("grant".equals(System.getProperty("app.permissions")));
        // Defaults to an empty string, which firstIntent turns into the launcher intent.
        Intent intent = firstIntent(app, System.getProperty("app.activity", ""));
        System.out.println("RunApp: starting " + intent);
        driver.startAndFollow(intent);
        // An empty string means the app never asked for a permission during the start.
        if (driver.lastPermissionAnswer().length() > 0) {
            System.out.println("RunApp: " + driver.lastPermissionAnswer() + " (-Dapp.permissions=grant grants)");
        }
        // Fails when every followed page has finished, which leaves nothing to print or draw.
        assertNotNull("every activity has finished", driver.top());

        // 第一次启动时首页上盖着新手引导：像用户一样点"跳过"（-Dapp.guide=show时保留引导）
        if (!"show".equals(System.getProperty("app.guide"))) {
            driver.skipGuide();
        }

        // -Dapp.page=N：把首页的HomePagerAdapter第N页建出来盖在首页上（-1是ViewPager到不了的资讯页）
        String page = System.getProperty("app.page");
        // The value must be an optionally negative integer and the top page a FragmentActivity;
        // otherwise the property is ignored.
        if (page != null && page.matches("-?\\d+") && driver.top() instanceof FragmentActivity) {
            FragmentManager fragments = ((FragmentActivity) driver.top()).getSupportFragmentManager();
            Fragment fragment = new HomePagerAdapter(fragments).getItem(Integer.parseInt(page));
            fragment.setUserVisibleHint(true);
            // commitNow adds the fragment synchronously over android.R.id.content; the 5000 ms run
            // that follows gives its loading time to finish.
            fragments.beginTransaction().add(android.R.id.content, fragment).commitNow();
            driver.runFor(5000);
        }

        Activity shown = driver.top();
        System.out.println("RunApp: showing " + shown.getClass().getName());
        View decorView = shown.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        printTree(decorView, 0, tree);
        System.out.print(tree);
        // 页面上弹出的对话框（如版本更新提示）是另一个窗口：另外打印它的View树，并画在页面上
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that is already dismissed, so isShowing decides
        // whether it is drawn and printed.
        boolean dialogShown = dialog != null && dialog.isShowing();
        // The file is resolved against the working directory.
        writePng(decorView, dialogShown ? dialog.getWindow() : null,
                new File(System.getProperty("user.dir"), "target/screen.png"));
        if (dialogShown) {
            System.out.println("RunApp: a dialog is shown over the screen: " + dialog.getClass().getName());
            StringBuilder dialogTree = new StringBuilder();
            printTree(dialog.getWindow().getDecorView(), 0, dialogTree);
            System.out.print(dialogTree);
        }
    }

    /**
     * 打印应用记下的警告和错误日志（-Dapp.log=all时日志已随时打印）
     */
    private static void printWarnings() {
        // The logs were already printed as they happened, so the summary is skipped.
        if (ShadowLog.stream != null) {
            return;
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Types from WARN upward are listed; anything above WARN, including ASSERT, is
            // labelled E/.
            if (item.type >= Log.WARN) {
                System.out.println("RunApp: log " + (item.type == Log.WARN ? "W/" : "E/") + item.tag + ": " + item.msg
                        + (item.throwable == null ? "" : " " + item.throwable));
            }
        }
    }

    /**
     * 要启动的第一个页面：没有指定时为清单中的MAIN/LAUNCHER页面；指定的是本应用的页面类名时启动该类，否则按intent动作启动
     */
    private static Intent firstIntent(Application app, String target) {
        // Null, blank and values beginning with "${" all count as unset and fall back to the
        // launcher intent.
        if (target == null || target.trim().length() == 0 || target.startsWith("${")) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            return launcher;
        }
        target = target.trim();
        try {
            Class<?> cls = Class.forName(target);
            // A class that loads but is not an Activity falls through to the action branch, the
            // same as a name that does not load.
            if (Activity.class.isAssignableFrom(cls)) {
                return new Intent(app, cls);
            }
        } catch (ClassNotFoundException e) {
            // 不是类名，按动作处理
        }
        // Limited to this package, so AppDriver resolves the action only among this app's pages.
        return new Intent(target).setPackage(app.getPackageName());
    }

    private static void printTree(View view, int depth, StringBuilder out) {
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getName());
        // An id without a resource entry makes getResourceEntryName throw; the numeric id is
        // printed instead.
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" id/").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" id=").append(view.getId());
            }
        }
        out.append(' ').append(visibility(view.getVisibility()));
        // Bounds are relative to the parent, printed as [left,top][right,bottom]. At xhdpi the
        // 360x640 dp screen is 720x1280 px, so a full-screen view prints [0,0][720,1280].
        out.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append("][")
                .append(view.getRight()).append(',').append(view.getBottom()).append(']');
        if (view.isSelected()) {
            out.append(" selected");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTree(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static String visibility(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                return "VISIBLE";
            case View.INVISIBLE:
                return "INVISIBLE";
            // Any value other than VISIBLE and INVISIBLE is reported as GONE.
            default:
                return "GONE";
        }
    }

    /**
     * 把页面画成PNG；有对话框时在变暗的页面上按对话框窗口的位置画出对话框
     */
    private static void writePng(View view, Window dialog, File file) throws IOException {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that was never laid out has no size; nothing is written then, and no exception is
        // thrown.
        if (width <= 0 || height <= 0) {
            System.out.println("RunApp: the screen has no size, no picture written");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        if (dialog != null) {
            View dialogView = dialog.getDecorView();
            Rect frame = new Rect();
            // The dialog window's gravity places a box of the dialog's size inside the screen. A
            // centered 600x400 dialog on 720x1280 gives a frame starting at (60, 440).
            Gravity.apply(dialog.getAttributes().gravity, dialogView.getWidth(), dialogView.getHeight(),
                    new Rect(0, 0, width, height), frame);
            // A semi-transparent black wash dims the page before the dialog is drawn over it at
            // the frame's offset.
            canvas.drawColor(0x99000000);
            canvas.translate(frame.left, frame.top);
            dialogView.draw(canvas);
        }
        // Creates target/ when it does not exist yet.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closed in finally, so the stream is released even if compress throws.
            out.close();
        }
        System.out.println("RunApp: picture of the screen written to " + file.getAbsolutePath()
                + " (" + width + "x" + height + ")");
    }

    /**
     * 命令行形式：用JUnit运行本类
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(RunApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.toString());
            System.out.println(failure.getTrace());
        }
        // Exit code 1 on any failure, so scripts can detect a failed run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
