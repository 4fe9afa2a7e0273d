/*
 * Thin static entry points that turn page requests into ActivityLauncher calls and return whether
 * a page was started.
 */
package com.iflytek.readassistant.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.biz.detailpage.ui.DetailPageArgs;

/**
 * 打开页面：详情页、带参数的页面、外部应用（见ActivityLauncher）
 */
public final class PageLauncher {

    private PageLauncher() {
    }

    /**
     * 打开详情页
     */
    public static boolean openDetailPage(Context context, DetailPageArgs args) {
        // The detail arguments are converted to BrowserData, so the detail page opens through the
        // browser launcher.
        return ActivityLauncher.startBrowser(context, args.toBrowserData());
    }

    public static boolean startActivityWithExtras(Context context, Class<? extends Activity> activityClass,
                                                  Bundle extras) {
        return ActivityLauncher.startActivity(context, activityClass, extras);
    }

    /**
     * 按intent打开页面（如交给系统打开网址）
     */
    public static boolean startIntent(Context context, Intent intent) {
        // Android needs FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the application context. The flag is added to the caller's own intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return ActivityLauncher.startActivityWithIntent(context, intent);
    }
}
