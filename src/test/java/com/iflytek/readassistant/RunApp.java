package com.iflytek.readassistant;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动程序（README的启动命令）：在Robolectric里像Android一样运行应用。
 * <p>
 * 先启动后台服务的替代（server.BackendServer，应用的请求都发到它），再由Robolectric按清单创建Application，
 * 然后启动清单中的MAIN/LAUNCHER页面（系统属性app.activity给出页面类名或intent动作时启动它），
 * 运行主线程消息并跟随页面启动的下一个页面（开屏页交给首页），直到界面一段时间内没有新的跳转。
 * 应用申请权限时像用户一样回答（默认拒绝，app.permissions=grant时允许）；第一次启动时首页上盖着新手引导，
 * 像用户一样点它的"跳过"（app.guide=show时保留引导）。
 * 最后打印所显示页面的View树（弹出了对话框时也打印对话框的），把页面画成target/screen.png，
 * 再列出应用记下的警告和错误日志（app.log=all时随时打印全部日志）。
 * <p>
 * mvn -q test -Dtest=RunApp，或 mvn -q test-compile exec:exec@run-app，
 * 可加 -Dapp.activity=类名或动作 -Dapp.guide=show -Dapp.permissions=grant -Dapp.log=all
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /** 跟随页面跳转的最长（模拟）时间 */
    private static final long MAX_RUN_MILLIS = 30000L;

    /** 最后一次跳转后再运行的（模拟）时间，让延后的启动工作（如2秒后的低优先级加载）和网络应答完成 */
    private static final long SETTLE_MILLIS = 4000L;

    private static final long STEP_MILLIS = 100L;

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if ("all".equals(System.getProperty("app.log"))) {
            ShadowLog.stream = System.out;
        }
        server = BackendServer.start();
        System.out.println("RunApp: backend replacement at " + server.getAddress());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void run() throws Exception {
        try {
            runApp();
        } finally {
            printWarnings();
        }
    }

    private void runApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("RunApp: application " + app.getClass().getName());

        Intent intent = firstIntent(app, System.getProperty("app.activity", ""));
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();
        ActivityController<? extends Activity> first = start(app, intent);
        assertNotNull("no activity for " + intent, first);
        stack.push(first);
        follow(app, stack);

        // 第一次启动时首页上盖着新手引导：像用户一样点"跳过"（-Dapp.guide=show时保留引导）
        View skip = stack.peek().get().findViewById(R.id.btn_skip_userguide);
        if (skip != null && skip.isShown() && !"show".equals(System.getProperty("app.guide"))) {
            System.out.println("RunApp: the first-run user guide covers the screen, tapping its skip button");
            skip.performClick();
            follow(app, stack);
        }

        Activity shown = stack.peek().get();
        System.out.println("RunApp: showing " + shown.getClass().getName());
        View decorView = shown.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        printTree(decorView, 0, tree);
        System.out.print(tree);
        writePng(decorView, new File(System.getProperty("user.dir"), "target/screen.png"));
        // 页面上弹出的对话框（如版本更新提示）是另一个窗口：另外打印它的View树
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("RunApp: a dialog is shown over the screen: " + dialog.getClass().getName());
            StringBuilder dialogTree = new StringBuilder();
            printTree(dialog.getWindow().getDecorView(), 0, dialogTree);
            System.out.print(dialogTree);
        }
    }

    /**
     * 运行主线程消息，跟随页面启动的下一个页面（新页面盖在栈顶，下面的页面暂停；结束的页面销毁，露出的页面恢复），
     * 申请权限时像用户一样回答；直到栈顶页面一段时间内没有新的跳转
     */
    private static void follow(Application app, Deque<ActivityController<? extends Activity>> stack)
            throws Exception {
        long quietSince = 0;
        for (long elapsed = 0; elapsed < MAX_RUN_MILLIS && !stack.isEmpty(); elapsed += STEP_MILLIS) {
            step();
            ShadowActivity.IntentForResult next = shadowOf(app).getNextStartedActivityForResult();
            if (next != null) {
                quietSince = elapsed;
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                    answerPermissions(app, stack.peek().get(), next);
                } else {
                    ActivityController<? extends Activity> controller = start(app, next.intent);
                    if (controller != null) {
                        if (!stack.peek().get().isFinishing()) {
                            stack.peek().pause();
                        }
                        stack.push(controller);
                    }
                }
            }
            // 结束了的页面走完生命周期；栈顶结束时露出下面的页面
            boolean topFinished = false;
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> controller = it.next();
                if (controller.get().isFinishing()) {
                    topFinished |= controller == stack.peek();
                    it.remove();
                    controller.pause().stop().destroy();
                    quietSince = elapsed;
                }
            }
            if (topFinished && !stack.isEmpty()) {
                stack.peek().resume();
            }
            if (elapsed - quietSince >= SETTLE_MILLIS) {
                break;
            }
        }
        assertTrue("every activity has finished", !stack.isEmpty());
    }

    /**
     * 像用户一样回答权限申请：默认拒绝，-Dapp.permissions=grant时允许
     */
    private static void answerPermissions(Application app, Activity requester, ShadowActivity.IntentForResult request) {
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (names == null) {
            names = new String[0];
        }
        boolean grant = "grant".equals(System.getProperty("app.permissions"));
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(app).grantPermissions(names);
        }
        System.out.println("RunApp: " + requester.getClass().getSimpleName() + " asks for " + Arrays.toString(names)
                + ", answering " + (grant ? "granted" : "denied (-Dapp.permissions=grant grants)"));
        requester.onRequestPermissionsResult(request.requestCode, names, results);
    }

    /**
     * 打印应用记下的警告和错误日志（-Dapp.log=all时日志已随时打印）
     */
    private static void printWarnings() {
        if (ShadowLog.stream != null) {
            return;
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type >= Log.WARN) {
                System.out.println("RunApp: log " + (item.type == Log.WARN ? "W/" : "E/") + item.tag + ": " + item.msg
                        + (item.throwable == null ? "" : " " + item.throwable));
            }
        }
    }

    /**
     * 运行一步：主线程消息推进一段模拟时间，等后台Looper处理完已到时的消息，再给网络线程一点真实时间
     */
    private static void step() throws InterruptedException {
        ShadowLooper.idleMainLooper(STEP_MILLIS, TimeUnit.MILLISECONDS);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        Thread.sleep(10);
        ShadowLooper.idleMainLooper();
    }

    /**
     * 要启动的第一个页面：没有指定时为清单中的MAIN/LAUNCHER页面；指定的是本应用的页面类名时启动该类，否则按intent动作启动
     */
    private static Intent firstIntent(Application app, String target) {
        if (target == null || target.trim().length() == 0 || target.startsWith("${")) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            return launcher;
        }
        target = target.trim();
        try {
            Class<?> cls = Class.forName(target);
            if (Activity.class.isAssignableFrom(cls)) {
                return new Intent(app, cls);
            }
        } catch (ClassNotFoundException e) {
            // 不是类名，按动作处理
        }
        return new Intent(target).setPackage(app.getPackageName());
    }

    /**
     * 通过PackageManager找到intent对应的本应用页面并启动（create、start、resume、显示）；找不到时返回null
     */
    private static ActivityController<? extends Activity> start(Application app, Intent intent)
            throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            PackageManager packageManager = app.getPackageManager();
            Intent query = new Intent(intent).setPackage(app.getPackageName());
            List<ResolveInfo> infos = packageManager.queryIntentActivities(query, 0);
            if (infos.isEmpty() && !query.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                infos = packageManager.queryIntentActivities(query.addCategory(Intent.CATEGORY_DEFAULT), 0);
            }
            if (infos.isEmpty()) {
                System.out.println("RunApp: no activity of this app handles " + intent);
                return null;
            }
            ActivityInfo info = infos.get(0).activityInfo;
            component = new ComponentName(info.packageName, info.name);
            intent = new Intent(intent).setComponent(component);
        }
        if (!app.getPackageName().equals(component.getPackageName())) {
            System.out.println("RunApp: not an activity of this app: " + intent);
            return null;
        }
        System.out.println("RunApp: starting " + component.getClassName() + " (" + intent + ")");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void printTree(View view, int depth, StringBuilder out) {
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" id/").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" id=").append(view.getId());
            }
        }
        out.append(' ').append(visibility(view.getVisibility()));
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
            default:
                return "GONE";
        }
    }

    private static void writePng(View view, File file) throws IOException {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            System.out.println("RunApp: the screen has no size, no picture written");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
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
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
