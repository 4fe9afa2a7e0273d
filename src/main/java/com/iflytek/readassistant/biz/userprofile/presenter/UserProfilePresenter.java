/*
 * Drives the user profile screen by loading user info from the model into the view, closing the
 * page when the model has no user, and refreshing again on login events from the USER event bus
 * channel. It also runs avatar changes. showAvatarPicker opens a two-item menu whose listener
 * starts a permission chain, those callbacks launch the camera (request 1) or the gallery (request
 * 100), and onActivityResult turns the returned image into a file path for the crop screen.
 * register reads the model and the view at once, so both must be attached first, and
 * unregisterEvents undoes its bus registration.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.session.user.LoginChangedEvent;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.session.user.LoginStateEvent;
import com.iflytek.readassistant.biz.userprofile.model.profile.UserProfileModel;
import com.iflytek.readassistant.biz.userprofile.utils.UserProfileHelper;
import com.iflytek.readassistant.biz.userprofile.ui.profile.HeadPictureModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.profile.NickNameModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileView;
import com.iflytek.readassistant.dependency.dialog.ItemMenuDialog;
import com.iflytek.readassistant.dependency.dialog.MenuItemFilter;
import com.iflytek.readassistant.dependency.dialog.MenuItemInfo;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.UiComponent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息通用presenter
 */
public final class UserProfilePresenter extends BasePresenter implements UserProfilePresenterContract {

    private static final String TAG = "UserProfilePresenter";

    @Override
    protected UiComponent createView() {
        return new UserProfileUiFactory();
    }

    @Override
    public void register() {
        // refreshProfile reads the model and the view right away, so setModel and attachView must
        // already have been called.
        EventBusHelper.register(this, EventBusChannel.USER);
        refreshProfile();
    }

    @Override
    public void confirmLogout() {
        // Logout needs a network. When the network is down only a toast is shown, and the
        // confirmation dialog never opens.
        if (!NetworkUtils.isNetworkAvailable()){
            ((UserProfileView)getView()).showToast("网络未连接");
        } else {
            ((UserProfileView)getView()).showLogoutDialog();
        }
    }

    @Override
    public void logout() {
        ((UserProfileModel)model).logout();
    }

    @Override
    public void editNickName(Context context) {
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        // With no logged-in user the nickname screen is not opened. Otherwise the current nickname
        // is passed under the key "name", which NickNameModifyActivity reads to prefill its input.
        if (userInfo == null) {
            ((UserProfileView)getView()).showToast("登录后才能修改昵称");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("name", userInfo.getNickName());
        ActivityLauncher.startActivity(context, NickNameModifyActivity.class, bundle);
    }

    @Override
    public void showAvatarPicker(Context context) {
        List<MenuItemInfo> avatarList = new ArrayList<>();
        MenuItemInfo photo = new MenuItemInfo("拍照", R.drawable.ra_ic_state_mainpage_list_camera);
        MenuItemInfo album = new MenuItemInfo("从手机相册中选择",
                R.drawable.ra_ic_state_mainpage_list_album);
        avatarList.add(photo);
        avatarList.add(album);
        // The filtered list goes to the dialog, and AvatarSourceListener maps position 0 to photo
        // and every other position to album. The order of photo first, then album, therefore
        // matters.
        List dialogItemList = MenuItemFilter
                .filter(context, avatarList);
        ItemMenuDialog dialog = new ItemMenuDialog(context, dialogItemList);
        dialog.setOnItemClickListener(new AvatarSourceListener(this, context));
        dialog.show();
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        String avatarPath = null;
        // A camera result ignores the intent data and rebuilds the path with
        // createCameraImagePath. That path has to match the file the camera wrote to.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            avatarPath = UserProfileHelper.createCameraImagePath();
            openHeadPictureModify(context, avatarPath);
        }
        // For a gallery result, the picked Uri is resolved to a file path through the MediaStore
        // DATA column. If the column gives null, the Uri's own path is used instead.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            // 选择的图片的Uri
            Uri selectedImageUri;
            try {
                selectedImageUri = data.getData();
                String[] filePathColumns = { MediaStore.Images.Media.DATA };
                Cursor c = context.getContentResolver().query(selectedImageUri, filePathColumns,
                        null, null, null);
                // A null cursor leaves avatarPath null, so the code falls through to the Uri path.
                // An empty cursor or a missing column (index -1) makes getString throw inside the
                // try, which ends in the failure toast.
                if (c != null) {
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    avatarPath = c.getString(columnIndex);
                    c.close();
                }
                if (null == avatarPath) {
                    avatarPath = selectedImageUri.getPath();
                }
            } catch (Exception e) {
                // Any exception during the lookup is logged, shown as a toast, and returns without
                // opening the crop screen.
                Logger.e(TAG, "onActivityResult()| error happened", e);
                ((UserProfileView)getView()).showToast("图片选择失败");
                return;
            }
            // An empty path, such as from a Uri whose path is empty, is also treated as a failed
            // pick.
            if (StringUtils.isEmpty(avatarPath)){
                ((UserProfileView)getView()).showToast("图片选择失败");
            } else {
                openHeadPictureModify(context, avatarPath);
            }
        }
    }

    /**
     * Receives RouteEvents from the USER channel that register subscribes to. A login change and a
     * login state event both trigger the same refresh, and every other event type is ignored.
     */
    public void onEventMainThread(RouteEvent routeEvent) {
        if (routeEvent instanceof LoginChangedEvent) {
            refreshProfile();
        } else if (routeEvent instanceof LoginStateEvent) {
            refreshProfile();
        }
    }

    /**
     * When there is no user info the page is closed instead of shown empty. So any login event
     * after which the model reports no user ends this screen.
     */
    private void refreshProfile() {
        UserInfo userInfo = ((UserProfileModel) model).getUserInfo();
        if (null == userInfo) {
            ((UserProfileView) getView()).closePage();
        } else {
            ((UserProfileView) getView()).onResult(userInfo);
        }
    }

    /**
     * The crop screen reads the path under the key "filePath" and finishes with a toast if the
     * path is empty.
     */
    private static void openHeadPictureModify(Context context, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        ActivityLauncher.startActivity(context, HeadPictureModifyActivity.class, bundle);
    }

    @Override
    public void unregisterEvents() {
        // Removes the USER channel registration made in register, so the presenter stops getting
        // login events once the screen is torn down.
        super.unregisterEvents();
        EventBusHelper.unregister(this, EventBusChannel.USER);
    }
}
