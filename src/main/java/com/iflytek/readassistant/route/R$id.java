/*
 * View identifiers for title, loading, web and retry views. Every value here also appears under
 * the same name in speechlib R$id, and all of them except item_touch_helper_previous_elevation
 * also appear in thirdparty R$id.
 */
package com.iflytek.readassistant.route;

public final class R$id {
    public static final int item_touch_helper_previous_elevation = 2131296259;
    public static final int load_bar = 2131297088;

    public static final int title_left_btn = 2131297087;

    public static final int title_text = 2131296541;

    public static final int retry_layout = 2131297089;
    public static final int retry_title = 2131297090;

    public static final int web_view = 2131296726;
    public static final int retry_btn = 2131297091;


    public static final int title_layout = 2131297086;
}
