/*
 * Lookup table from SettingItemType ordinal to a case number, running from 1 for
 * SUGGESTION_SETTING up to 17 for LOCK_SCREEN. It is filled once by the static initializer when
 * the class is first used. Types that are not listed keep 0, the default value in a new int array.
 */
package com.iflytek.readassistant.biz.settings;

/**
 * Sized by values().length so every ordinal is a valid index; for example, the slot at
 * BIND_PHONE.ordinal() holds 16.
 */
final class SettingTypeSwitchMap {
    // 设置项类型到 switch 分支序号的映射
    static final int[] SWITCH_MAP = new int[SettingItemType.values().length];

    static {
        // Each entry sits in its own try block, so a NoSuchFieldError for one constant leaves its
        // slot at 0 while the rest are still filled.
        try {
            SWITCH_MAP[SettingItemType.SUGGESTION_SETTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.VERSION_UPDATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.SHARE_APP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.COPY_READ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.HEADSET_CONTROL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.OFFLINE_MODE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.COUNT_DOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.LOGIN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.ABOUT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.OTHER_SET.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.PUSH_HISTORY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.CURRENT_ACTIVITY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.HELP.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.NIGHT_MODE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.FONT_SIZE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[SettingItemType.BIND_PHONE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // Seventeen types are mapped here; any other type reads 0.
            SWITCH_MAP[SettingItemType.LOCK_SCREEN.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
