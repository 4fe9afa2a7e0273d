/*
 * Provides shared Robolectric helpers that drive the app the way a user would and reset static
 * state between tests. The base classes start one BackendServer per test class.
 * FreshProcessPerTest then calls freshProcess before every test, while NewProcessPerTest forgets
 * NewProcess once per class and ends its driver after each test. The view helpers walk the tree
 * depth-first over shown views only. tap, press and back pass control to an AppDriver, which runs
 * long enough for the resulting pages or dialogs to settle. freshProcess must run before the
 * application is created, because it nulls the singletons that the next app rebuilds.
 */
package com.iflytek.readassistant.biz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.NewProcess;
import com.iflytek.readassistant.biz.b.monitor.RequestMonitorHelper;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.monitor.activity.ActivityMonitor;
import com.iflytek.readassistant.route.Router;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.core.network.http.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * 设置、版本、推送等测试共用：按类型或文字找View并点击，读对话框和网页，模拟进程重启（清掉单例）；
 * 测试类继承WithBackend（或NewProcessPerTest）得到本类各测试共用的后台服务替代
 */
public final class ShellTestSupport {

    private ShellTestSupport() {
    }

    /** 测试类的基类：第一个测试之前启动后台服务替代，最后一个测试之后停掉 */
    public abstract static class WithBackend {

        protected static BackendServer server;

        @BeforeClass
        public static void startServer() throws Exception {
            server = BackendServer.start();
        }

        @AfterClass
        public static void stopServer() {
            server.stop();
        }

        /** 在空闲端口上答固定状态和内容的HTTP服务，并让应用的请求发往它 */
        protected static HttpServer replyWith(int status, String body) throws Exception {
            // Port 0 lets the system pick a free port, so repeated calls never clash; a backlog of
            // 0 takes the system default.
            HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            byte[] data = body.getBytes(StandardCharsets.UTF_8);
            fake.createContext("/", exchange -> {
                // The handler ignores what was sent and answers every path under / with the same
                // status and body.
                exchange.getRequestBody().close();
                // A length of -1 means no body follows, so an empty body produces a headers-only
                // reply instead of a zero-length chunked one.
                exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
                if (data.length > 0) {
                    exchange.getResponseBody().write(data);
                }
                exchange.close();
            });
            fake.start();
            // Nothing here clears this property, so it outlives the returned server; callers must
            // stop that server themselves, and a later call overwrites the property.
            System.setProperty(HttpRequest.SERVER_PROPERTY, "http://127.0.0.1:" + fake.getAddress().getPort());
            return fake;
        }
    }

    /** 测试类的基类（类上加@LazyApplication，应用在测试中才创建）：每个测试之前像新进程一样清掉上一个应用留下的状态 */
    public abstract static class FreshProcessPerTest extends WithBackend {

        @Before
        public void newProcess() throws Exception {
            // Running before each test means every @Test creates its own app with none of the
            // earlier singletons in place.
            freshProcess();
        }
    }

    /** 测试类的基类：本类第一个应用像新进程一样走启动链（NewProcess），每个测试之后结束driver打开的页面 */
    public abstract static class NewProcessPerTest extends WithBackend {

        protected AppDriver driver;

        @BeforeClass
        public static void newProcess() throws Exception {
            // Runs once per class, so only the first app launched in the class goes through the
            // full startup chain.
            NewProcess.forget();
        }

        @After
        public void endProcess() throws Exception {
            // Subclasses assign the driver field; it is handed to NewProcess.end after every test.
            NewProcess.end(driver);
        }
    }

    /** 显示着的View树里第一个该类型的View，没有时为null */
    public static <T extends View> T find(View root, Class<T> type) {
        // Pre-order search: the root is checked before its children, so an outer match wins over a
        // nested one. isShown also requires every ancestor to be visible, so descending into a
        // hidden group finds nothing.
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 显示着的、文字为text的第一个TextView，没有时为null */
    public static TextView findText(View root, String text) {
        // contentEquals compares the characters of the CharSequence, so styled text still matches;
        // a null text throws a NullPointerException here.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** root下显示着的各View（含root），按树的顺序加入out */
    public static List<View> views(View root, List<View> out) {
        // A hidden view is left out, but the recursion still visits its children, which are all
        // hidden as well because isShown checks ancestors.
        if (root.isShown()) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    /** 显示着的文字 */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root, new ArrayList<View>())) {
            if (view instanceof TextView) {
                // EditText and Button extend TextView, so their text is included; empty strings
                // are kept as well.
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** 页面上显示着的文字 */
    public static List<String> texts(Activity page) {
        return texts(page.getWindow().getDecorView());
    }

    /** 像用户一样点显示着该文字的条目（文字所在的可点击的View） */
    public static void clickText(View root, String text) {
        for (View view : views(root, new ArrayList<View>())) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                View target = view;
                // Climbs from the label to the nearest clickable ancestor, such as a list row
                // whose TextView is not clickable itself. If nothing is clickable, it stops at the
                // outermost View and clicks that anyway.
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return;
            }
        }
        // The failure message lists every shown text, so the test log records what was on screen.
        throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }

    /** 像用户一样点view（它自己不接点击时点它里面第一个接点击的，再不然点它最近的接点击的上层），并跟随之后的跳转；返回栈顶页面 */
    public static Activity tap(AppDriver driver, View view) throws Exception {
        // follow lets any page started by the click come up; top then returns that page, or the
        // same page if nothing opened.
        clickTarget(view).performClick();
        driver.follow();
        return driver.top();
    }

    private static View clickTarget(View view) {
        if (view == null) {
            throw new AssertionError("nothing to tap");
        }
        // Prefers the first descendant with a listener in pre-order (the view itself first). Only
        // when none has one does it climb to the nearest ancestor with a listener. This uses
        // hasOnClickListeners, whereas clickText uses isClickable.
        View target = clickable(view);
        if (target == null) {
            target = view;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
        }
        return target;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 让模拟设备的时钟（框架代码读的时间，Robolectric从1970年起算）对上应用读的真实时间，如"今天是否已请求过"的判断
     */
    public static void setDeviceClockToNow() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** 点栈顶页面上该类型的View */
    public static Activity tap(AppDriver driver, Class<? extends View> type) throws Exception {
        // find returns null when no such view is shown; clickTarget then fails with "nothing to
        // tap".
        return tap(driver, find(driver.top().getWindow().getDecorView(), type));
    }

    /** 点栈顶页面上文字为text的View */
    public static Activity tapText(AppDriver driver, String text) throws Exception {
        return tap(driver, findText(driver.top().getWindow().getDecorView(), text));
    }

    /** 点首页下方的标签（"首页"、"听书"、"账号"） */
    public static Activity openTab(AppDriver driver, String title) throws Exception {
        // Uses press rather than tap because switching tabs starts no new page, so nothing needs
        // following before reading the top page.
        press(driver, findText(driver.top().getWindow().getDecorView(), title));
        return driver.top();
    }

    /** 点不换页面的View（开关、对话框里的选项），运行片刻 */
    public static void press(AppDriver driver, View view) throws Exception {
        clickTarget(view).performClick();
        // A fixed 500 ms of driver time lets work posted by the click, such as a dialog update,
        // run before the caller checks the result.
        driver.runFor(500);
    }

    /** 结束栈顶页面，回到下面的页面 */
    public static Activity back(AppDriver driver) throws Exception {
        // Running after finish lets the finishing page's lifecycle and the resume of the page
        // below complete before top is read.
        driver.top().finish();
        driver.runFor(500);
        return driver.top();
    }

    /**
     * 页面上显示着的、含文字text（为null时不论文字）的该类型对话框（最新的），没有时为null。
     * 只看这个页面的：之前的测试留下的页面仍在事件总线上，也会弹对话框
     */
    public static <T extends Dialog> T dialogOn(Activity activity, Class<T> type, String text) {
        T found = null;
        // The loop never breaks, so the last matching dialog in the shown list is returned, which
        // is taken as the newest.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // Unwraps context wrappers until an Activity or a plain Context is reached; a dialog
            // whose context never leads to an Activity never matches.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // The identity comparison ties the dialog to this exact page instance, excluding an
            // equal-looking page left over by an earlier test. isShowing drops dialogs that were
            // shown and later dismissed.
            if (context == activity && type.isInstance(dialog) && dialog.isShowing()
                    && (text == null || findText(dialog.getWindow().getDecorView(), text) != null)) {
                found = type.cast(dialog);
            }
        }
        return found;
    }

    /** View树里的网页最后载入的网页地址（不算javascript:调用） */
    public static String loadedUrl(View root) {
        WebView webView = find(root, WebView.class);
        // A WebViewEx is asked for its own current url; any other WebView falls back to the
        // shadow's last loaded url, and with no shown WebView the result is null.
        if (webView instanceof WebViewEx) {
            return ((WebViewEx) webView).getCurrentUrl();
        }
        return webView == null ? null : shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * 重启进程时丢掉这些类的单例（规则同freshProcess），下次取用时重新创建、从存储读起
     */
    public static void forgetSingletons(Class<?>... classes) throws Exception {
        for (Class<?> cls : classes) {
            forgetSingletonsOf(cls);
        }
    }

    /** 把请求监控（RequestMonitorHelper持有的单例）换成新建的，像新进程一样 */
    public static void renewRequestMonitor() throws Exception {
        // The instance sits in a static field of a nested holder class, which forgetSingletons on
        // RequestMonitorHelper would not reach. The field is replaced rather than nulled, so the
        // next read through the holder gets the new instance.
        Field holder = Class.forName(RequestMonitorHelper.class.getName() + "$MonitorHelperHolder")
                .getDeclaredField("INSTANCE");
        holder.setAccessible(true);
        Constructor<RequestMonitorHelper> constructor = RequestMonitorHelper.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        holder.set(null, constructor.newInstance());
    }

    private static void forgetSingletonsOf(Class<?> cls) throws Exception {
        // Only fields declared on cls are checked, not inherited ones. For example, a static Foo
        // sFoo inside Foo is cleared by its type, a static Bar instance inside Foo is cleared by
        // its name, and a static final Foo field is kept.
        for (Field field : cls.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && (field.getType() == cls
                    || "instance".equals(field.getName()) || "sInstance".equals(field.getName()))) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /**
     * 模拟新进程：Robolectric的各个测试共用一份类的静态状态，前面测试的单例还拿着那时的应用、事件总线上还挂着那时的订阅者。
     * 在应用创建之前（测试类加@LazyApplication）调用：清掉本应用和库替代（com.iflytek.**）已初始化的类里的单例
     * （非final的静态字段，类型为该类本身或名为instance、sInstance），清空各频道的事件总线和路由表里的实现对象，
     * 应用启动时再重新创建它们
     */
    public static void freshProcess() throws Exception {
        // shouldBeInitialized returns false for classes whose static initializer has already run.
        // Using it, only classes that already hold static state are swept, and untouched classes
        // are not forced to initialize.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Method shouldBeInitialized = unsafe.getClass().getMethod("shouldBeInitialized", Class.class);
        // Class files are found on disk under target/classes relative to the working directory, so
        // this only works when run from the module directory after a build with that layout;
        // classes inside jars are not scanned.
        Path classes = Paths.get(System.getProperty("user.dir"), "target", "classes");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(classes.resolve("com/iflytek"))) {
            files = walk.filter(path -> path.toString().endsWith(".class")).collect(Collectors.toList());
        }
        ClassLoader loader = ShellTestSupport.class.getClassLoader();
        for (Path file : files) {
            // For example, pkg/Outer$Inner.class becomes pkg.Outer$Inner once .class is stripped
            // below, which Class.forName accepts for nested classes.
            String name = classes.relativize(file).toString().replace(File.separatorChar, '.');
            Class<?> cls;
            try {
                // initialize=false loads the class without running its static initializer; any
                // class that fails to load or link is skipped.
                cls = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
            } catch (Throwable e) {
                continue;
            }
            if (!(Boolean) shouldBeInitialized.invoke(unsafe, cls)) {
                forgetSingletonsOf(cls);
            }
        }
        // The event bus channels and the router keep their objects in maps held by static fields,
        // which the singleton sweep does not null. The maps are cleared in place, under each map's
        // own lock.
        clearStaticMap(EventBusHelper.class, "BUSES");
        clearStaticMap(Router.class, "INSTANCES");
        // 页面栈和页面监控是final的单例，只在第一个应用上登记过生命周期回调：换成新对象的状态，新应用启动时重新登记
        renew(ActivityMonitor.getInstance());
        renew(ActivityStack.getInstance());
    }

    private static void renew(Object singleton) throws Exception {
        // Copies the fresh object's instance fields onto the existing singleton, so every
        // reference already held to it sees reset state. A no-arg constructor is required, static
        // fields are left alone, and the fresh object is then discarded.
        Constructor<?> constructor = singleton.getClass().getDeclaredConstructor();
        constructor.setAccessible(true);
        Object fresh = constructor.newInstance();
        for (Field field : singleton.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(singleton, field.get(fresh));
            }
        }
    }

    private static void clearStaticMap(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        // The field must hold a non-null Map; a null value would throw at the synchronized block.
        Map<?, ?> map = (Map<?, ?>) field.get(null);
        synchronized (map) {
            map.clear();
        }
    }
}
