/*
 * Works out the notification shade's style by building a throwaway TextView styled as the system
 * notification title, then reading its color and size.
 */
package com.iflytek.readassistant.dependency.notification;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.TextViewCompat;
import android.widget.TextView;

/**
 * 系统通知栏样式：从系统通知标题的文字样式得出通知栏是深色还是浅色，以及标题字号
 */
public final class NotificationThemeHelper {

    private NotificationThemeHelper() {
    }

    /**
     * 通知栏是否为深色背景：系统通知标题文字为浅色时是
     */
    public static boolean isDarkTheme(Context context) {
        int color = titleView(context).getCurrentTextColor();
        // Weighted brightness in 0..1: white text (255,255,255) gives 1.0, so the theme is dark;
        // black gives 0, so it is light. Exactly 0.5 counts as light.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }

    /**
     * @return 系统通知标题的字号，单位像素
     */
    public static float getTitleTextSize(Context context) {
        return titleView(context).getTextSize();
    }

    private static TextView titleView(Context context) {
        TextView view = new TextView(context);
        TextViewCompat.setTextAppearance(view, android.R.style.TextAppearance_StatusBar_EventContent_Title);
        return view;
    }
}
