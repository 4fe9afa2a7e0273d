/*
 * Dimension identifiers that match the route and skin_loader_lib values name for name.
 */
package com.iflytek.speechlib;

public final class R$dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099664;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131099665;
    public static final int item_touch_helper_swipe_escape_velocity = 2131099666;
}
