/*
 * Attribute identifiers equal to entries 2 to 5 of the RecyclerView table in the dependency
 * package.
 */
package com.iflytek.readassistant.route;

public final class R$attr {
    public static final int stackFromEnd = 2130772002;
    public static final int spanCount = 2130772000;
    public final static int reverseLayout = 2130772001;

    public static final int layoutManager = 2130771999;
}
