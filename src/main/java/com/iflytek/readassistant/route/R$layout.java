/*
 * One layout identifier, equal to webo_web_layout in speechlib and thirdparty.
 */
package com.iflytek.readassistant.route;

public final class R$layout {
    public static final int webo_web_layout = 2130903300;

}
