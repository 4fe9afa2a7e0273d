/*
 * Runs a task once SessionDialogs reports that the session flow has finished, by wrapping the task
 * in a SessionCallback.
 */
package com.iflytek.readassistant.biz.session.model;

import com.iflytek.readassistant.biz.session.user.SessionCallback;
import com.iflytek.readassistant.biz.session.user.SessionDialogs;

/**
 * 需要登录的操作：已登录时立即执行，否则先打开登录页，登录后执行（见SessionDialogs.show）
 */
public final class LoginChecker {

    private LoginChecker() {
    }

    public static void runAfterLogin(Runnable task) {
        SessionDialogs.show(new TaskCallback(task));
    }

    /**
     * 登录后执行操作
     */
    private static final class TaskCallback implements SessionCallback {
        private final Runnable task;

        TaskCallback(Runnable task) {
            this.task = task;
        }

        @Override
        public void onFinished() {
            // A null task is accepted by runAfterLogin and only fails at this point, when
            // onFinished runs it.
            task.run();
        }
    }
}
