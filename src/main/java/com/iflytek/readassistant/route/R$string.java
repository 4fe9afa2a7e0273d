/*
 * Holds one string identifier, app_name, for code in this package.
 */
package com.iflytek.readassistant.route;

public final class R$string {
    public static final int app_name = 2131361811;

}
