/*
 * Maps a SettingItemType to a new row view. Each call builds a fresh instance for the given
 * context, through one switch case per supported type. Callers get null for a null type or for a
 * type with no case, and must check for it, as OtherSetActivity does.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

/** 
 * 工厂模式快速创建设置项视图
 * 
 */
public final class SettingViewFactory {
    /**
     * 创建视图
     * 
     * @param settingType    设置类型
     * @param context        上下文
     */
    public static AbsSettingItemView create(Context context, SettingItemType settingType) {
        // Starts as null, so both the null-type path and the default path return null.
        AbsSettingItemView settingView = null;
        if (null != settingType) {
            // DEFAULT, CUSTOM_SERVICE, AGREEMENT_SERVICE and AGREEMENT_PRIVACY have no case here.
            // Asking for them returns null, even though the last three have row classes in this
            // package that can be constructed directly.
            switch (settingType) {
                case VERSION_UPDATE:
                    // This row hides its own divider in its constructor and asks for a 10dp top
                    // gap, so the list also hides the divider above it.
                    settingView = new VersionCheckSettingView(context);
                    break;
                case SUGGESTION_SETTING:
                    settingView = new SuggestionSettingView(context);
                    break;
                case COPY_READ:
                    settingView = new CopyReadSettingView(context);
                    break;
                case COUNT_DOWN:
                    settingView = new CountDownSettingView(context);
                    break;
                case SHARE_APP:
                    settingView = new ShareAppSettingView(context);
                    break;
                case OFFLINE_MODE:
                    settingView = new OfflineSettingView(context);
                    break;
                case HEADSET_CONTROL:
                    settingView = new HeadsetSettingView(context);
                    break;
                case LOGIN:
                    settingView = new LoginSettingItemView(context);
                    break;
                case ABOUT:
                    // The ABOUT row requests a 10dp top margin, which opens a gap and hides the
                    // previous row's divider in OtherSetActivity.
                    settingView = new AboutSettingView(context);
                    break;
                case OTHER_SET:
                    // 其他设置
                    settingView = new OtherSettingView(context);
                    break;
                case PUSH_HISTORY:
                    // 推送历史 
                    settingView = new PushHistorySettingView(context);
                    break;
                case CURRENT_ACTIVITY:
                    // 当前活动
                    settingView = new CurrentActivitySettingView(context);
                    break;
                case HELP:
                    // 帮助
                    settingView = new HelpSettingView(context);
                    break;
                case NIGHT_MODE:
                    // 夜间模式
                    settingView = new NightModeSettingView(context);
                    break;
                case FONT_SIZE:
                    // 字号大小
                    settingView = new FontSizeSettingView(context);
                    break;
                case BIND_PHONE:
                    // 绑定手机
                    settingView = new BindPhoneSettingView(context);
                    break;
                case LOCK_SCREEN:
                    settingView = new LockScreenSettingView(context);
                    break;
                default:
                    break;
            }
        }
        // A single return covers every path. Nothing is cached, so two calls with the same type
        // give two separate views.
        return settingView;
    }
}
