/*
 * Holds style identifiers as compile-time int constants; Animation_Activity, at 2131427328, is the
 * lowest, though it is declared second.
 */
package com.iflytek.readassistant.dependency;

public final class R$style {
    public static final int Transparent_activity = 2131427344;
    public static final int Animation_Activity = 2131427328;
    public static final int statusbartitle = 2131427346;
    public static final int BaseDialog = 2131427329;
    public static final int SlideRightAnimation = 2131427341;
    public static final int BottomDialogAnimation = 2131427330;
}
