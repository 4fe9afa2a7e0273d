/*
 * Stands in for the Android activity manager in tests. It keeps its own back stack of
 * ActivityControllers, newest on top, and advances the app in 100 ms steps of simulated
 * main-looper time. Each step takes at most one activity start that the app requested. It answers
 * that start as a permission request, hands it to a singleTask page already on the stack, or
 * pushes a new page. It then destroys every finishing page, passes the page's result to its opener
 * and resumes the new top. follow, runFor and runUntil are loops of these steps that differ only
 * in when they stop.
 */
package com.iflytek.readassistant;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.iflytek.readassistant.listenreader.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * 像Android一样驱动应用（启动命令RunApp和测试共用）：按intent通过PackageManager启动本应用的页面，
 * 运行主线程和后台Looper的消息、给网络线程真实时间，跟随页面启动的下一个页面（新页面盖在栈顶，结束的页面销毁，
 * 露出的页面恢复），像用户一样回答权限申请（默认拒绝，grantPermissions(true)时允许）。
 */
public final class AppDriver {

    /** 跟随页面跳转的最长（模拟）时间 */
    private static final long MAX_RUN_MILLIS = 30000L;

    /** 最后一次跳转后再运行的（模拟）时间，让延后的启动工作（如2秒后的低优先级加载）和网络应答完成 */
    private static final long SETTLE_MILLIS = 4000L;

    /**
     * Simulated time by which each step advances the main looper; every elapsed counter in this
     * class moves in these units.
     */
    private static final long STEP_MILLIS = 100L;

    /**
     * Captured at construction, so a driver must be created after the Application it is meant to
     * drive.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * ArrayDeque used as a stack: push and peek work on the head, and iteration runs from the top
     * page down.
     */
    private final Deque<ActivityController<? extends Activity>> stack =
            new ArrayDeque<ActivityController<? extends Activity>>();

    /** 用startActivityForResult打开、还没结束的页面 -> 打开它的请求 */
    private final Map<ActivityController<? extends Activity>, ResultRequest> resultRequests =
            new HashMap<ActivityController<? extends Activity>, ResultRequest>();

    /**
     * Read each time a permission request is answered, so changing it affects only later requests.
     */
    private boolean grantPermissions;

    /**
     * Empty until the first permission request is answered; after that it holds a readable summary
     * of the latest answer.
     */
    private String lastPermissionAnswer = "";

    /**
     * 从清单中的MAIN/LAUNCHER页面启动应用，跟随开屏页到首页；第一次启动时首页上盖着的新手引导像用户一样点"跳过"
     */
    public static AppDriver launch() throws Exception {
        AppDriver driver = new AppDriver();
        driver.startAndFollow(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(driver.app.getPackageName()));
        // Runs after following has settled, once the page that ends the launcher chain is on top.
        driver.skipGuide();
        return driver;
    }

    public AppDriver grantPermissions(boolean grant) {
        grantPermissions = grant;
        return this;
    }

    public Application app() {
        return app;
    }

    /** 栈顶（显示着的）页面 */
    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    public String lastPermissionAnswer() {
        return lastPermissionAnswer;
    }

    /** 启动intent对应的页面并跟随之后的跳转，直到一段时间内没有新的跳转；返回栈顶页面 */
    public Activity startAndFollow(Intent intent) throws Exception {
        // Only the first page is built here; every page it goes on to open is picked up by
        // follow().
        ActivityController<? extends Activity> controller = start(intent);
        // Null means the intent resolves to no page of this app, or its page belongs to another
        // package.
        if (controller == null) {
            throw new IllegalStateException("no activity of this app handles " + intent);
        }
        push(controller);
        follow();
        return top();
    }

    /** 首页上盖着新手引导时像用户一样点"跳过" */
    public void skipGuide() throws Exception {
        // Does nothing when the stack is empty or the skip button is absent or hidden, so calling
        // it without a guide changes nothing.
        View skip = top() == null ? null : top().findViewById(R.id.btn_skip_userguide);
        if (skip != null && skip.isShown()) {
            skip.performClick();
            follow();
        }
    }

    /** 点击栈顶页面上的View并跟随之后的跳转 */
    public Activity click(int viewId) throws Exception {
        // The view is looked up only among the top page's views; a missing id fails at once, with
        // its resource name in the message.
        View view = top().findViewById(viewId);
        if (view == null) {
            throw new IllegalStateException("no view " + app.getResources().getResourceEntryName(viewId)
                    + " in " + top().getClass().getName());
        }
        view.performClick();
        follow();
        return top();
    }

    /**
     * 运行，直到条件成立（最多maxMillis模拟时间，同时给网络线程真实时间）；返回条件是否成立
     */
    public boolean runUntil(Callable<Boolean> condition, long maxMillis) throws Exception {
        // 后台线程（网络、数据库）按真实时间运行：在忙的机器上也至少给它们maxMillis的真实时间
        long realEnd = System.currentTimeMillis() + maxMillis;
        // Both clocks must run out before the loop stops. With maxMillis 1000, at least 11 steps
        // run (elapsed 0 to 1000), and steps go on while less than one real second has passed.
        // Each step sleeps at least 10 ms, so about 100 steps at most fit in that second, and
        // simulated time can advance up to about 10 seconds.
        for (long elapsed = 0; elapsed <= maxMillis || System.currentTimeMillis() < realEnd; elapsed += STEP_MILLIS) {
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            stepAndTrack();
        }
        // One last check after the loop, so a condition that the final step made true is still
        // reported.
        return Boolean.TRUE.equals(condition.call());
    }

    /** 运行一段模拟时间，并跟随其间的跳转 */
    public void runFor(long millis) throws Exception {
        // Rounded up to whole steps: runFor(150) runs two steps, which is 200 ms of simulated
        // time.
        for (long elapsed = 0; elapsed < millis; elapsed += STEP_MILLIS) {
            stepAndTrack();
        }
    }

    /**
     * 运行主线程消息，跟随页面启动的下一个页面，直到栈顶页面一段时间内没有新的跳转
     */
    public void follow() throws Exception {
        long quietSince = 0;
        // Stops once SETTLE_MILLIS have passed since the last move, after MAX_RUN_MILLIS in total,
        // or as soon as the stack is empty. quietSince starts at 0, so with no moves it runs 41
        // steps (elapsed 0 to 4000). A move at 300 pushes the end out to elapsed 4300.
        for (long elapsed = 0; elapsed < MAX_RUN_MILLIS && !stack.isEmpty(); elapsed += STEP_MILLIS) {
            if (stepAndTrack()) {
                quietSince = elapsed;
            }
            if (elapsed - quietSince >= SETTLE_MILLIS) {
                break;
            }
        }
    }

    /** 运行一步，处理其间启动的页面、权限申请和结束的页面；有跳转时返回true */
    private boolean stepAndTrack() throws Exception {
        step();
        boolean moved = false;
        // Only one recorded start is taken per step; any others stay queued for later steps.
        ShadowActivity.IntentForResult next = shadowOf(app).getNextStartedActivityForResult();
        if (next != null) {
            moved = true;
            // Permission requests open no page here; they are answered at once, on behalf of the
            // top page.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                answerPermissions(next);
            } else if (!deliverToSingleTask(next.intent)) {
                // Read before the push, so the opener is the page that was on top when the start
                // was seen.
                ActivityController<? extends Activity> requester = stack.peek();
                ActivityController<? extends Activity> controller = start(next.intent);
                if (controller != null) {
                    // Only non-negative request codes are recorded, so only those starts get a
                    // result delivered back.
                    if (next.requestCode >= 0 && requester != null) {
                        resultRequests.put(controller, new ResultRequest(requester, next.requestCode));
                    }
                    push(controller);
                }
            }
        }
        // 结束了的页面走完生命周期；栈顶结束时露出下面的页面
        boolean topFinished = false;
        // Finishing pages are removed from any depth, not just the top. The top is visited first,
        // so topFinished is decided before the removal changes what peek returns.
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                topFinished |= controller == stack.peek();
                it.remove();
                controller.pause().stop().destroy();
                // Called after destroy, so the opener receives the result the finished page had
                // set before it ended.
                deliverResult(controller);
                moved = true;
            }
        }
        // Only a page newly exposed by the top finishing is resumed; pages below it were never
        // resumed again by this loop.
        if (topFinished && !stack.isEmpty()) {
            stack.peek().resume();
        }
        return moved;
    }

    /**
     * 用startActivityForResult打开的页面结束时，像Android一样把它设的结果交给打开它的页面（还在栈中时）
     */
    private void deliverResult(ActivityController<? extends Activity> finished) {
        // The entry is always removed, even when no delivery happens, so the map never keeps
        // finished pages.
        ResultRequest request = resultRequests.remove(finished);
        // The result is dropped if the opener has already left the stack or is itself finishing.
        if (request != null && stack.contains(request.requester) && !request.requester.get().isFinishing()) {
            ShadowActivity result = shadowOf(finished.get());
            shadowOf(request.requester.get()).callOnActivityResult(request.requestCode, result.getResultCode(),
                    result.getResultIntent());
        }
    }

    /** 一次startActivityForResult：打开者和请求码 */
    private static final class ResultRequest {
        final ActivityController<? extends Activity> requester;
        final int requestCode;

        ResultRequest(ActivityController<? extends Activity> requester, int requestCode) {
            this.requester = requester;
            this.requestCode = requestCode;
        }
    }

    /**
     * launchMode为singleTask的页面已在栈中时像Android一样：结束它上面的页面，把intent交给它的onNewIntent并恢复它；
     * 已处理时返回true
     */
    private boolean deliverToSingleTask(Intent intent) {
        // Explicit components are used as given; implicit intents go through the same resolution
        // that start() uses.
        ComponentName component = intent.getComponent() != null ? intent.getComponent() : resolve(intent);
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            return false;
        }
        ActivityInfo info;
        try {
            info = app.getPackageManager().getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // Any other launch mode, or a lookup failure, leaves the intent to be started as a new
        // page.
        if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
            return false;
        }
        ActivityController<? extends Activity> existing = null;
        for (ActivityController<? extends Activity> controller : stack) {
            // Matched by class name, skipping pages already finishing; because iteration starts at
            // the top, the topmost match wins.
            if (controller.get().getClass().getName().equals(component.getClassName())
                    && !controller.get().isFinishing()) {
                existing = controller;
                break;
            }
        }
        if (existing == null) {
            return false;
        }
        // Pages above the match are popped, finished and destroyed right away. Their pending
        // result requests are dropped, so their openers get no onActivityResult from them.
        while (stack.peek() != existing) {
            ActivityController<? extends Activity> above = stack.pop();
            above.get().finish();
            above.pause().stop().destroy();
            resultRequests.remove(above);
        }
        // newIntent comes before resume, as in Android, so the page sees the new intent when it
        // becomes visible again.
        existing.newIntent(intent).resume();
        return true;
    }

    private void push(ActivityController<? extends Activity> controller) {
        // The old top is paused unless it is already finishing; the finishing sweep in
        // stepAndTrack completes its lifecycle instead.
        if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
            stack.peek().pause();
        }
        stack.push(controller);
    }

    /**
     * 像用户一样回答权限申请：默认拒绝，grantPermissions(true)时允许
     */
    private void answerPermissions(ShadowActivity.IntentForResult request) {
        // A request without a names extra is answered with empty arrays.
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (names == null) {
            names = new String[0];
        }
        int[] results = new int[names.length];
        // Every requested permission gets the same answer.
        Arrays.fill(results, grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grantPermissions) {
            // Also records the grants on the application, so later permission checks report them
            // as held.
            shadowOf(app).grantPermissions(names);
        }
        // The request is attributed to the current top page, which must exist.
        Activity requester = top();
        lastPermissionAnswer = requester.getClass().getSimpleName() + " asks for " + Arrays.toString(names)
                + ", answering " + (grantPermissions ? "granted" : "denied");
        requester.onRequestPermissionsResult(request.requestCode, names, results);
    }

    /**
     * 运行一步：主线程消息推进一段模拟时间，等后台Looper处理完已到时的消息，再给网络线程一点真实时间
     */
    public static void step() throws InterruptedException {
        // Main-looper tasks due within the next 100 ms of simulated time run first.
        ShadowLooper.idleMainLooper(STEP_MILLIS, TimeUnit.MILLISECONDS);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Background loopers are skipped when their thread has died or their queue is
            // quitting, because idling them would fail.
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive() && !hasQuit(looper)) {
                try {
                    shadowOf(looper).idle();
                } catch (IllegalStateException e) {
                    // 后台线程在这期间退出了自己的Looper（如结束了的HandlerThread）：不再有消息可处理
                    if (!hasQuit(looper)) {
                        // Rethrown unless the looper quit during the idle, so real errors from
                        // live loopers still surface.
                        throw e;
                    }
                }
            }
        }
        // A short real pause lets threads that do not use loopers, such as network threads, make
        // progress.
        Thread.sleep(10);
        // Runs main-looper messages that background work posted during the step, without moving
        // the clock further.
        ShadowLooper.idleMainLooper();
    }

    private static boolean hasQuit(Looper looper) {
        // Reads the private mQuitting flag of the looper's MessageQueue by reflection.
        return ReflectionHelpers.<Boolean>getField(looper.getQueue(), "mQuitting");
    }

    /**
     * 通过PackageManager找到intent对应的本应用页面并启动（create、start、resume、显示）；找不到时返回null
     */
    public ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An implicit intent is resolved, then copied with the component set, so the caller's
            // intent object is left unchanged.
            component = resolve(intent);
            if (component == null) {
                System.out.println("AppDriver: no activity of this app handles " + intent);
                return null;
            }
            intent = new Intent(intent).setComponent(component);
        }
        // Pages of other packages are reported on standard output and not built; the caller gets
        // null.
        if (!app.getPackageName().equals(component.getPackageName())) {
            System.out.println("AppDriver: not an activity of this app: " + intent);
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        // setup() takes the page through create, start, resume and visible before it is returned.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** 没有指明页面的intent（只给动作等）由本应用的哪个页面处理；没有时为null */
    private ComponentName resolve(Intent intent) {
        PackageManager packageManager = app.getPackageManager();
        // The query is limited to this app's package, so another app's matching activity is never
        // chosen.
        Intent query = new Intent(intent).setPackage(app.getPackageName());
        List<ResolveInfo> infos = packageManager.queryIntentActivities(query, 0);
        // Retries with CATEGORY_DEFAULT, unless the intent already asks for the launcher, because
        // implicit starts in Android only match activities that declare that category.
        if (infos.isEmpty() && !query.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            infos = packageManager.queryIntentActivities(query.addCategory(Intent.CATEGORY_DEFAULT), 0);
        }
        if (infos.isEmpty()) {
            return null;
        }
        // When several pages match, the first one PackageManager returns is used.
        ActivityInfo info = infos.get(0).activityInfo;
        return new ComponentName(info.packageName, info.name);
    }
}
