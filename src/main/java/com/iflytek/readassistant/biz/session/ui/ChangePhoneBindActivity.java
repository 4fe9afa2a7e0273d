/*
 * Shows the phone number bound to the logged-in user and offers a button to change the binding.
 * The number is read from LoginManager when the screen is created. It is read again whenever a
 * LoginStateEvent with state 0 arrives on the SESSION channel, which getEventChannels subscribes
 * to.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.session.user.LoginStateEvent;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.core.util.display.DimensionUtils;

public class ChangePhoneBindActivity extends BaseActivity {

    private PageTitleView titleView;

    private TextView phoneNumText;

    private LinearLayout changeBindButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_change_phone_bind);

        titleView = (PageTitleView) findViewById(R.id.fl_page_title_view);
        phoneNumText = (TextView) findViewById(R.id.phone_num);
        changeBindButton = (LinearLayout) findViewById(R.id.change_phone_bind_btn);

        titleView.setTitleRes(R.string.bind_phone)
                 .setTitleSize(17.0F)
                 .setLeftIconPadding(DimensionUtils.dp2px(this, 15d), DimensionUtils.dp2px(this, 15d));

        // If no user is logged in, the text view keeps whatever its layout defines.
        showBoundPhone();

        // The listener gets this activity so it can act on the screen.
        changeBindButton.setOnClickListener(new ChangeBindClickListener(this));

    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected final int[] getEventChannels() {
        return new int[]{EventBusChannel.SESSION};
    }

    private void showBoundPhone() {
        UserInfo user = LoginManager.getInstance().getUserInfo();
        if (user != null) {
            String phone = user.getPhone();
            phoneNumText.setText(phone);
        }
    }

    /**
     * Only a LoginStateEvent with state 0 refreshes the number. Any other state or event type is
     * ignored, so the last shown number remains.
     */
    @Override
    public void onEventMainThread(RouteEvent event) {
        if (event instanceof LoginStateEvent) {
            if (((LoginStateEvent) event).getState() == 0) {
                showBoundPhone();
            }
        }
    }
}
