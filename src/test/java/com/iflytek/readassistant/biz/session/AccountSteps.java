package com.iflytek.readassistant.biz.session;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.session.user.UserSessionManagerImpl;
import com.iflytek.readassistant.listenreader.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Predicate;

import server.AccountCommands;
import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * 账号、资料和分享测试共用的步骤：像用户一样输入和点击，在后台替代上准备别处注册过的账号
 */
public final class AccountSteps {

    /** 点击后运行的（模拟）时间：够页面打开，不等网络 */
    private static final long STEP_MILLIS = 300L;

    private AccountSteps() {
    }

    /**
     * One handler, looked up under the send-code command, answers all the passport commands sent
     * below.
     */
    public static AccountCommands accounts(BackendServer server) {
        return (AccountCommands) server.getHandler("passport.sendcode");
    }

    /** 账号已在别处注册过：向后台替代发注册验证码，再用收到的验证码注册 */
    public static void registeredElsewhere(BackendServer server, String phone, String password) {
        AccountCommands accounts = accounts(server);
        // The code must be sent first, because register takes the code the handler has just
        // issued, read back with getLastCode.
        accounts.handle(command("passport.sendcode", "phone", phone, "type", "REGISTER"));
        accounts.handle(command("passport.register", "phone", phone, "code", accounts.getLastCode(phone),
                "password", password));
    }

    /** 后台替代上手机号和密码能否登录 */
    public static boolean serverAccepts(BackendServer server, String phone, String password) {
        JsonObject reply = accounts(server).handle(command("passport.login", "phone", phone, "password", password));
        // Only the status "000000" counts as a successful login.
        return "000000".equals(reply.get("status").getAsString());
    }

    /**
     * params are read as alternating name/value pairs: ("phone", p, "type", "REGISTER") gives
     * param {phone: p, type: REGISTER}; an odd count throws at the last name.
     */
    private static JsonObject command(String cmd, String... params) {
        JsonObject param = new JsonObject();
        for (int i = 0; i < params.length; i += 2) {
            param.addProperty(params[i], params[i + 1]);
        }
        JsonObject request = new JsonObject();
        request.addProperty("cmd", cmd);
        request.add("base", new JsonObject());
        request.add("param", param);
        return request;
    }

    /**
     * 登录会话是路由里的单例，同一进程的测试之间保留着：每个测试从没有登录、也没有等待登录的操作开始
     * （应用、页面栈和权限的重置见NewProcess）
     */
    public static void startLoggedOut() throws Exception {
        // logout runs only when a user is logged in.
        if (!LoginManager.getInstance().isAnonymous()) {
            LoginManager.getInstance().logout();
        }
        // The private loginCallbacks list holds actions waiting for a login; clearing it stops an
        // action queued in an earlier test from running when this test logs in. Reading the field
        // through UserSessionManagerImpl needs LoginManager.getInstance() to be that class.
        Field callbacks = UserSessionManagerImpl.class.getDeclaredField("loginCallbacks");
        callbacks.setAccessible(true);
        ((List<?>) callbacks.get(LoginManager.getInstance())).clear();
    }

    /** 打开登录页（登录入口的做法），输入手机号和密码并点登录 */
    public static AppDriver logIn(String phone, String password) throws Exception {
        AppDriver driver = new AppDriver();
        driver.startAndFollow(new Intent(driver.app(), PhoneLoginActivity.class));
        type(driver, R.id.phone_login_phone_edittext, phone);
        type(driver, R.id.phone_login_password_edittext, password);
        tap(driver, R.id.phone_login_login_btn);
        // Polls up to 5000 ms until the user is logged in and the login page has closed, leaving
        // no activity on top; the result is not checked, so a failed login shows up only in the
        // caller's later assertions.
        driver.runUntil(() -> !LoginManager.getInstance().isAnonymous() && driver.top() == null, 5000);
        return driver;
    }

    public static void type(AppDriver driver, int editTextId, String text) {
        ((EditText) driver.top().findViewById(editTextId)).setText(text);
    }

    public static String text(Activity activity, int textViewId) {
        // String.valueOf gives "null" for a null text instead of throwing.
        return String.valueOf(((TextView) activity.findViewById(textViewId)).getText());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 点击栈顶页面上的View，运行到它打开的页面显示出来（等网络应答用runUntil） */
    public static void tap(AppDriver driver, int viewId) throws Exception {
        View view = driver.top().findViewById(viewId);
        // The resource entry name is used only for the failure message when the id is not on the
        // page.
        click(view, driver.app().getResources().getResourceEntryName(viewId));
        driver.runFor(STEP_MILLIS);
    }

    /** 点击栈顶页面上显示这段文字的View（或接收点击的上层View） */
    public static void tapText(AppDriver driver, String text) throws Exception {
        // After click wraps it, the message reads: nothing shows "X" on PageName "".
        click(find(driver.top().getWindow().getDecorView(), text),
                text + "\" on " + driver.top().getClass().getSimpleName() + " \"");
        driver.runFor(STEP_MILLIS);
    }

    /** 点击最近弹出的对话框上显示这段文字的View */
    public static void tapInDialog(AppDriver driver, String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog, null reaches click and fails with the text.
        click(dialog == null ? null : find(dialog.getWindow().getDecorView(), text), text);
        driver.runFor(STEP_MILLIS);
    }

    /** 应用最近一次打开的、符合条件的页面（也包括交给别的应用的），没有时为null */
    public static Intent lastStarted(Predicate<Intent> which) {
        // getNextStartedActivity consumes intents, so the loop drains the whole queue and keeps
        // the last match; a later call will not see these intents again.
        Intent found = null;
        for (Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); intent != null;
             intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (which.test(intent)) {
                found = intent;
            }
        }
        return found;
    }

    /** 像手指一样点：交给接收点击的那一层（列表里的一项交给列表）；点在不可用的View上什么也不发生 */
    private static void click(View view, String text) {
        // A missing view fails at once with the text that was sought.
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        // Climbs from the view toward the root. The first ancestor with a click listener takes the
        // click and ends the walk, doing nothing when it is disabled. A view whose parent is an
        // AdapterView becomes an item click at its position. If neither is found, the original
        // view gets performClick.
        for (View target = view; target != null;
             target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            if (target.hasOnClickListeners()) {
                if (target.isEnabled()) {
                    target.performClick();
                }
                return;
            }
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    public static View find(View root, String text) {
        // contentEquals needs the whole text to match, so partial text never counts; the search is
        // depth-first and returns the first match in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 在首页的“添加文章”里输入一段文字，加入听单 */
    public static void addToMyList(AppDriver driver, String text) throws Exception {
        tapText(driver, "首页");
        tapText(driver, "添加文章");
        tap(driver, R.id.add_article_edit_content);
        type(driver, R.id.edttext_edit_article_content, text);
        tap(driver, R.id.edttext_edit_add_btn);
    }

    /** 在“我的听单”的收藏里打开这篇文章的菜单，点“分享” */
    public static void shareFromMyList(AppDriver driver, String text) throws Exception {
        tapText(driver, "首页");
        tapText(driver, "我的听单");
        tapText(driver, "收藏");
        View item = find(driver.top().getWindow().getDecorView(), text);
        // Climbs from the title text to the first ancestor that contains the actions button, which
        // is the list row.
        while (item.findViewById(R.id.fl_layout_article_item_article_actions) == null) {
            item = (View) item.getParent();
        }
        click(item.findViewById(R.id.fl_layout_article_item_article_actions), text);
        driver.runFor(STEP_MILLIS);
        tapInDialog(driver, "分享");
    }

    /** 装上一个能接收文字分享（ACTION_SEND）的应用 */
    public static void installShareApp(String packageName, String label) {
        // Registers a resolver for text/plain ACTION_SEND so a share chooser can list this app;
        // the activity name is packageName plus ".ShareActivity".
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".ShareActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }
}
