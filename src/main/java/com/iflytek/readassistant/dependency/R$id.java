/*
 * Holds view and tag identifiers as int constants that are inlined into referring classes at
 * compile time. Values range from 2131296256 for adapter_item_root up to 2131297091 for retry_btn,
 * with wide gaps between groups. Related names tend to take neighbouring values, so the immerse,
 * page_title, ra_error_view and crashcollector entries each form short runs, while declaration
 * order often differs from numeric order.
 */
package com.iflytek.readassistant.dependency;

/**
 * Only static constants live here; nothing is instantiated or mutated.
 */
public final class R$id {
    public static final int adapter_item_root = 2131296256;
    public static final int img_tag_id = 2131296258;
    public static final int indicator_container = 2131296283;
    public static final int loading_img = 2131296573;
    /**
     * load_bar, retry_layout, retry_title and retry_btn take 2131297088 through 2131297091 in that
     * numeric order, so retry_btn is three above load_bar although retry_title is declared after
     * it.
     */
    public static final int load_bar = 2131297088;
    public static final int title = 2131296334;
    public static final int title_text = 2131296541;
    public static final int web_view = 2131296726;
    public static final int retry_layout = 2131297089;
    public static final int retry_btn = 2131297091;
    public static final int retry_title = 2131297090;
    public static final int progress_bar = 2131296341;
    /**
     * The news_dialog entries and splitter run from 2131296547 to 2131296551, with splitter at
     * 2131296550 between the cancel and confirm buttons.
     */
    public static final int news_dialog_txtview_title = 2131296547;
    public static final int news_dialog_txtview_content = 2131296548;
    public static final int news_dialog_btn_cancel = 2131296549;
    public static final int splitter = 2131296550;
    public static final int news_dialog_btn_confirm = 2131296551;
    public static final int txtview_title = 2131296564;
    public static final int seekbar_download_progress = 2131296565;
    public static final int txtview_current_size = 2131296566;
    public static final int txtview_total_size = 2131296567;
    public static final int txtview_status = 2131296568;
    public static final int dialog_title = 2131296571;
    public static final int hint_text = 2131296574;
    /**
     * immerse_background_wrapper (2131296669) and immerse_background_view (2131296670) are
     * declared at the end of this group yet hold its two lowest values. The other immerse entries
     * run from 2131296671 to 2131296683 in declared order.
     */
    public static final int immerse_root_wrapper = 2131296671;
    public static final int immerse_root = 2131296672;
    public static final int immerse_left_btn_wrapper = 2131296673;
    public static final int immerse_left_btn_1 = 2131296674;
    public static final int immerse_left_btn_2 = 2131296675;
    public static final int immerse_title_wrapper = 2131296676;
    public static final int immerse_title_1 = 2131296677;
    public static final int immerse_title_2 = 2131296678;
    public static final int immerse_right_btn_wrapper = 2131296679;
    public static final int immerse_right_btn_1 = 2131296680;
    public static final int immerse_right_btn_2 = 2131296681;
    public static final int immerse_divider_wrapper = 2131296682;
    public static final int immerse_divider_view = 2131296683;
    public static final int immerse_background_wrapper = 2131296669;
    public static final int immerse_background_view = 2131296670;
    public static final int inner_list_view = 2131296755;
    /**
     * The loading, idle and no_more area and text pairs fill 2131296875 to 2131296880, two per
     * state.
     */
    public static final int loading_area = 2131296875;
    public static final int loading_text = 2131296876;
    public static final int idle_area = 2131296877;
    public static final int idle_text = 2131296878;
    public static final int no_more_area = 2131296879;
    public static final int no_more_text = 2131296880;
    public static final int btn_splitter = 2131296784;
    public static final int xlistview_header_progress_part = 2131297082;
    public static final int xlistview_header_progress_view = 2131297083;
    public static final int xlistview_header_loading_hint_textview = 2131297084;
    public static final int xlistview_txtview_other_tip = 2131297085;
    public static final int ra_error_view_image = 2131296831;
    public static final int ra_error_view_text = 2131296832;
    public static final int ra_error_view_btn_part = 2131296833;
    public static final int ra_error_view_refresh_btn = 2131296834;
    public static final int ra_error_view_set_btn = 2131296835;
    /**
     * negative_btn, neutral_btn and positive_btn are 2131296260, 2131296261 and 2131296263;
     * origin_text_tag takes 2131296262 between them.
     */
    public static final int negative_btn = 2131296260;
    public static final int neutral_btn = 2131296261;
    public static final int positive_btn = 2131296263;
    /**
     * neutral_btn_area is 2131297068, one above positive_btn_area at 2131297067, though
     * positive_btn_area is declared later.
     */
    public static final int neutral_btn_area = 2131297068;
    public static final int fl_common_more_dialog_root = 2131296546;
    public static final int origin_text_tag = 2131296262;
    public static final int radio_group = 2131296462;
    public static final int item_touch_helper_previous_elevation = 2131296259;
    public static final int scroll_view = 2131296282;
    public static final int showProgress = 2131296826;
    public static final int ra_error_view_layout_loading = 2131296827;
    public static final int ra_error_view_loading_pic = 2131296828;
    public static final int ra_error_view_loading_text = 2131296829;
    public static final int ra_error_view_layout_error = 2131296830;
    public static final int appIcon = 2131296825;
    /**
     * FILL and STROKE are 2131296270 and 2131296271, and the eight crashcollector entries that
     * follow continue the run through 2131296279.
     */
    public static final int FILL = 2131296270;
    public static final int STROKE = 2131296271;
    public static final int tv_crashcollector_title = 2131296272;
    public static final int tv_crashcollector_more = 2131296273;
    public static final int tv_crashcollector_crashdetail = 2131296274;
    public static final int lv_crashcollector_crashlist = 2131296275;
    public static final int tv_crash_type = 2131296276;
    public static final int tv_crash_exname = 2131296277;
    public static final int tv_crash_msg = 2131296278;
    public static final int tv_crash_time = 2131296279;
    /**
     * page_title_view (2131296285) is a separate identifier from page_title_root (2131296914),
     * despite the similar names.
     */
    public static final int page_title_view = 2131296285;
    public static final int positive_btn_area = 2131297067;
    public static final int title_layout = 2131297086;
    public static final int title_left_btn = 2131297087;
    public static final int title_container = 2131296284;
    /**
     * share_detail_listen_count through tag_skin_attr occupy 2131296265 to 2131296269. Together
     * with recycler_view_decoration_tag_id and FILL they make one unbroken block from 2131296264.
     */
    public static final int share_detail_listen_count = 2131296265;
    public static final int share_detail_share_channel = 2131296266;
    public static final int share_detail_share_time = 2131296267;
    /**
     * tag_font_attr (2131296268) and tag_skin_attr (2131296269) differ from img_tag_id
     * (2131296258) and origin_text_tag (2131296262), so these four names never collide.
     */
    public static final int tag_font_attr = 2131296268;
    public static final int tag_skin_attr = 2131296269;
    public static final int copy_read_set_all_radiobutton = 2131296970;
    public static final int fl_small_loading_view_pic = 2131296978;
    public static final int fl_small_loading_text_view = 2131296979;
    public static final int layout_small_loading_state = 2131296977;
    public static final int txtview_loading_result_tip = 2131296980;
    /**
     * The page_title entries from root to bottom_container span 2131296914 to 2131296924.
     */
    public static final int page_title_root = 2131296914;
    public static final int page_title_left_part = 2131296915;
    public static final int page_title_left_imageview = 2131296916;
    public static final int page_title_left_textview = 2131296917;
    public static final int page_title_middle_part = 2131296918;
    public static final int page_title_middle_textview = 2131296919;
    public static final int page_title_right_part = 2131296921;
    public static final int page_title_right_imageview = 2131296922;
    public static final int page_title_right_textview = 2131296923;
    public static final int page_title_bottom_container = 2131296924;
    /**
     * page_title_right_root_part, declared after the bottom container, holds 2131296920, between
     * the middle text view at 2131296919 and the right part at 2131296921.
     */
    public static final int page_title_right_root_part = 2131296920;
    /**
     * recycler_view_decoration_tag_id is 2131296264, low in the range beside the share_detail
     * entries, though it is declared at the end.
     */
    public static final int recycler_view_decoration_tag_id = 2131296264;
}
