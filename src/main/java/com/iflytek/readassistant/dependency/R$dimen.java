/*
 * Holds dimension identifiers as inlined int constants in alphabetical value order:
 * xlistview_loading_height, at 2131099692, precedes xlistview_other_tip_height, at 2131099693,
 * though it is declared after it.
 */
package com.iflytek.readassistant.dependency;

public final class R$dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099664;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131099665;
    public static final int item_touch_helper_swipe_escape_velocity = 2131099666;
    public static final int common_margin_left_right = 2131099661;
    public static final int common_text_size_title = 2131099662;
    public static final int xlistview_other_tip_height = 2131099693;
    public static final int xlistview_loading_height = 2131099692;
}
