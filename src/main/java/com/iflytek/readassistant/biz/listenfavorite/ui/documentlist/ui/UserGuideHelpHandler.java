/*
 * Both HelpHandler callbacks delegate to UserGuideActivity.startHelpSettingActivity with the
 * owning activity, so changing the target screen means changing that one static method.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui;

import com.iflytek.readassistant.biz.settings.help.HelpHandler;

/**
 * 新手引导网页的请求：反馈和帮助都打开常见帮助页
 */
final class UserGuideHelpHandler implements HelpHandler {
    private final UserGuideActivity activity;

    UserGuideHelpHandler(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openFeedback() {
        UserGuideActivity.startHelpSettingActivity(activity);
    }

    @Override
    public void openHelp() {
        UserGuideActivity.startHelpSettingActivity(activity);
    }
}
