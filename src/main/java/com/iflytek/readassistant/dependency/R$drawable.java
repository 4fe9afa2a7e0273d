/*
 * Holds drawable identifiers as int constants that compile into the classes using them. They are
 * declared in no numeric order; the smallest is ra_btn_bg_dialog_cancel at 2130837578 and the
 * largest is weibosdk_empty_failed at 2130838057. All values lie above the attribute range and
 * below the layout range.
 */
package com.iflytek.readassistant.dependency;

public final class R$drawable {
    /**
     * retry_btn_selector, at 2130838054, sits directly above retry_btn_default (2130838052) and
     * retry_btn_press (2130838053), which matches the alphabetical order of the three names.
     */
    public static final int retry_btn_selector = 2130838054;
    public static final int ra_item_bg_list = 2130838018;
    public static final int ra_ic_state_title_back_white = 2130837980;
    public static final int ra_layout_bg_loading = 2130838022;
    /**
     * ra_ic_app_logo, its _for_share variant and its _shortcut variant are consecutive, 2130837769
     * to 2130837771.
     */
    public static final int ra_ic_app_logo = 2130837769;
    public static final int ra_btn_bg_version_update = 2130837630;
    /**
     * The seven ra_btn_bg_dialog_ entries form one run from 2130837578 to 2130837584: cancel,
     * group, negative, positive, thin, thin_left_bottom_round, thin_right_bottom_round.
     */
    public static final int ra_btn_bg_dialog_positive = 2130837581;
    public static final int ra_btn_bg_version_update_ignore = 2130837631;
    public static final int ra_btn_bg_dialog_cancel = 2130837578;
    public static final int ra_ic_update_cancel = 2130837999;
    public static final int ra_ic_splash_logo_top = 2130837875;
    public static final int ra_btn_bg_dialog_negative = 2130837580;
    public static final int ra_ic_state_back_white = 2130837878;
    public static final int ra_ic_app_logo_for_share = 2130837770;
    public static final int ra_ic_state_back_dark = 2130837877;
    public static final int ra_ic_state_commonlistview_loading = 2130837895;
    public static final int ra_ic_splash_logo = 2130837874;
    public static final int ra_ic_state_set_font_choice = 2130837964;
    public static final int ra_btn_bg_dialog_group = 2130837579;
    public static final int ra_ic_state_loading_dark = 2130837918;
    public static final int ra_seekbar_bg_progress = 2130838037;
    public static final int ra_layout_bg_loading_dialog = 2130838024;
    public static final int ra_btn_bg_dialog_thin_left_bottom_round = 2130837583;
    public static final int retry_btn_default = 2130838052;
    public static final int retry_btn_press = 2130838053;
    public static final int shadow_left = 2130838055;
    public static final int ra_ic_state_loading_white = 2130837919;
    public static final int weibosdk_common_shadow_top = 2130838056;
    public static final int ra_ic_state_mainpage_loading = 2130837935;
    public static final int ra_btn_bg_dialog_thin_right_bottom_round = 2130837584;
    public static final int weibosdk_empty_failed = 2130838057;
    public static final int ra_btn_bg_error_view = 2130837586;
    public static final int ra_listview_scrollbar_simple = 2130838028;
    public static final int ra_btn_bg_dialog_thin = 2130837582;
    public static final int ra_ic_state_notification_small = 2130837940;
    public static final int ra_ic_app_logo_shortcut = 2130837771;
    public static final int ra_ic_state_mainpage_article_list_net = 2130837927;
}
