/*
 * Maps 554 drawable names to fixed int resource IDs, held as public static final int constants
 * with no methods or instance state. Every value shares the high 16 bits 0x7f02, and the low 16
 * bits count up by exactly one per line from 0x0000 to 0x0229 in ascending name order, so a name's
 * position in the list is its entry index. Code elsewhere reads a constant by name and hands the
 * int to Android APIs that take a drawable resource ID. The numbers only mean something when
 * paired with the packaged resource table built alongside them, so names and values must stay in
 * step with that table.
 */
package com.iflytek.readassistant;

/**
 * The class declares only constant fields, so there is no call order to respect and no shared
 * mutable state. Each field is a compile-time constant, so javac copies its value into every class
 * that reads it instead of loading this class. A value changed here therefore reaches callers only
 * after they are recompiled as well. Reading one of these fields also never triggers this class's
 * static initialization, because the value is already inlined at the call site.
 */
public final class R$drawable {
	/**
	 * The ID splits into three parts: the top byte 0x7f is the package ID Android gives an app's
	 * own resources, the next byte 0x02 is the resource type shared by every entry in this class,
	 * and the low 16 bits are the entry index. Here the index is 0, which makes this the first
	 * name in sorted order. At the other end, 0x7f020229 has index 0x229 = 553.
	 */
	public static final int ra_animation_article_edit_wait = 0x7f020000;
	public static final int ra_animation_broadcast_portrait = 0x7f020001;
	public static final int ra_animation_state_article_item_playing = 0x7f020002;
	/**
	 * Numbered frame names follow directly after their bare name, because a name that is a prefix
	 * of another sorts first. So ra_animation_state_article_item_playing is index 2, and its _1,
	 * _2 and _3 variants take indices 3, 4 and 5. Each frame is a separate entry with its own ID,
	 * and any of them can be looked up on its own.
	 */
	public static final int ra_animation_state_article_item_playing_1 = 0x7f020003;
	public static final int ra_animation_state_article_item_playing_2 = 0x7f020004;
	public static final int ra_animation_state_article_item_playing_3 = 0x7f020005;
	public static final int ra_animation_state_bgm_list_item_playing = 0x7f020006;
	public static final int ra_animation_state_bgm_list_item_playing_1 = 0x7f020007;
	public static final int ra_animation_state_bgm_list_item_playing_2 = 0x7f020008;
	public static final int ra_animation_state_bgm_list_item_playing_3 = 0x7f020009;
	public static final int ra_animation_state_broadcast_hint = 0x7f02000a;
	public static final int ra_animation_state_broadcast_little_hint = 0x7f02000b;
	public static final int ra_animation_state_detail_page_playing = 0x7f02000c;
	public static final int ra_animation_state_detail_page_playing_1 = 0x7f02000d;
	public static final int ra_animation_state_detail_page_playing_2 = 0x7f02000e;
	public static final int ra_animation_state_detail_page_playing_3 = 0x7f02000f;
	/**
	 * This series has four numbered variants after the bare name, where the neighbouring playing
	 * series have three. The IDs run 0x7f020010 for the bare name through 0x7f020014 for _4. Code
	 * that steps through these frames must stop at _4 for this series and at _3 for the others;
	 * the shown constants give no shared frame count.
	 */
	public static final int ra_animation_state_list_item_playing = 0x7f020010;
	public static final int ra_animation_state_list_item_playing_1 = 0x7f020011;
	public static final int ra_animation_state_list_item_playing_2 = 0x7f020012;
	public static final int ra_animation_state_list_item_playing_3 = 0x7f020013;
	public static final int ra_animation_state_list_item_playing_4 = 0x7f020014;
	public static final int ra_animation_state_transparent_list_item_playing = 0x7f020015;
	public static final int ra_animation_state_transparent_list_item_playing_1 = 0x7f020016;
	public static final int ra_animation_state_transparent_list_item_playing_2 = 0x7f020017;
	public static final int ra_animation_state_transparent_list_item_playing_3 = 0x7f020018;
	/**
	 * Background names begin at index 0x19 = 25, right after the 25 animation entries at indices 0
	 * through 24. Names are compared character by character, and "bg" sorts before "broadcast"
	 * because 'g' comes before 'r'. That is why ra_bg_ entries sit between ra_animation_ and
	 * ra_broadcast_.
	 */
	public static final int ra_bg_activity_broadcast = 0x7f020019;
	public static final int ra_bg_broadcast_combo_btn = 0x7f02001a;
	public static final int ra_bg_channel_edit_btn = 0x7f02001b;
	public static final int ra_bg_channel_edit_item = 0x7f02001c;
	/**
	 * The normal and pressed variants of the same base name sit next to each other, at 0x7f02001d
	 * and 0x7f02001e. This is because they differ only after the shared prefix
	 * ra_bg_channel_item_, and "normal" sorts before "pressed".
	 */
	public static final int ra_bg_channel_item_normal = 0x7f02001d;
	public static final int ra_bg_channel_item_pressed = 0x7f02001e;
	public static final int ra_bg_channel_refresh_update_divider = 0x7f02001f;
	public static final int ra_bg_column_banner_indicator_dark = 0x7f020020;
	public static final int ra_bg_column_banner_indicator_white = 0x7f020021;
	public static final int ra_bg_day_listen_article_item = 0x7f020022;
	public static final int ra_bg_day_listen_article_item_press = 0x7f020023;
	public static final int ra_bg_document_set_create_dialog = 0x7f020024;
	public static final int ra_bg_explore_indicator_shadow_left = 0x7f020025;
	public static final int ra_bg_explore_indicator_shadow_right = 0x7f020026;
	public static final int ra_bg_history_clear_btn = 0x7f020027;
	public static final int ra_bg_online_novel_flag_bg = 0x7f020028;
	public static final int ra_bg_setting_switch_bg = 0x7f020029;
	public static final int ra_bg_share_arrow_bg = 0x7f02002a;
	public static final int ra_bg_speed_change_bubble = 0x7f02002b;
	public static final int ra_bg_thumb_index_text = 0x7f02002c;
	/**
	 * These two ra_broadcast_combo_arrow_ entries separate the ra_bg_ group from the ra_btn_
	 * group: 'r' sorts before 't' in the third character after ra_. The _disabled variant (0x2d =
	 * 45) comes before _nor (0x2e = 46) because 'd' sorts before 'n'.
	 */
	public static final int ra_broadcast_combo_arrow_disabled = 0x7f02002d;
	public static final int ra_broadcast_combo_arrow_nor = 0x7f02002e;
	/**
	 * The ra_btn_ block starts here at index 0x2f = 47 and ends at
	 * ra_btn_unselected_title_collection_normal, index 0xe0 = 224. That makes 178 entries. The
	 * first 81 of them, through index 0x7f, share the longer prefix ra_btn_bg_.
	 */
	public static final int ra_btn_bg_add_article_guide = 0x7f02002f;
	public static final int ra_btn_bg_add_article_photo = 0x7f020030;
	public static final int ra_btn_bg_add_article_play = 0x7f020031;
	public static final int ra_btn_bg_add_to_shelf = 0x7f020032;
	public static final int ra_btn_bg_ads_download_app = 0x7f020033;
	public static final int ra_btn_bg_article_add_to_list = 0x7f020034;
	public static final int ra_btn_bg_article_classify_play = 0x7f020035;
	public static final int ra_btn_bg_article_edit_add = 0x7f020036;
	public static final int ra_btn_bg_article_edit_play = 0x7f020037;
	public static final int ra_btn_bg_article_home_search = 0x7f020038;
	public static final int ra_btn_bg_broadcast_bar_expand = 0x7f020039;
	public static final int ra_btn_bg_broadcast_bar_play = 0x7f02003a;
	public static final int ra_btn_bg_broadcast_guide_close_btn = 0x7f02003b;
	public static final int ra_btn_bg_broadcast_list = 0x7f02003c;
	public static final int ra_btn_bg_broadcast_mode_flag = 0x7f02003d;
	public static final int ra_btn_bg_broadcast_next = 0x7f02003e;
	public static final int ra_btn_bg_broadcast_play = 0x7f02003f;
	public static final int ra_btn_bg_broadcast_prev = 0x7f020040;
	public static final int ra_btn_bg_change_speaker = 0x7f020041;
	public static final int ra_btn_bg_change_speed = 0x7f020042;
	public static final int ra_btn_bg_column_day_listen = 0x7f020043;
	public static final int ra_btn_bg_column_morning_article = 0x7f020044;
	public static final int ra_btn_bg_column_night_article = 0x7f020045;
	public static final int ra_btn_bg_column_rank_article = 0x7f020046;
	public static final int ra_btn_bg_delete_article_check = 0x7f020047;
	public static final int ra_btn_bg_delete_file_check = 0x7f020048;
	public static final int ra_btn_bg_detail_page_more = 0x7f020049;
	public static final int ra_btn_bg_dialog_cancel = 0x7f02004a;
	public static final int ra_btn_bg_dialog_group = 0x7f02004b;
	public static final int ra_btn_bg_dialog_negative = 0x7f02004c;
	public static final int ra_btn_bg_dialog_positive = 0x7f02004d;
	public static final int ra_btn_bg_dialog_thin = 0x7f02004e;
	/**
	 * A longer name that extends an existing one sorts after it. So ra_btn_bg_dialog_thin takes
	 * 0x7f02004e, and its _left_bottom_round and _right_bottom_round extensions take the next two
	 * IDs. The choice between those two follows 'l' before 'r'.
	 */
	public static final int ra_btn_bg_dialog_thin_left_bottom_round = 0x7f02004f;
	public static final int ra_btn_bg_dialog_thin_right_bottom_round = 0x7f020050;
	public static final int ra_btn_bg_document_set_choose_create = 0x7f020051;
	public static final int ra_btn_bg_error_view = 0x7f020052;
	public static final int ra_btn_bg_explorer_add = 0x7f020053;
	public static final int ra_btn_bg_explorer_pause = 0x7f020054;
	public static final int ra_btn_bg_head_pic_modify = 0x7f020055;
	public static final int ra_btn_bg_history_article_add_to_list = 0x7f020056;
	/**
	 * The _large entry is the same base name plus a suffix, so it takes the ID one above the base,
	 * 0x7f020058 against 0x7f020057. The two remain separate resources with separate IDs.
	 */
	public static final int ra_btn_bg_loading_broading_nor = 0x7f020057;
	public static final int ra_btn_bg_loading_broading_nor_large = 0x7f020058;
	public static final int ra_btn_bg_lockscreen_broadcast_next = 0x7f020059;
	public static final int ra_btn_bg_lockscreen_broadcast_play = 0x7f02005a;
	public static final int ra_btn_bg_lockscreen_broadcast_prev = 0x7f02005b;
	/**
	 * There are four lockscreen next/prev entries. In the sort, next comes before prev, and within
	 * each of those, disabled comes before normal, giving 0x5c next_disabled, 0x5d next_normal,
	 * 0x5e prev_disabled and 0x5f prev_normal. Choosing the wrong one of a pair still yields a
	 * valid ID, just for the other variant, so the mistake shows no error at lookup time.
	 */
	public static final int ra_btn_bg_lockscreen_next_disabled = 0x7f02005c;
	public static final int ra_btn_bg_lockscreen_next_normal = 0x7f02005d;
	public static final int ra_btn_bg_lockscreen_prev_disabled = 0x7f02005e;
	public static final int ra_btn_bg_lockscreen_prev_normal = 0x7f02005f;
	public static final int ra_btn_bg_mainpage_add_more = 0x7f020060;
	public static final int ra_btn_bg_next_btn_small = 0x7f020061;
	public static final int ra_btn_bg_notification_pause_for_dark = 0x7f020062;
	public static final int ra_btn_bg_notification_pause_for_white = 0x7f020063;
	public static final int ra_btn_bg_notification_play_for_dark = 0x7f020064;
	public static final int ra_btn_bg_notification_play_for_white = 0x7f020065;
	public static final int ra_btn_bg_notification_play_next_for_dark = 0x7f020066;
	public static final int ra_btn_bg_notification_play_next_for_white = 0x7f020067;
	public static final int ra_btn_bg_notification_stop_play_for_dark = 0x7f020068;
	public static final int ra_btn_bg_notification_stop_play_for_white = 0x7f020069;
	public static final int ra_btn_bg_offline_activity_download = 0x7f02006a;
	public static final int ra_btn_bg_offline_speaker_choose = 0x7f02006b;
	public static final int ra_btn_bg_phone_login = 0x7f02006c;
	public static final int ra_btn_bg_phone_login_gray = 0x7f02006d;
	/**
	 * The bare name, its _normal variant and its _press variant take three consecutive IDs, 0x6e,
	 * 0x6f and 0x70. The bare name is a separate entry with its own ID, distinct from either
	 * variant.
	 */
	public static final int ra_btn_bg_play_column = 0x7f02006e;
	public static final int ra_btn_bg_play_column_normal = 0x7f02006f;
	public static final int ra_btn_bg_play_column_press = 0x7f020070;
	public static final int ra_btn_bg_red = 0x7f020071;
	public static final int ra_btn_bg_register_verification = 0x7f020072;
	public static final int ra_btn_bg_register_verification_gray = 0x7f020073;
	public static final int ra_btn_bg_select_subscribe = 0x7f020074;
	public static final int ra_btn_bg_sub_common = 0x7f020075;
	public static final int ra_btn_bg_sub_detail = 0x7f020076;
	public static final int ra_btn_bg_subscribe_check = 0x7f020077;
	public static final int ra_btn_bg_subscribe_check_detail = 0x7f020078;
	public static final int ra_btn_bg_suggest_commit = 0x7f020079;
	public static final int ra_btn_bg_user_guide_finish = 0x7f02007a;
	public static final int ra_btn_bg_user_profile_logout = 0x7f02007b;
	public static final int ra_btn_bg_userguide = 0x7f02007c;
	public static final int ra_btn_bg_userguide_skip = 0x7f02007d;
	public static final int ra_btn_bg_version_update = 0x7f02007e;
	public static final int ra_btn_bg_version_update_ignore = 0x7f02007f;
	/**
	 * Names starting ra_btn_broadcast_ are a different set from ra_btn_bg_broadcast_ above, even
	 * where the rest of the name matches. For example, ra_btn_bg_broadcast_next is 0x7f02003e and
	 * ra_btn_broadcast_next_nor is 0x7f020082. When editing callers, compare the full identifier,
	 * not just its tail.
	 */
	public static final int ra_btn_broadcast_forward = 0x7f020080;
	public static final int ra_btn_broadcast_next_disabled = 0x7f020081;
	public static final int ra_btn_broadcast_next_nor = 0x7f020082;
	public static final int ra_btn_broadcast_prev_disabled = 0x7f020083;
	public static final int ra_btn_broadcast_prev_nor = 0x7f020084;
	public static final int ra_btn_broadcast_tab_article = 0x7f020085;
	public static final int ra_btn_broadcast_tab_article_disabled = 0x7f020086;
	public static final int ra_btn_broadcast_tab_article_nor = 0x7f020087;
	public static final int ra_btn_broadcast_tab_bgm_nor = 0x7f020088;
	public static final int ra_btn_broadcast_tab_share = 0x7f020089;
	public static final int ra_btn_day_listen_list_playing_article = 0x7f02008a;
	public static final int ra_btn_disable_broadcast_next = 0x7f02008b;
	public static final int ra_btn_disable_change_speaker = 0x7f02008c;
	public static final int ra_btn_disable_change_speed = 0x7f02008d;
	public static final int ra_btn_explore_title_search = 0x7f02008e;
	public static final int ra_btn_fg_broadcast_pause = 0x7f02008f;
	public static final int ra_btn_fg_clear_input = 0x7f020090;
	public static final int ra_btn_fg_column_play_all = 0x7f020091;
	public static final int ra_btn_fg_list_play_article = 0x7f020092;
	public static final int ra_btn_fg_list_playing_article = 0x7f020093;
	public static final int ra_btn_fg_rectangle_default = 0x7f020094;
	public static final int ra_btn_fg_rename_document_set = 0x7f020095;
	public static final int ra_btn_fg_rename_document_set_dark = 0x7f020096;
	public static final int ra_btn_fg_round_default = 0x7f020097;
	public static final int ra_btn_fg_theme_default = 0x7f020098;
	public static final int ra_btn_list_share = 0x7f020099;
	public static final int ra_btn_newyear_activity_begin = 0x7f02009a;
	public static final int ra_btn_newyear_activity_close = 0x7f02009b;
	/**
	 * Names that continue with nor, press or selected form separate runs: ra_btn_nor_ spans 0x9c
	 * to 0xad, ra_btn_press_ spans 0xae to 0xb4, and ra_btn_selected_ follows at 0xb5. This is
	 * ordinary alphabetical order of the fourth word, 'n' < 'p' < 's'.
	 */
	public static final int ra_btn_nor_add_subscribe = 0x7f02009c;
	public static final int ra_btn_nor_broadcast_list = 0x7f02009d;
	public static final int ra_btn_nor_broadcast_next = 0x7f02009e;
	public static final int ra_btn_nor_change_speaker = 0x7f02009f;
	public static final int ra_btn_nor_change_speed = 0x7f0200a0;
	public static final int ra_btn_nor_clear_recent_search = 0x7f0200a1;
	public static final int ra_btn_nor_list_add_document = 0x7f0200a2;
	public static final int ra_btn_nor_mainpage_add = 0x7f0200a3;
	public static final int ra_btn_nor_mainpage_article_check = 0x7f0200a4;
	public static final int ra_btn_nor_mainpage_file = 0x7f0200a5;
	public static final int ra_btn_nor_mainpage_novel_check = 0x7f0200a6;
	public static final int ra_btn_nor_mainpage_tab_content = 0x7f0200a7;
	public static final int ra_btn_nor_mainpage_tab_document = 0x7f0200a8;
	public static final int ra_btn_nor_mainpage_tab_novel = 0x7f0200a9;
	public static final int ra_btn_nor_mainpage_tab_user = 0x7f0200aa;
	public static final int ra_btn_nor_register_password_choice = 0x7f0200ab;
	public static final int ra_btn_nor_search_article = 0x7f0200ac;
	public static final int ra_btn_nor_search_dark = 0x7f0200ad;
	public static final int ra_btn_press_broadcast_next = 0x7f0200ae;
	public static final int ra_btn_press_mainpage_novel_check = 0x7f0200af;
	public static final int ra_btn_press_mainpage_tab_content = 0x7f0200b0;
	public static final int ra_btn_press_mainpage_tab_document = 0x7f0200b1;
	public static final int ra_btn_press_mainpage_tab_novel = 0x7f0200b2;
	public static final int ra_btn_press_mainpage_tab_user = 0x7f0200b3;
	public static final int ra_btn_press_register_password_choice = 0x7f0200b4;
	public static final int ra_btn_selected_list_add_document = 0x7f0200b5;
	public static final int ra_btn_selected_title_collection_disable = 0x7f0200b6;
	public static final int ra_btn_selected_title_collection_normal = 0x7f0200b7;
	/**
	 * The ra_btn_state_ block starts at index 0xb8 = 184. Inside it, variant names follow the same
	 * bare-then-suffix rule as elsewhere, so ra_btn_state_browser_play (0xb9) is followed by its
	 * _disable (0xba) and _normal (0xbb) variants.
	 */
	public static final int ra_btn_state_article_classify_play_all = 0x7f0200b8;
	public static final int ra_btn_state_browser_play = 0x7f0200b9;
	public static final int ra_btn_state_browser_play_disable = 0x7f0200ba;
	public static final int ra_btn_state_browser_play_normal = 0x7f0200bb;
	public static final int ra_btn_state_copy_read_immediate = 0x7f0200bc;
	public static final int ra_btn_state_copy_read_later = 0x7f0200bd;
	public static final int ra_btn_state_detail_page_more = 0x7f0200be;
	public static final int ra_btn_state_doc_check = 0x7f0200bf;
	public static final int ra_btn_state_document_play_all = 0x7f0200c0;
	public static final int ra_btn_state_list_play = 0x7f0200c1;
	public static final int ra_btn_state_list_playing_shadow_black = 0x7f0200c2;
	public static final int ra_btn_state_list_playing_shadow_white = 0x7f0200c3;
	public static final int ra_btn_state_mainpage_tab_content = 0x7f0200c4;
	public static final int ra_btn_state_mainpage_tab_document = 0x7f0200c5;
	public static final int ra_btn_state_mainpage_tab_novel = 0x7f0200c6;
	public static final int ra_btn_state_mainpage_tab_user = 0x7f0200c7;
	/**
	 * The five OCR groups each hold a bare name, an _normal variant and a _press variant, in that
	 * order. Together they take the 15 consecutive IDs 0xc8 through 0xd6. As a worked case,
	 * close_light is 0xc8 = 200, close_light_normal is 201 and close_light_press is 202, after
	 * which confirm starts at 0xcb.
	 */
	public static final int ra_btn_state_ocr_close_light = 0x7f0200c8;
	public static final int ra_btn_state_ocr_close_light_normal = 0x7f0200c9;
	public static final int ra_btn_state_ocr_close_light_press = 0x7f0200ca;
	public static final int ra_btn_state_ocr_confirm = 0x7f0200cb;
	public static final int ra_btn_state_ocr_confirm_normal = 0x7f0200cc;
	public static final int ra_btn_state_ocr_confirm_press = 0x7f0200cd;
	public static final int ra_btn_state_ocr_gallery = 0x7f0200ce;
	public static final int ra_btn_state_ocr_gallery_normal = 0x7f0200cf;
	public static final int ra_btn_state_ocr_gallery_press = 0x7f0200d0;
	public static final int ra_btn_state_ocr_open_light = 0x7f0200d1;
	public static final int ra_btn_state_ocr_open_light_normal = 0x7f0200d2;
	public static final int ra_btn_state_ocr_open_light_press = 0x7f0200d3;
	public static final int ra_btn_state_ocr_take_photo = 0x7f0200d4;
	public static final int ra_btn_state_ocr_take_photo_normal = 0x7f0200d5;
	public static final int ra_btn_state_ocr_take_photo_press = 0x7f0200d6;
	public static final int ra_btn_state_register_check = 0x7f0200d7;
	public static final int ra_btn_state_register_password_check = 0x7f0200d8;
	public static final int ra_btn_state_selected_title_collection = 0x7f0200d9;
	/**
	 * ra_btn_state_switch_night_mode (0xda) is not next to ra_btn_switch_night_mode_disable (0xdc)
	 * and _normal (0xdd). The "state_" segment places it earlier in the sort, and
	 * ra_btn_state_unselected_title_collection falls between them.
	 */
	public static final int ra_btn_state_switch_night_mode = 0x7f0200da;
	public static final int ra_btn_state_unselected_title_collection = 0x7f0200db;
	public static final int ra_btn_switch_night_mode_disable = 0x7f0200dc;
	public static final int ra_btn_switch_night_mode_normal = 0x7f0200dd;
	public static final int ra_btn_thumb_download = 0x7f0200de;
	public static final int ra_btn_unselected_title_collection_disable = 0x7f0200df;
	public static final int ra_btn_unselected_title_collection_normal = 0x7f0200e0;
	public static final int ra_create_document_set_bg = 0x7f0200e1;
	public static final int ra_dialog_bg_article_edit_wait = 0x7f0200e2;
	public static final int ra_dialog_bg_copy_read = 0x7f0200e3;
	public static final int ra_divider_count_down_set = 0x7f0200e4;
	public static final int ra_document_indicator_bg = 0x7f0200e5;
	/**
	 * The document tab icons come in three groups: favorite, history and share. Each group has a
	 * bare name, _normal and _unselected, taking nine IDs from 0xe6 to 0xee. Each group's bare
	 * name is one below its _normal entry; for instance, history is 0xe9 and history_normal is
	 * 0xea.
	 */
	public static final int ra_document_tab_icon_favorite = 0x7f0200e6;
	public static final int ra_document_tab_icon_favorite_normal = 0x7f0200e7;
	public static final int ra_document_tab_icon_favorite_unselected = 0x7f0200e8;
	public static final int ra_document_tab_icon_history = 0x7f0200e9;
	public static final int ra_document_tab_icon_history_normal = 0x7f0200ea;
	public static final int ra_document_tab_icon_history_unselected = 0x7f0200eb;
	public static final int ra_document_tab_icon_share = 0x7f0200ec;
	public static final int ra_document_tab_icon_share_normal = 0x7f0200ed;
	public static final int ra_document_tab_icon_share_unselected = 0x7f0200ee;
	public static final int ra_edittext_bg_phone_login = 0x7f0200ef;
	/**
	 * The ra_ic_ block is the largest group in the class, running from index 0xf0 = 240 to 0x1fa =
	 * 506 for 267 entries. It is followed by the ra_imageview_ names.
	 */
	public static final int ra_ic_add_article_copy_about = 0x7f0200f0;
	public static final int ra_ic_add_article_copy_read_more = 0x7f0200f1;
	public static final int ra_ic_add_article_copy_set = 0x7f0200f2;
	public static final int ra_ic_add_article_guide_arrow = 0x7f0200f3;
	public static final int ra_ic_add_article_photo = 0x7f0200f4;
	public static final int ra_ic_add_article_title_copy = 0x7f0200f5;
	public static final int ra_ic_add_article_title_edit = 0x7f0200f6;
	public static final int ra_ic_add_article_title_photo = 0x7f0200f7;
	public static final int ra_ic_add_article_title_web = 0x7f0200f8;
	/**
	 * Frame numbers here are unpadded, so text sorting puts 10 and 11 between 1 and 2. The IDs
	 * therefore cannot be found by adding a frame number to the _0 ID. _0 is 0x7f0200f9, and
	 * adding 2 gives 0x7f0200fb, which is _10; frame _2 is actually 0x7f0200fd, and adding 11
	 * lands on _9 at 0x7f020104.
	 */
	public static final int ra_ic_animation_article_loading_0 = 0x7f0200f9;
	public static final int ra_ic_animation_article_loading_1 = 0x7f0200fa;
	public static final int ra_ic_animation_article_loading_10 = 0x7f0200fb;
	public static final int ra_ic_animation_article_loading_11 = 0x7f0200fc;
	public static final int ra_ic_animation_article_loading_2 = 0x7f0200fd;
	public static final int ra_ic_animation_article_loading_3 = 0x7f0200fe;
	public static final int ra_ic_animation_article_loading_4 = 0x7f0200ff;
	public static final int ra_ic_animation_article_loading_5 = 0x7f020100;
	public static final int ra_ic_animation_article_loading_6 = 0x7f020101;
	public static final int ra_ic_animation_article_loading_7 = 0x7f020102;
	public static final int ra_ic_animation_article_loading_8 = 0x7f020103;
	public static final int ra_ic_animation_article_loading_9 = 0x7f020104;
	/**
	 * These frame numbers are padded to two digits, 00 to 03, so their text order matches numeric
	 * order. Here the IDs 0x105 to 0x108 do increase with the frame number.
	 */
	public static final int ra_ic_animation_portrait_broadcast_00 = 0x7f020105;
	public static final int ra_ic_animation_portrait_broadcast_01 = 0x7f020106;
	public static final int ra_ic_animation_portrait_broadcast_02 = 0x7f020107;
	public static final int ra_ic_animation_portrait_broadcast_03 = 0x7f020108;
	/**
	 * Index 0x109 = 265. The two suffixed names that follow, _for_share (0x10a) and _shortcut
	 * (0x10b), are separate resources from the bare logo.
	 */
	public static final int ra_ic_app_logo = 0x7f020109;
	public static final int ra_ic_app_logo_for_share = 0x7f02010a;
	public static final int ra_ic_app_logo_shortcut = 0x7f02010b;
	public static final int ra_ic_bg_add_article_guide = 0x7f02010c;
	public static final int ra_ic_bg_add_count_hint_red = 0x7f02010d;
	public static final int ra_ic_bg_add_count_hint_red_two = 0x7f02010e;
	public static final int ra_ic_bg_column_banner_text = 0x7f02010f;
	public static final int ra_ic_bg_current_activity_hint = 0x7f020110;
	public static final int ra_ic_bg_lyric_page_click_read_guide = 0x7f020111;
	public static final int ra_ic_bg_lyric_page_guide_text = 0x7f020112;
	public static final int ra_ic_bg_mainpage_novel_shadow = 0x7f020113;
	public static final int ra_ic_bg_offline_speaker_guide = 0x7f020114;
	public static final int ra_ic_bg_progress_bar_current = 0x7f020115;
	public static final int ra_ic_bg_share_article_default_1 = 0x7f020116;
	public static final int ra_ic_bg_share_article_default_2 = 0x7f020117;
	public static final int ra_ic_bg_title_more_pop = 0x7f020118;
	public static final int ra_ic_bg_unlock_speaker_hint = 0x7f020119;
	/**
	 * ra_ic_bgm_dialog_volume comes after every ra_ic_bg_ name because '_' (0x5F) sorts before
	 * 'm'. The underscore also sorts before any lowercase letter, which decides many other
	 * neighbours in this list.
	 */
	public static final int ra_ic_bgm_dialog_volume = 0x7f02011a;
	public static final int ra_ic_broadcast_backward = 0x7f02011b;
	public static final int ra_ic_broadcast_bgm_hint = 0x7f02011c;
	public static final int ra_ic_broadcast_close_small = 0x7f02011d;
	public static final int ra_ic_broadcast_collapse = 0x7f02011e;
	public static final int ra_ic_broadcast_combo_arrow = 0x7f02011f;
	public static final int ra_ic_broadcast_forward = 0x7f020120;
	/**
	 * There are four playback-mode icons: order, order_recycle, random and single_recycle. Each
	 * has a bare name, _disabled and _nor, taking 12 consecutive IDs from 0x121 to 0x12c. Because
	 * of that fixed pattern, each mode's _nor entry is its bare ID plus two; for example, random
	 * is 0x127 and random_nor is 0x129.
	 */
	public static final int ra_ic_broadcast_mode_order = 0x7f020121;
	public static final int ra_ic_broadcast_mode_order_disabled = 0x7f020122;
	public static final int ra_ic_broadcast_mode_order_nor = 0x7f020123;
	public static final int ra_ic_broadcast_mode_order_recycle = 0x7f020124;
	public static final int ra_ic_broadcast_mode_order_recycle_disabled = 0x7f020125;
	public static final int ra_ic_broadcast_mode_order_recycle_nor = 0x7f020126;
	public static final int ra_ic_broadcast_mode_random = 0x7f020127;
	public static final int ra_ic_broadcast_mode_random_disabled = 0x7f020128;
	public static final int ra_ic_broadcast_mode_random_nor = 0x7f020129;
	public static final int ra_ic_broadcast_mode_single_recycle = 0x7f02012a;
	public static final int ra_ic_broadcast_mode_single_recycle_disabled = 0x7f02012b;
	public static final int ra_ic_broadcast_mode_single_recycle_nor = 0x7f02012c;
	public static final int ra_ic_broadcast_next_btn_small = 0x7f02012d;
	public static final int ra_ic_broadcast_next_btn_small_disable = 0x7f02012e;
	public static final int ra_ic_broadcast_tab_share_disabled = 0x7f02012f;
	public static final int ra_ic_broadcast_tab_share_nor = 0x7f020130;
	public static final int ra_ic_channel_add_flag = 0x7f020131;
	public static final int ra_ic_channel_delete_btn = 0x7f020132;
	public static final int ra_ic_channel_edit_close = 0x7f020133;
	public static final int ra_ic_channel_edit_entry_btn = 0x7f020134;
	public static final int ra_ic_channel_refresh_icon = 0x7f020135;
	public static final int ra_ic_chenge_city_item = 0x7f020136;
	public static final int ra_ic_column_banner_default = 0x7f020137;
	public static final int ra_ic_column_entry_label_hot = 0x7f020138;
	public static final int ra_ic_column_entry_label_new = 0x7f020139;
	public static final int ra_ic_day_listen_article_time_nor = 0x7f02013a;
	public static final int ra_ic_day_listen_article_time_press = 0x7f02013b;
	public static final int ra_ic_default_noval_cover = 0x7f02013c;
	public static final int ra_ic_dialog_header = 0x7f02013d;
	public static final int ra_ic_document_list_category_manager = 0x7f02013e;
	public static final int ra_ic_document_set_choose_item_choice = 0x7f02013f;
	public static final int ra_ic_document_set_default = 0x7f020140;
	public static final int ra_ic_document_set_manage_list_rename = 0x7f020141;
	public static final int ra_ic_drag_shadow = 0x7f020142;
	public static final int ra_ic_fast_scroll_margin = 0x7f020143;
	public static final int ra_ic_fg_document_choose_create = 0x7f020144;
	public static final int ra_ic_fg_document_set_create = 0x7f020145;
	public static final int ra_ic_fg_document_set_manager = 0x7f020146;
	public static final int ra_ic_fg_document_set_play = 0x7f020147;
	public static final int ra_ic_fg_document_sort_bottom = 0x7f020148;
	public static final int ra_ic_fg_document_sort_top = 0x7f020149;
	public static final int ra_ic_fg_list_folder = 0x7f02014a;
	public static final int ra_ic_fg_list_item_enter = 0x7f02014b;
	public static final int ra_ic_fg_list_unfolder = 0x7f02014c;
	public static final int ra_ic_fg_recent_search_item = 0x7f02014d;
	public static final int ra_ic_fg_speaker_choose_unlock = 0x7f02014e;
	public static final int ra_ic_function_btn_copy_link = 0x7f02014f;
	public static final int ra_ic_function_btn_night_mode = 0x7f020150;
	public static final int ra_ic_function_btn_tip_off = 0x7f020151;
	public static final int ra_ic_guide_site_biquge = 0x7f020152;
	public static final int ra_ic_guide_site_default = 0x7f020153;
	public static final int ra_ic_guide_site_sougou = 0x7f020154;
	public static final int ra_ic_guide_site_tencent = 0x7f020155;
	public static final int ra_ic_guide_site_zhihu = 0x7f020156;
	public static final int ra_ic_head_pic_modify_close = 0x7f020157;
	public static final int ra_ic_head_pic_modify_confirm = 0x7f020158;
	public static final int ra_ic_history_add_to_list = 0x7f020159;
	public static final int ra_ic_history_add_to_list_selected = 0x7f02015a;
	public static final int ra_ic_hot_express_entry = 0x7f02015b;
	public static final int ra_ic_hot_express_entry_play = 0x7f02015c;
	public static final int ra_ic_hot_express_entry_red_hint = 0x7f02015d;
	public static final int ra_ic_lock_screen_setting = 0x7f02015e;
	public static final int ra_ic_lockscreen_backward = 0x7f02015f;
	public static final int ra_ic_lockscreen_default_bg = 0x7f020160;
	public static final int ra_ic_lockscreen_forward = 0x7f020161;
	public static final int ra_ic_lockscreen_slide_hint = 0x7f020162;
	public static final int ra_ic_lyric_page_guide = 0x7f020163;
	public static final int ra_ic_novel_update = 0x7f020164;
	public static final int ra_ic_ocr_cancel = 0x7f020165;
	public static final int ra_ic_ocr_scan_line = 0x7f020166;
	public static final int ra_ic_ocr_take_photo_highlight = 0x7f020167;
	public static final int ra_ic_offline_speaker_download = 0x7f020168;
	public static final int ra_ic_pop_window_category_create = 0x7f020169;
	public static final int ra_ic_pop_window_category_manager = 0x7f02016a;
	public static final int ra_ic_recommend_book_placeholder = 0x7f02016b;
	public static final int ra_ic_search_dark = 0x7f02016c;
	public static final int ra_ic_sensitive_check_result_hint = 0x7f02016d;
	public static final int ra_ic_setting_icon_bind_phone = 0x7f02016e;
	public static final int ra_ic_setting_icon_font_size = 0x7f02016f;
	public static final int ra_ic_share_list_share = 0x7f020170;
	public static final int ra_ic_share_play = 0x7f020171;
	public static final int ra_ic_splash_logo = 0x7f020172;
	public static final int ra_ic_splash_logo_top = 0x7f020173;
	public static final int ra_ic_state_article_edit_hint_close = 0x7f020174;
	public static final int ra_ic_state_back_dark = 0x7f020175;
	public static final int ra_ic_state_back_white = 0x7f020176;
	public static final int ra_ic_state_broadcast_audio_hint = 0x7f020177;
	public static final int ra_ic_state_broadcast_bar_close = 0x7f020178;
	/**
	 * The four numbered little_state entries take 0x179 through 0x17c. With single-digit suffixes
	 * and no more than nine frames, text order equals numeric order, so here the ID does rise by
	 * one per step.
	 */
	public static final int ra_ic_state_broadcast_little_state_1 = 0x7f020179;
	public static final int ra_ic_state_broadcast_little_state_2 = 0x7f02017a;
	public static final int ra_ic_state_broadcast_little_state_3 = 0x7f02017b;
	public static final int ra_ic_state_broadcast_little_state_4 = 0x7f02017c;
	public static final int ra_ic_state_broadcast_pause_nor = 0x7f02017d;
	public static final int ra_ic_state_broadcast_pause_pressed = 0x7f02017e;
	public static final int ra_ic_state_broadcast_play_1 = 0x7f02017f;
	public static final int ra_ic_state_broadcast_play_2 = 0x7f020180;
	public static final int ra_ic_state_broadcast_play_3 = 0x7f020181;
	public static final int ra_ic_state_broadcast_player_nor = 0x7f020182;
	public static final int ra_ic_state_broadcast_player_pressed = 0x7f020183;
	public static final int ra_ic_state_browser_close = 0x7f020184;
	public static final int ra_ic_state_choice = 0x7f020185;
	public static final int ra_ic_state_choice_nor = 0x7f020186;
	public static final int ra_ic_state_commonlistview_loading = 0x7f020187;
	public static final int ra_ic_state_copy_read_close = 0x7f020188;
	public static final int ra_ic_state_copy_read_set = 0x7f020189;
	public static final int ra_ic_state_copy_read_switch_close = 0x7f02018a;
	public static final int ra_ic_state_copy_read_switch_open = 0x7f02018b;
	public static final int ra_ic_state_creative_popup_close = 0x7f02018c;
	/**
	 * In the default_speaker entries, some names have a _detail partner placed right after them
	 * and some do not. Each name must be checked on its own before assuming that a _detail ID
	 * exists.
	 */
	public static final int ra_ic_state_default_speaker_steve = 0x7f02018d;
	public static final int ra_ic_state_default_speaker_steve_detail = 0x7f02018e;
	public static final int ra_ic_state_default_speaker_sunmeng = 0x7f02018f;
	public static final int ra_ic_state_default_speaker_sunmeng_detail = 0x7f020190;
	public static final int ra_ic_state_default_speaker_xiaopei = 0x7f020191;
	public static final int ra_ic_state_default_speaker_xiaoxi = 0x7f020192;
	public static final int ra_ic_state_default_speaker_xiaoxi_detail = 0x7f020193;
	public static final int ra_ic_state_default_speaker_xiaoyuan = 0x7f020194;
	public static final int ra_ic_state_default_speaker_xiaoyuan_detail = 0x7f020195;
	public static final int ra_ic_state_default_speaker_xiaozhang = 0x7f020196;
	public static final int ra_ic_state_default_speaker_xiaozhang_detail = 0x7f020197;
	public static final int ra_ic_state_default_speaker_zhenren = 0x7f020198;
	public static final int ra_ic_state_explorer_back = 0x7f020199;
	public static final int ra_ic_state_explorer_epub = 0x7f02019a;
	public static final int ra_ic_state_explorer_file = 0x7f02019b;
	public static final int ra_ic_state_explorer_folder = 0x7f02019c;
	public static final int ra_ic_state_explorer_list_arrow = 0x7f02019d;
	/**
	 * The dark and white loading variants are adjacent, at 0x19e and 0x19f, because "dark" sorts
	 * before "white". The same ordering places ra_ic_state_back_dark just before
	 * ra_ic_state_back_white at 0x175 and 0x176.
	 */
	public static final int ra_ic_state_loading_dark = 0x7f02019e;
	public static final int ra_ic_state_loading_white = 0x7f02019f;
	public static final int ra_ic_state_lockscreen_broadcast_pause_normal = 0x7f0201a0;
	public static final int ra_ic_state_lockscreen_broadcast_pause_pressed = 0x7f0201a1;
	public static final int ra_ic_state_lockscreen_broadcast_play_normal = 0x7f0201a2;
	public static final int ra_ic_state_lockscreen_broadcast_play_pressed = 0x7f0201a3;
	public static final int ra_ic_state_mainpage_add_arrow = 0x7f0201a4;
	public static final int ra_ic_state_mainpage_add_arrow_blue = 0x7f0201a5;
	public static final int ra_ic_state_mainpage_article_list_empty = 0x7f0201a6;
	public static final int ra_ic_state_mainpage_article_list_net = 0x7f0201a7;
	public static final int ra_ic_state_mainpage_list_add = 0x7f0201a8;
	public static final int ra_ic_state_mainpage_list_album = 0x7f0201a9;
	public static final int ra_ic_state_mainpage_list_camera = 0x7f0201aa;
	public static final int ra_ic_state_mainpage_list_delete = 0x7f0201ab;
	public static final int ra_ic_state_mainpage_list_edit = 0x7f0201ac;
	public static final int ra_ic_state_mainpage_list_quit = 0x7f0201ad;
	public static final int ra_ic_state_mainpage_list_share = 0x7f0201ae;
	public static final int ra_ic_state_mainpage_loading = 0x7f0201af;
	public static final int ra_ic_state_mainpage_novel_default = 0x7f0201b0;
	public static final int ra_ic_state_mainpage_novel_player = 0x7f0201b1;
	public static final int ra_ic_state_mainpage_progressbar = 0x7f0201b2;
	public static final int ra_ic_state_mainpage_progressbar_gray = 0x7f0201b3;
	public static final int ra_ic_state_notification_small = 0x7f0201b4;
	public static final int ra_ic_state_notification_small_icon = 0x7f0201b5;
	public static final int ra_ic_state_personal_default = 0x7f0201b6;
	public static final int ra_ic_state_personal_list_about = 0x7f0201b7;
	public static final int ra_ic_state_personal_list_activity = 0x7f0201b8;
	public static final int ra_ic_state_personal_list_clock = 0x7f0201b9;
	public static final int ra_ic_state_personal_list_copy = 0x7f0201ba;
	public static final int ra_ic_state_personal_list_feedback = 0x7f0201bb;
	public static final int ra_ic_state_personal_list_headset = 0x7f0201bc;
	public static final int ra_ic_state_personal_list_help = 0x7f0201bd;
	public static final int ra_ic_state_personal_list_offline = 0x7f0201be;
	public static final int ra_ic_state_personal_list_push = 0x7f0201bf;
	public static final int ra_ic_state_personal_list_set = 0x7f0201c0;
	public static final int ra_ic_state_personal_list_share = 0x7f0201c1;
	public static final int ra_ic_state_personal_list_shuoming = 0x7f0201c2;
	public static final int ra_ic_state_personalcenter_qq = 0x7f0201c3;
	public static final int ra_ic_state_personalcenter_wechat = 0x7f0201c4;
	public static final int ra_ic_state_personalcenter_weibo = 0x7f0201c5;
	public static final int ra_ic_state_popup_font_size = 0x7f0201c6;
	public static final int ra_ic_state_popup_more = 0x7f0201c7;
	public static final int ra_ic_state_popup_share = 0x7f0201c8;
	public static final int ra_ic_state_popup_time = 0x7f0201c9;
	public static final int ra_ic_state_portrait_choice = 0x7f0201ca;
	public static final int ra_ic_state_portrait_choice_nor = 0x7f0201cb;
	public static final int ra_ic_state_set_font_choice = 0x7f0201cc;
	public static final int ra_ic_state_setting_icon_night_mode = 0x7f0201cd;
	public static final int ra_ic_state_share_arrow = 0x7f0201ce;
	public static final int ra_ic_state_share_arrow_down = 0x7f0201cf;
	public static final int ra_ic_state_share_message = 0x7f0201d0;
	public static final int ra_ic_state_share_qq_friend = 0x7f0201d1;
	public static final int ra_ic_state_share_qq_qzone = 0x7f0201d2;
	public static final int ra_ic_state_share_to_friend = 0x7f0201d3;
	public static final int ra_ic_state_share_to_qzone = 0x7f0201d4;
	public static final int ra_ic_state_share_to_time_line = 0x7f0201d5;
	public static final int ra_ic_state_share_wb = 0x7f0201d6;
	public static final int ra_ic_state_share_wx_friend = 0x7f0201d7;
	public static final int ra_ic_state_share_wx_timeline = 0x7f0201d8;
	public static final int ra_ic_state_sort_articles_flag = 0x7f0201d9;
	public static final int ra_ic_state_speaker_shadow = 0x7f0201da;
	public static final int ra_ic_state_subpage_headset = 0x7f0201db;
	public static final int ra_ic_state_title_back_white = 0x7f0201dc;
	/**
	 * These four image names put the digit directly after "pic" with no separator. They take 0x1dd
	 * through 0x1e0 in numeric order, because each suffix is a single digit.
	 */
	public static final int ra_ic_state_userguide_pic1 = 0x7f0201dd;
	public static final int ra_ic_state_userguide_pic2 = 0x7f0201de;
	public static final int ra_ic_state_userguide_pic3 = 0x7f0201df;
	public static final int ra_ic_state_userguide_pic4 = 0x7f0201e0;
	public static final int ra_ic_sub_entry_more = 0x7f0201e1;
	public static final int ra_ic_sub_entry_user = 0x7f0201e2;
	public static final int ra_ic_subscribe_guide_add_big = 0x7f0201e3;
	public static final int ra_ic_subscribe_guide_add_dark = 0x7f0201e4;
	public static final int ra_ic_subscribe_guide_confirm_big = 0x7f0201e5;
	public static final int ra_ic_title_add = 0x7f0201e6;
	public static final int ra_ic_title_arrow_down = 0x7f0201e7;
	public static final int ra_ic_title_arrow_gray = 0x7f0201e8;
	public static final int ra_ic_title_history = 0x7f0201e9;
	public static final int ra_ic_title_more = 0x7f0201ea;
	public static final int ra_ic_title_more_popup_history = 0x7f0201eb;
	public static final int ra_ic_title_more_popup_manage = 0x7f0201ec;
	public static final int ra_ic_title_search = 0x7f0201ed;
	public static final int ra_ic_title_type = 0x7f0201ee;
	public static final int ra_ic_update_cancel = 0x7f0201ef;
	public static final int ra_ic_user_guide_add_article_close = 0x7f0201f0;
	public static final int ra_ic_user_guide_add_article_hint = 0x7f0201f1;
	public static final int ra_ic_weather_change_city = 0x7f0201f2;
	/**
	 * The weather icon names sort by the condition word, with "cloudy" first at 0x1f3 and
	 * "thunder_shower" last at 0x1fa. ra_ic_weather_change_city, at 0x1f2, sorts before all of
	 * them.
	 */
	public static final int ra_ic_weather_cloudy = 0x7f0201f3;
	public static final int ra_ic_weather_default = 0x7f0201f4;
	public static final int ra_ic_weather_haze = 0x7f0201f5;
	public static final int ra_ic_weather_rain = 0x7f0201f6;
	public static final int ra_ic_weather_sand_storm = 0x7f0201f7;
	public static final int ra_ic_weather_snow = 0x7f0201f8;
	public static final int ra_ic_weather_sunny = 0x7f0201f9;
	public static final int ra_ic_weather_thunder_shower = 0x7f0201fa;
	/**
	 * ra_imageview_ and ra_imgview_ are different prefixes, and every ra_imageview_ name comes
	 * first because 'a' sorts before 'g'. A search for one spelling will not find the entries that
	 * use the other.
	 */
	public static final int ra_imageview_bg_share_article_default = 0x7f0201fb;
	public static final int ra_imageview_bg_splash = 0x7f0201fc;
	public static final int ra_imageview_bg_splash_window_bg = 0x7f0201fd;
	public static final int ra_imgview_fg_empty_article = 0x7f0201fe;
	public static final int ra_imgview_fg_empty_column = 0x7f0201ff;
	public static final int ra_input_box_cursor = 0x7f020200;
	public static final int ra_item_bg_friend_share = 0x7f020201;
	public static final int ra_item_bg_list = 0x7f020202;
	public static final int ra_item_state_article_edit_hint = 0x7f020203;
	public static final int ra_layout_bg_detail_title_bottom = 0x7f020204;
	public static final int ra_layout_bg_detail_title_top = 0x7f020205;
	public static final int ra_layout_bg_loading = 0x7f020206;
	public static final int ra_layout_bg_loading_day_listen = 0x7f020207;
	public static final int ra_layout_bg_loading_dialog = 0x7f020208;
	public static final int ra_layout_bg_state_white = 0x7f020209;
	/**
	 * ra_list_item_bg (0x20a) sorts before ra_listview_scrollbar (0x20b) because '_' sorts before
	 * 'v'. This holds even though "list" and "listview" share their first four letters.
	 */
	public static final int ra_list_item_bg = 0x7f02020a;
	public static final int ra_listview_scrollbar = 0x7f02020b;
	public static final int ra_listview_scrollbar_simple = 0x7f02020c;
	public static final int ra_nick_name_modify_bg = 0x7f02020d;
	public static final int ra_pic_default = 0x7f02020e;
	public static final int ra_pop_bg_add_doc_count = 0x7f02020f;
	public static final int ra_progress_seekbar_bg = 0x7f020210;
	public static final int ra_pullable_scrollbar = 0x7f020211;
	public static final int ra_search_box_bg = 0x7f020212;
	public static final int ra_search_mainpage = 0x7f020213;
	public static final int ra_seekbar_bg_enable = 0x7f020214;
	public static final int ra_seekbar_bg_progress = 0x7f020215;
	public static final int ra_subscribe_guide_item_check_flag = 0x7f020216;
	public static final int ra_subscribe_guide_item_selected = 0x7f020217;
	public static final int ra_subscribe_guide_item_unselected = 0x7f020218;
	public static final int ra_subscribe_guide_text_line = 0x7f020219;
	public static final int ra_subscribe_guide_top_banner = 0x7f02021a;
	public static final int ra_textview_bg_add_article_edit = 0x7f02021b;
	public static final int ra_textview_bg_splash_skip = 0x7f02021c;
	public static final int ra_textview_bg_weather_card = 0x7f02021d;
	public static final int ra_toast_bg_copy_read = 0x7f02021e;
	public static final int ra_view_bg_add_article_web_input = 0x7f02021f;
	public static final int ra_view_bg_broadcast_bar_guide = 0x7f020220;
	public static final int ra_view_bg_column_info_default = 0x7f020221;
	public static final int ra_view_bg_copy_read_source_hint = 0x7f020222;
	public static final int ra_view_ocr_round_corner = 0x7f020223;
	/**
	 * These names lack the ra_ prefix and come after every ra_ name, since 'a' sorts before 'e' in
	 * the second character. Their IDs are 0x224 for default, 0x225 for press and 0x226 for
	 * selector.
	 */
	public static final int retry_btn_default = 0x7f020224;
	public static final int retry_btn_press = 0x7f020225;
	public static final int retry_btn_selector = 0x7f020226;
	/**
	 * Index 0x227 = 551. It sorts after the retry_ names because 's' comes after 'r'.
	 */
	public static final int shadow_left = 0x7f020227;
	public static final int weibosdk_common_shadow_top = 0x7f020228;
	/**
	 * This is the highest ID in the class, with index 0x229 = 553, so the 554 constants fill every
	 * index from 0 to 553 with no gaps. Any constant added by hand must not reuse one of these
	 * values: two names with one value would load the same drawable.
	 */
	public static final int weibosdk_empty_failed = 0x7f020229;
}
