/*
 * Shows the user's avatar and name on the profile screen, with rows for changing each one and a
 * logout button. onCreate attaches one UserProfileClickListener to the three views and builds a
 * UserProfilePresenter. The presenter's register call then either fills the screen through
 * onResult or ends it through closePage. Camera and gallery results come back through
 * onActivityResult, which forwards them to the presenter with this activity as the context.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.biz.userprofile.model.profile.UserProfileModelImpl;
import com.iflytek.readassistant.biz.userprofile.utils.UserProfileHelper;
import com.iflytek.readassistant.biz.userprofile.presenter.UserProfilePresenter;
import com.iflytek.readassistant.biz.userprofile.presenter.UserProfilePresenterContract;
import com.iflytek.readassistant.dependency.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.dependency.base.event.BaseEvent;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.common.glidewrapper.AvatarTransformation;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.util.display.DimensionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

public class UserProfileActivity extends BaseActivity implements UserProfileView{

    private ImageView avatarView;
    private TextView nickNameView;
    private Button logoutButton;
    private View itemView;
    private PageTitleView titleView;

    private View.OnClickListener clickListener = new UserProfileClickListener(this);
    /**
     * Package-visible so UserProfileClickListener can call it. It is set to null in onDestroy.
     */
    UserProfilePresenterContract presenter;


    @Override
    public void setPresenter(BaseEvent presenter){
        this.presenter = (UserProfilePresenterContract) presenter;
    }

    @Override
    public void onResult(Object result) {
        UserInfo userInfo = (UserInfo) result;
        // A null result is ignored and leaves the views as they were.
        if (null != userInfo) {
            String avatarUrl = userInfo.getFigureUrl();
            // The local avatar file is used only when the server URL is empty and a local file
            // exists. Otherwise avatarUrl is loaded, even when it is empty.
            if (StringUtils.isEmpty(avatarUrl) && UserProfileHelper.hasLocalAvatar()){
                // Memory and disk caching are turned off for the local file, so a file rewritten
                // at the same path is decoded fresh each time.
                Glide.with(this).load(UserProfileHelper.getLocalAvatarPath())
                        .dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.ra_ic_state_personal_default)
                        .error(R.drawable.ra_ic_state_personal_default)
                        .transform(new BitmapTransformation[]{new AvatarTransformation(this)}).into(avatarView);
            } else {
                GlideRequestHelper.wrap(Glide.with(this)).load(avatarUrl)
                        .dontAnimate()
                        .placeholder(R.drawable.ra_ic_state_personal_default)
                        .error(R.drawable.ra_ic_state_personal_default)
                        .transform(new BitmapTransformation[]{new AvatarTransformation(this)}).into(avatarView);
            }
            String nickName = userInfo.getNickName();// 昵称
            // Falls back to the user name when the nickname is empty. For example, nickname ""
            // with user name "abc" shows "abc".
            String nameForShow = StringUtils.isEmpty(nickName) ?
                    userInfo.getUserName() : nickName;
            nickNameView.setText(nameForShow);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_user_profile);

        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        titleView.setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0)).setTitleSize(17.0f);

        avatarView = (ImageView) findViewById(R.id.imgview_user_profile_pic);
        // itemView is reused. It holds the avatar row first and then the nickname row, and each
        // row gets the shared listener before the field is reassigned.
        itemView = findViewById(R.id.layout_user_profile_pic);
        itemView.setOnClickListener(clickListener);

        itemView = findViewById(R.id.layout_nick_name);
        itemView.setOnClickListener(clickListener);
        nickNameView = (TextView) findViewById(R.id.ra_nick_name_setting_item_name);

        logoutButton = (Button) findViewById(R.id.btn_logout);
        logoutButton.setOnClickListener(clickListener);

        // The model and view must be attached before register, because register refreshes the
        // profile immediately and may close this page if no user is logged in.
        presenter = new UserProfilePresenter();
        presenter.setModel(new UserProfileModelImpl());
        presenter.attachView((UserProfileView) this);
        presenter.register();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onPageReady() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter from the event bus and then drops the reference.
        if (presenter != null){
            presenter.unregisterEvents();
            presenter = null;
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showLogoutDialog() {
        // The dialog's button result goes to LogoutConfirmListener. confirmLogout opens this
        // dialog only after its network check has passed.
        new AlertDialogBuilder().setMessage("确定退出当前账号吗？")
                .setNegativeText("取消").setPositiveText("确定")
                .build().setListener(new LogoutConfirmListener(this))
                .show(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter acts only on request codes 1 (camera) and 100 (album) with RESULT_OK, and
        // ignores any other code.
        presenter.onActivityResult(this, requestCode, resultCode, data);
    }
}
