/*
 * Drawable identifiers for the retry button states and two other images, equal name for name to
 * the route and thirdparty classes.
 */
package com.iflytek.speechlib;

public final class R$drawable {
    public static final int retry_btn_press = 2130838053;
    public static final int weibosdk_empty_failed = 2130838057;
    public static final int weibosdk_common_shadow_top = 2130838056;

    public static final int retry_btn_default = 2130838052;
    public static final int retry_btn_selector = 2130838054;
}
