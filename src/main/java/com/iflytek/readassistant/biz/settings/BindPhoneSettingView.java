/*
 * Settings row that shows whether the logged-in user has a phone number bound and, on click, opens
 * either the bind screen or the change-binding screen. The hint is computed once in the
 * constructor and again for each login-state event with state 0 received on the LOGIN channel. The
 * row subscribes to that channel only between window attach and detach, so events that arrive
 * while it is detached do not update the hint.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.session.user.LoginStateEvent;
import com.iflytek.readassistant.biz.session.ui.BindPhoneActivity;
import com.iflytek.readassistant.biz.session.ui.ChangePhoneBindActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.core.util.display.DimensionUtils;

public final class BindPhoneSettingView extends CommonSettingView {

	public BindPhoneSettingView(Context context) {
		super(context);
		updateBindStatus();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBusHelper.register(this, EventBusChannel.LOGIN);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusHelper.unregister(this, EventBusChannel.LOGIN);
	}

	/**
	 * Only a LoginStateEvent whose state is 0 refreshes the hint; other states and other route
	 * events are ignored.
	 */
	public void onEventMainThread(RouteEvent event) {
		if (event instanceof LoginStateEvent) {
			if (((LoginStateEvent) event).getState() == 0) {
				updateBindStatus();
			}
		}
	}

	/**
	 * An empty or null phone counts as unbound; with no user info the hint is left as it was.
	 */
	private void updateBindStatus() {
		UserInfo userInfo = LoginManager.getInstance().getUserInfo();
		if (userInfo != null) {
			if (TextUtils.isEmpty(userInfo.getPhone())) {
				setHint("未绑定");
			} else {
				setHint("已绑定");
			}
		}
	}

	@Override
	protected int getIconResId() {
		return R.drawable.ra_ic_setting_icon_bind_phone;
	}

	@Override
	protected String getTitle() {
		return getContext().getString(R.string.bind_phone);
	}

	@Override
	protected SettingItemType getSettingType() {
		return SettingItemType.BIND_PHONE;
	}

	@Override
	protected void onItemClick() {
		UserInfo userInfo = LoginManager.getInstance().getUserInfo();
		// With no user info the click does nothing.
		if (userInfo != null) {
			if (TextUtils.isEmpty(userInfo.getPhone())) {
				ActivityLauncher.startActivityWithIntent(this.context,
						new Intent(this.context, BindPhoneActivity.class));
			} else {
				ActivityLauncher.startActivityWithIntent(
						this.context, new Intent(this.context, ChangePhoneBindActivity.class));
			}
		}
	}

	@Override
	public int getTopMargin() {
		// A 10 dp top margin makes SettingsFragment put a gap above this row and hide the previous
		// row's divider.
		return DimensionUtils.dp2px(context, 10);
	}
}
