/*
 * Holds color identifiers as int constants with literal values, which Java inlines into referring
 * classes at compile time. The 82 values fill 2131230720 to 2131230801 with no gaps and no
 * repeats. They follow the alphabetical order of the field names rather than the order of
 * declaration, so a field's place in this file says nothing about its value. Any added constant
 * needs a value outside this span to stay distinct.
 */
package com.iflytek.readassistant.dependency;

/**
 * Only static constants live here; the type carries no instance data.
 */
public final class R$color {
    /**
     * hint_background, hint_background_pressed and hint_text_color take 2131230763 to 2131230765.
     * They are consecutive because their names sort next to each other.
     */
    public static final int hint_background = 2131230763;
    public static final int hint_background_pressed = 2131230764;
    public static final int hint_text_color = 2131230765;
    /**
     * The white-notification color is 2131230784, one above the dark-notification color at
     * 2131230783 on the next line, because for_dark sorts before for_white.
     */
    public static final int ra_notification_title_text_color_for_white_notification = 2131230784;
    public static final int ra_notification_title_text_color_for_dark_notification = 2131230783;
    public static final int ra_broadcast_indicator_unselected = 2131230766;
    public static final int detail_page_bottom_action_bg = 2131230747;
    public static final int ra_green_transparent = 2131230782;
    public static final int ra_color_title = 2131230778;
    public static final int channel_disabled_text_color = 2131230727;
    public static final int ra_color_main_press = 2131230776;
    public static final int ra_color_warning_red_press = 2131230780;
    /**
     * black_1c1c1d is 2131230721, one above black_151516 at 2131230720, which is the lowest value
     * here. Comparing the suffixes character by character, '5' sorts before 'c', so black_151516
     * gets the smaller number.
     */
    public static final int black_1c1c1d = 2131230721;
    public static final int document_tab_text_color_normal = 2131230749;
    public static final int document_tab_text_color_selected = 2131230750;
    public static final int document_tab_indicator_color = 2131230748;
    public static final int blue_bbd1ea = 2131230724;
    public static final int blue_b452bcfd = 2131230723;
    public static final int transparent = 2131230793;
    public static final int translucent_white_66 = 2131230789;
    public static final int ra_color_yellow = 2131230781;
    public static final int black_151516 = 2131230720;
    public static final int black_39393b = 2131230722;
    public static final int city_change_item_bg = 2131230728;
    /**
     * yellow_faf4e2 holds 2131230801, the highest value in this class.
     */
    public static final int yellow_faf4e2 = 2131230801;
    public static final int gray_e9e9f3 = 2131230758;
    public static final int gray_f9f9f9 = 2131230760;
    public static final int gray_f6f7f8 = 2131230759;
    public static final int gray_e6e6ea = 2131230756;
    public static final int ra_color_gray_background = 2131230773;
    public static final int gray_bec0c2 = 2131230754;
    public static final int gray_bcbdc3 = 2131230753;
    public static final int ra_color_gray_dark_background = 2131230774;
    public static final int ra_color_activity_bg = 2131230768;
    public static final int yellow_f2cca5 = 2131230799;
    /**
     * ra_color_main is 2131230775 and ra_color_main_press is 2131230776; the pressed name extends
     * the base name, so it sorts and numbers directly after it.
     */
    public static final int ra_color_main = 2131230775;
    public static final int gray_5c7490 = 2131230751;
    /**
     * ra_color_warning_red (2131230779) and ra_color_warning_red_press (2131230780) pair up the
     * same way as the main color and its pressed variant.
     */
    public static final int ra_color_warning_red = 2131230779;
    public static final int blue_cce4ff = 2131230725;
    public static final int translucent_white_c0 = 2131230791;
    public static final int yellow_f4f6fb = 2131230800;
    public static final int color_title_bg = 2131230741;
    public static final int color_white_bg = 2131230745;
    public static final int color_white_text = 2131230746;
    public static final int vision_dialog_update_start_color = 2131230795;
    public static final int vision_dialog_update_end_color = 2131230794;
    public static final int green_00ff00 = 2131230762;
    public static final int gray_5f6e8f = 2131230752;
    public static final int translucent_white_cc = 2131230792;
    public static final int gray_c5d3e7 = 2131230755;
    public static final int color_gray_bg = 2131230732;
    public static final int color_scroll_bar = 2131230739;
    public static final int color_gray_border_block_white_bg = 2131230734;
    public static final int translucent_white_b3 = 2131230790;
    public static final int color_translucent_white_text_color = 2131230743;
    public static final int share_channel_item_bg = 2131230787;
    public static final int gray_ffceecff = 2131230761;
    public static final int gray_e6e8e9 = 2131230757;
    public static final int color_black_shadow = 2131230730;
    public static final int color_gray_white_bg_press = 2131230735;
    public static final int color_toast_bg = 2131230742;
    public static final int translucent_white_4c = 2131230788;
    public static final int weather_card_title_bg = 2131230797;
    public static final int weather_card_white_text = 2131230798;
    public static final int weather_card_divider_light = 2131230796;
    public static final int color_black_bg = 2131230729;
    public static final int color_gray_block = 2131230733;
    public static final int ra_ocr_float_bg = 2131230785;
    public static final int ra_ocr_title_divider = 2131230786;
    public static final int ra_color_content = 2131230769;
    public static final int ra_color_accent_main = 2131230767;
    public static final int ra_color_non_focusable = 2131230777;
    public static final int color_home_menu_bg = 2131230736;
    /**
     * color_night_shadow and color_night_shadow_translucent are 2131230737 and 2131230738,
     * adjacent for the same prefix reason.
     */
    public static final int color_night_shadow = 2131230737;
    public static final int color_night_shadow_translucent = 2131230738;
    public static final int color_statusbar_bg = 2131230740;
    public static final int ra_color_divider_light = 2131230772;
    public static final int ra_color_divider_dark = 2131230771;
    public static final int broadcast_control_area_bg = 2131230726;
    public static final int color_file_cover_title = 2131230731;
    public static final int ra_color_content_supplement = 2131230770;
    /**
     * color_webview_black is 2131230744, between color_translucent_white_text_color at 2131230743
     * and color_white_bg at 2131230745, even though it is declared last.
     */
    public static final int color_webview_black = 2131230744;
}
