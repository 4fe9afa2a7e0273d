/*
 * Fixed integer view identifiers in the Android R.id style for the crash collector's screens.
 * Layouts and code refer to them by these names, and their values must stay unique within the app.
 */
package com.iflytek.crashcollect;

public final class R$id {
    public static final int tv_crashcollector_title = 2131296272;
    public static final int tv_crashcollector_more = 2131296273;
    public static final int tv_crashcollector_crashdetail = 2131296274;
    public static final int lv_crashcollector_crashlist = 2131296275;
    public static final int tv_crash_type = 2131296276;
    public static final int tv_crash_exname = 2131296277;
    public static final int tv_crash_msg = 2131296278;
    public static final int tv_crash_time = 2131296279;
}
