/*
 * Defines attribute identifiers as public static final int constants set from literals, so each is
 * a compile-time constant that javac copies into every class that refers to it. A changed value
 * here reaches those classes only when they are recompiled. The class has no methods and no
 * instance state, and its values sit below those of every other identifier class in this package,
 * starting at 2130771968.
 */
package com.iflytek.readassistant.dependency;

/**
 * Every member is static, so no instance is ever needed. Values rise in declaration order from
 * 2130771968 for drawShadow to 2130772024 for orientation, and no two are equal.
 */
public final class R$attr {
    public static final int drawShadow = 2130771968;
    public static final int enable = 2130771969;
    public static final int enableFontChange = 2130771970;
    public static final int reverse = 2130771971;
    /**
     * dependWidth is 2130771973, two above reverse at 2130771971. That is the only step in this
     * class larger than one.
     */
    public static final int dependWidth = 2130771973;
    public static final int dependencyRatio = 2130771974;
    public static final int scrollRange = 2130771975;
    public static final int scrollThreshold = 2130771976;
    public static final int contentView = 2130771977;
    public static final int centerView = 2130771978;
    public static final int leftDownView = 2130771979;
    public static final int rightUpView = 2130771980;
    public static final int broadcast_state_active = 2130771981;
    public static final int titleName = 2130771982;
    /**
     * The nine ptr_ constants form one unbroken run, 2130771983 through 2130771991.
     */
    public static final int ptr_rotate_ani_time = 2130771983;
    public static final int ptr_header = 2130771984;
    public static final int ptr_content = 2130771985;
    public static final int ptr_resistance = 2130771986;
    public static final int ptr_ratio_of_header_height_to_refresh = 2130771987;
    public static final int ptr_duration_to_close = 2130771988;
    public static final int ptr_duration_to_close_header = 2130771989;
    public static final int ptr_pull_to_fresh = 2130771990;
    public static final int ptr_keep_header_when_refresh = 2130771991;
    public static final int sidebarTextColor = 2130771992;
    public static final int sidebarBackgroundColor = 2130771993;
    public static final int sidebarTextColorChoose = 2130771994;
    public static final int sidebarTextSize = 2130771995;
    public static final int sidebarTextSizeChoose = 2130771996;
    public static final int max_height = 2130771997;
    public static final int max_width = 2130771998;
    public static final int layoutManager = 2130771999;
    public static final int spanCount = 2130772000;
    /**
     * reverseLayout (2130772001) is a separate constant from reverse (2130771971) despite the
     * shared prefix, so the two are never interchangeable.
     */
    public static final int reverseLayout = 2130772001;
    public static final int stackFromEnd = 2130772002;
    public static final int roundColor = 2130772003;
    public static final int roundProgressColor = 2130772004;
    public static final int roundWidth = 2130772005;
    public static final int barTextColor = 2130772006;
    public static final int barTextSize = 2130772007;
    public static final int max = 2130772008;
    public static final int textIsDisplayable = 2130772009;
    public static final int style = 2130772010;
    public static final int name = 2130772011;
    public static final int image = 2130772012;
    public static final int layoutId = 2130772013;
    public static final int ratio = 2130772014;
    public static final int selectedIcon = 2130772015;
    public static final int unselectedIcon = 2130772016;
    public static final int selectedText = 2130772017;
    public static final int unselectedText = 2130772018;
    public static final int padding = 2130772019;
    public static final int imgWidth = 2130772020;
    public static final int imgHeight = 2130772021;
    public static final int textSize = 2130772022;
    public static final int stateTextColor = 2130772023;
    public static final int orientation = 2130772024;
}
