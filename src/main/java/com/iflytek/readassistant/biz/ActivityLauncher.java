/*
 * Starts activities and then overrides the enter and exit animation on whatever activity
 * ActivityStack reports as the top. BroadcastActivity gets a slide-up enter, and every other
 * target gets a slide-in from the right; both use the same left fade-out exit.
 * startActivityWithIntent uses the caller's intent unchanged. startActivity builds the intent
 * itself with FLAG_ACTIVITY_NEW_TASK and optional extras, and startBrowser goes through it. Each
 * returns false and logs instead of throwing when starting fails.
 */
package com.iflytek.readassistant.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 用于启动page页面
 *
 */
public final class ActivityLauncher {

    /**
     * Returns true once startActivity has returned without throwing. Any exception, including one
     * raised while overriding the transition, yields false and a debug log.
     */
    public static boolean startActivityWithIntent(Context context, Intent intent) {

        boolean activityStartFlag;

        try {
            context.startActivity(intent);
            activityStartFlag = true;
            // Matches on the component's class name because an implicit intent has no component;
            // such intents take the default transition.
            if (intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(BroadcastActivity.class.getName())) {
                Activity curActivity = ActivityStack.getInstance().getTopActivity();
                if (curActivity != null) {
                    curActivity.overridePendingTransition(R.anim.ra_broadcast_slide_up,
                            R.anim.ra_slide_left_fade_out);
                }
            } else {
                overrideDefaultTransition();
            }
        } catch (Exception e) {
            if (Logger.isDebugEnabled()) {
                Logger.debug("AndroidUtil", "start activity fail, detail: " + e);
            }
            activityStartFlag = false;
        }

        return activityStartFlag;
    }


    /**
     * 跳转到页面
     */
    public static boolean startActivity(Context appContext,
                                        Class<? extends Activity> activityClass, Bundle params) {
        try {
            Intent intent = new Intent(appContext, activityClass);
            // FLAG_ACTIVITY_NEW_TASK is what lets a non-activity context, such as the application
            // context, start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (params != null) {
                intent.putExtras(params);
            }
            appContext.startActivity(intent);
            // Compares Class identity, so a subclass of BroadcastActivity gets the default
            // transition instead.
            if (activityClass == BroadcastActivity.class) {
                Activity curActivity = ActivityStack.getInstance().getTopActivity();
                if (curActivity != null) {
                    curActivity.overridePendingTransition(R.anim.ra_broadcast_slide_up,
                            R.anim.ra_slide_left_fade_out);
                }
            } else {
                overrideDefaultTransition();
            }
            return true;
        } catch (Exception e) {
            Logger.error("AndroidUtil", "gotoActivity failed", e);
            return false;
        }
    }

    public static boolean startBrowser(Context context, BrowserData browserData) {
        Bundle bundle = new Bundle();
        // putSerializable stores the data under "EXTRA_BROWSER_DATA", so BrowserData has to be
        // Serializable.
        bundle.putSerializable("EXTRA_BROWSER_DATA", browserData);
        return startActivity(context, BrowserActivity.class, bundle);
    }

    private static void overrideDefaultTransition() {
        // A null top activity means no animation is overridden, but the launch itself has already
        // happened.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            activity.overridePendingTransition(R.anim.ra_slide_right_in,
                    R.anim.ra_slide_left_fade_out);
        }
    }
}
