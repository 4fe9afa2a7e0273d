/*
 * Two view identifiers; item_touch_helper_previous_elevation matches the value used in route and
 * speechlib.
 */
package com.iflytek.skin_loader_lib;

public final class R$id {

    public static final int item_touch_helper_previous_elevation = 2131296259;
    public static final int tag_skin_attr = 2131296269;
}
