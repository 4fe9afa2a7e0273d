/*
 * Routes the help web page's requests back to the HelpSettingActivity this object was built with.
 */
package com.iflytek.readassistant.biz.settings.help;

/**
 * 常见帮助页对帮助网页请求的处理：反馈打开产品建议页；本页已是帮助页，打开帮助不做处理
 */
final class HelpCallbackImpl implements HelpHandler {
    final HelpSettingActivity activity;

    HelpCallbackImpl(HelpSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void openFeedback() {
        HelpSettingActivity.openProductSuggest(activity);
    }

    @Override
    public final void openHelp() {
    }
}
