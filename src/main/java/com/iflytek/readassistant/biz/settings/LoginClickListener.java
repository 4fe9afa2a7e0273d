/*
 * Click handler for the user part of the login row. It records a statistic, then sends an
 * anonymous user to login, with LoginSuccessCallback run on success. A signed-in user is sent to
 * the profile screen, reached through the router service.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.userprofile.UserProfileRouter;

final class LoginClickListener implements View.OnClickListener {
    final LoginSettingItemView settingView;
    final Context context;

    LoginClickListener(LoginSettingItemView settingView, Context context) {
        this.settingView = settingView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        DataStatisticsHelper.recordOpEvent("FT04002");
        if (LoginManager.getInstance().isAnonymous()) {
            // The callback keeps this listener so that after login it can reach both the context
            // and the row.
            LoginManager.getInstance().requireLogin(context, new LoginSuccessCallback(this));
        } else {
            ((UserProfileRouter) Router.getService(UserProfileRouter.class)).startUserProfileActivity(settingView.context);
        }
    }
}
