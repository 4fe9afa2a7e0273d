/*
 * Top settings row showing the user's avatar, nickname and total listening time, or a login prompt
 * when the session is anonymous. initView inflates the layout and wires the click handler, and
 * refreshUserInfo fills the views from LoginManager and ListenRecordManager. The refresh runs once
 * at construction. It runs again on login, session or login-state events received on the LOGIN
 * channel while the row is attached.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.biz.session.user.LoginChangedEvent;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.session.user.LoginSession;
import com.iflytek.readassistant.biz.session.user.LoginStateEvent;
import com.iflytek.readassistant.biz.session.user.model.ListenRecord;
import com.iflytek.readassistant.biz.session.userdata.ListenRecordManager;
import com.iflytek.readassistant.biz.session.userdata.SessionChangedEvent;
import com.iflytek.readassistant.biz.userprofile.utils.UserProfileHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.common.glidewrapper.AvatarTransformation;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.common.StringUtils;

public final class LoginSettingItemView extends AbsSettingItemView {
    private LinearLayout contentLayout;
    private TextView nameTextView;
    private ShadowImageView iconImageView;
    private TextView hintTextView;
    private LoginSession loginSession = LoginManager.getInstance();
    /**
     * Listening time in milliseconds from the latest record; it is reset to -1 on every refresh
     * before the record is read.
     */
    private long listenTime;

    public LoginSettingItemView(Context context) {
        super(context);
        // refreshUserInfo dereferences the views assigned in initView, so initView must already
        // have run when this line executes.
        refreshUserInfo();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.register(this, EventBusChannel.LOGIN);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this, EventBusChannel.LOGIN);
    }

    @Override
    protected final void initView(Context context) {
        LayoutInflater from = LayoutInflater.from(context);
        int i = R.layout.ra_view_login_setting_item;
        from.inflate(i, this);
        contentLayout = (LinearLayout) findViewById(R.id.login_setting_item_user_part);
        nameTextView = (TextView) findViewById(R.id.login_setting_item_name_textview);
        iconImageView = (ShadowImageView) findViewById(R.id.login_setting_item_icon_imageview);
        hintTextView = (TextView) findViewById(R.id.login_setting_item_hint_textview);
        // Only the user part of the row is clickable, not the whole row.
        contentLayout.setOnClickListener(new LoginClickListener(this, context));
    }

    private void refreshUserInfo() {
        String figureUrl;

        // Anonymous session: prompt to log in and hide the listening-time hint.
        if (loginSession.isAnonymous()) {
            nameTextView.setText("点击登录");
            hintTextView.setVisibility(View.GONE);
        } else {
            UserInfo userInfo = loginSession.getUserInfo();
            // A signed-in session without user info leaves the views as they were and also skips
            // the avatar update below.
            if (null == userInfo) {
                return;
            }
            hintTextView.setVisibility(View.VISIBLE);
            nameTextView.setText(userInfo.getNickName());
            // The reset keeps a value from an earlier refresh from surviving when no record exists
            // now.
            listenTime = -1L;
            ListenRecord latestRecord = ListenRecordManager.getInstance().getRecord();
            if (latestRecord != null) {
                listenTime = latestRecord.getListenTime();
            }
            TextView textView = hintTextView;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("累计收听");
            // Converts to whole seconds; integer division truncates, so for example 999 ms becomes
            // 0.
            long j = listenTime / 1000;
            // Hours are j / 3600 and minutes are (j % 3600) / 60, each zero-padded when below 10,
            // and seconds are dropped. For example 3,725,000 ms gives j = 3725, hours 1 and
            // minutes 2, shown as 01时02分, while j = 36000 gives 10时00分.
            stringBuilder.append(j < 0 ? "--时--分" : new StringBuilder().append(((j / 3600) >= 10 ? Long.valueOf(j / 3600) : "0" + j / 3600) + "时").append(((j % 3600) / 60 >= 10 ? Long.valueOf((j % 3600) / 60) : "0" + (j % 3600) / 60) + "分").toString());
            textView.setText(stringBuilder.toString());
        }
        if (loginSession.isAnonymous()) {
            SkinHelper.with(iconImageView).setAttr("src", R.drawable.ra_ic_state_personal_default).apply(false);
        } else {
            UserInfo userInfo2 = loginSession.getUserInfo();
            if (userInfo2 != null) {
                figureUrl = userInfo2.getFigureUrl();
                // An empty remote URL with a local avatar file loads the file with memory and disk
                // caching off, so a replaced file is read again instead of being served from
                // cache.
                if (StringUtils.isEmpty(figureUrl) && UserProfileHelper.hasLocalAvatar()) {
                    Glide.with(getContext()).
                            load(UserProfileHelper.getLocalAvatarPath()).
                            dontAnimate().
                            skipMemoryCache(true).
                            diskCacheStrategy(DiskCacheStrategy.NONE).
                            placeholder(R.drawable.ra_ic_state_personal_default).
                            error(R.drawable.ra_ic_state_personal_default).
                            transform(new AvatarTransformation(getContext())).
                            into(iconImageView);
                } else {
                    // Otherwise the remote URL is loaded through the wrapper, with the default
                    // image shown while loading and on error.
                    GlideRequestHelper.wrap(Glide.with(getContext())).
                            load(figureUrl).
                            dontAnimate().
                            placeholder(R.drawable.ra_ic_state_personal_default).
                            error(R.drawable.ra_ic_state_personal_default).
                            transform(new AvatarTransformation(getContext())).
                            into(iconImageView);
                }
            }
        }
    }

    /**
     * The event bus calls this on the main thread. All three event types trigger the same full
     * refresh, and null or other events are ignored.
     */
    public final void onEventMainThread(RouteEvent routeEvent) {
        if (routeEvent != null) {
            if (routeEvent instanceof LoginChangedEvent) {
                refreshUserInfo();
            } else if (routeEvent instanceof SessionChangedEvent) {
                refreshUserInfo();
            } else if (routeEvent instanceof LoginStateEvent) {
                refreshUserInfo();
            }
        }
    }

    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.LOGIN;
    }
}
