/*
 * Layout identifiers for the crash list, crash detail and crash list item screens, plus the web
 * layout; the values match thirdparty R$layout name for name.
 */
package com.iflytek.speechlib;

public final class R$layout {
    public static final int activity_crashcollector_crashlist = 2130903041;

    public static final int activity_crashcollector_crashdetail = 2130903040;
    public static final int adapter_crashcollector_crashitem = 2130903042;

    public static final int webo_web_layout = 2130903300;
}
