/*
 * Holds layout identifiers as compile-time int constants. Values span 2130903040 for
 * activity_crashcollector_crashdetail to 2130903300 for webo_web_layout, and they are not ordered
 * by declaration.
 */
package com.iflytek.readassistant.dependency;

public final class R$layout {
    public static final int ra_activity_radio_item_setting = 2130903079;
    public static final int ra_dialog_splitter = 2130903122;
    public static final int ra_dialog_download_progress = 2130903110;
    public static final int ra_view_download_notice_layout_down = 2130903193;
    public static final int ra_view_xlistview_header = 2130903299;
    public static final int ra_dialog_header_layout = 2130903113;
    public static final int ra_layout_simple_immerse_title_layout = 2130903142;
    public static final int ra_dialog_common_more = 2130903104;
    public static final int ra_view_error = 2130903194;
    public static final int ra_view_vertical_thin_dialog_footer = 2130903295;
    /**
     * pager_navigator_layout and its _no_scroll variant are adjacent, 2130903044 and 2130903045.
     */
    public static final int pager_navigator_layout = 2130903044;
    public static final int webo_web_layout = 2130903300;
    public static final int adapter_crashcollector_crashitem = 2130903042;
    public static final int pager_navigator_layout_no_scroll = 2130903045;
    public static final int ra_view_setting_radio_button = 2130903252;
    public static final int ra_view_transparent_dialog_footer = 2130903288;
    /**
     * ra_view_dialog_footer_round and ra_view_dialog_footer_thin are consecutive, 2130903178 and
     * 2130903179.
     */
    public static final int ra_view_dialog_footer_round = 2130903178;
    public static final int activity_crashcollector_crashlist = 2130903041;
    public static final int ra_view_page_title = 2130903232;
    public static final int ra_dialog_common_news = 2130903105;
    public static final int ra_dialog_loading = 2130903115;
    public static final int ra_view_listview_footer = 2130903217;
    public static final int ra_view_common_ptr = 2130903168;
    public static final int ra_view_dialog_footer_thin = 2130903179;
    public static final int ra_view_small_loading = 2130903257;
    public static final int ra_dialog_radio_set = 2130903118;
    public static final int activity_crashcollector_crashdetail = 2130903040;
}
