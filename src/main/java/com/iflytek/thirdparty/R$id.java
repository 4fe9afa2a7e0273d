/*
 * View identifiers for crash-collector screens and for title, loading, web and retry views. All
 * sixteen match speechlib R$id name for name, and that class adds two more.
 */
package com.iflytek.thirdparty;

public final class R$id {
    public static final int retry_btn = 2131297091;

    public static final int title_layout = 2131297086;

    public static final int load_bar = 2131297088;
    /**
     * Together with the other tv_ and lv_ crash fields, this takes one of the consecutive values
     * 2131296272 to 2131296279.
     */
    public static final int tv_crashcollector_title = 2131296272;
    public static final int tv_crash_type = 2131296276;
    public static final int title_left_btn = 2131297087;
    public static final int title_text = 2131296541;
    public static final int tv_crashcollector_crashdetail = 2131296274;
    public static final int tv_crash_exname = 2131296277;
    public static final int tv_crashcollector_more = 2131296273;
    public static final int tv_crash_msg = 2131296278;
    public static final int web_view = 2131296726;
    public static final int tv_crash_time = 2131296279;
    public static final int retry_title = 2131297090;
    public static final int lv_crashcollector_crashlist = 2131296275;

    public static final int retry_layout = 2131297089;
}
