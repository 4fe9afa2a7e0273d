/*
 * Shows the bind-phone prompt and runs actions behind a login check. checkLogin and show each wrap
 * their listener in a LoginCallback and pass it to LoginManager.requireLogin, with the topmost
 * activity as context when there is one. Each wrapper forwards onLoggedIn to its listener and does
 * nothing for a null listener. The bind-phone dialog's confirm action opens BindPhoneActivity from
 * the activity that showed the dialog.
 */
package com.iflytek.readassistant.biz.session.user;

import android.app.Activity;
import android.content.Context;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.session.ui.BindPhoneActivity;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.dependency.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.dependency.dialog.DialogAction;
import com.iflytek.ys.core.util.system.ContextHolder;

/**
 * 会话相关的提示：绑定手机号提示框，需要登录的操作在登录后执行
 */
public final class SessionDialogs {

    private SessionDialogs() {
    }

    /**
     * 提示绑定手机号，确定后打开绑定手机号页
     *
     * @param message 提示文字
     */
    public static void showBindPhoneDialog(Activity activity, String message) {
        new AlertDialogBuilder().setMessage(message)
                .setNegativeText("取消").setPositiveText("去绑定")
                .build().setListener(new BindPhoneAction(activity))
                .show(activity);
    }

    /**
     * 已登录时立即执行，否则打开登录页，登录后执行
     */
    public static void checkLogin(LoginResultListener listener) {
        // After login the listener's onPlayAction runs; a null listener is allowed and then the
        // call only enforces login.
        LoginManager.getInstance().requireLogin(getContext(), new LoginResultCallback(listener));
    }

    /**
     * 已登录时立即执行，否则打开登录页，登录后执行
     */
    public static void show(SessionCallback callback) {
        LoginManager.getInstance().requireLogin(getContext(), new SessionLoginCallback(callback));
    }

    /**
     * 最上层的页面，没有时用应用上下文
     */
    private static Context getContext() {
        // When the activity stack is empty, the call falls back to the application context, so the
        // login check still goes ahead.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        return activity != null ? activity : ContextHolder.getContext();
    }

    /**
     * 绑定手机号提示框的确定：打开绑定手机号页
     */
    private static final class BindPhoneAction extends DialogAction {
        private final Activity activity;

        BindPhoneAction(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onConfirm() {
            // Started from the activity passed to showBindPhoneDialog, which the action holds
            // until confirm.
            ActivityLauncher.startActivity(activity, BindPhoneActivity.class, null);
            return true;
        }
    }

    private static final class LoginResultCallback implements LoginCallback {
        private final LoginResultListener listener;

        LoginResultCallback(LoginResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLoggedIn() {
            // The null check lets checkLogin(null) be used just to force a login.
            if (listener != null) {
                listener.onPlayAction();
            }
        }
    }

    private static final class SessionLoginCallback implements LoginCallback {
        private final SessionCallback callback;

        SessionLoginCallback(SessionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoggedIn() {
            if (callback != null) {
                callback.onFinished();
            }
        }
    }
}
