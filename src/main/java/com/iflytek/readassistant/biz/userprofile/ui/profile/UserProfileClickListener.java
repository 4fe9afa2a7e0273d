/*
 * Routes taps on the profile screen's avatar row, nickname row and logout button to the matching
 * presenter call, and records an operation event for each. Taps on other view ids do nothing.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;

final class UserProfileClickListener implements View.OnClickListener {

    final UserProfileActivity activity;

    UserProfileClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each branch first calls the presenter, passing the activity as the Context where a
            // dialog or screen is opened. It then records the event code paired with that branch.
            case R.id.layout_user_profile_pic:
                activity.presenter.showAvatarPicker(activity);
                DataStatisticsHelper.recordOpEvent("FT04022");
                break;
            case R.id.layout_nick_name:
                activity.presenter.editNickName(activity);
                DataStatisticsHelper.recordOpEvent("FT04023");
                break;
            case R.id.btn_logout:
                activity.presenter.confirmLogout();
                DataStatisticsHelper.recordOpEvent("FT04024");
                break;
            default:
                break;
        }
    }
}
