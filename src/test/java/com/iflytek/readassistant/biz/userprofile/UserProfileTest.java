/*
 * Logs a registered account in from a logged-out start, opens the profile page, and checks avatar
 * replacement, nickname validation, logout guards, and the my-shares list with its detail and
 * manage pages. Each assertion is made against the UI, toasts and dialogs, and against the
 * backend's account handler. The AccountSteps helpers drive taps, typing and dialogs on the shared
 * driver; openProfile must run first so the driver is set.
 */
package com.iflytek.readassistant.biz.userprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.NewProcessPerTest;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.userprofile.ui.profile.HeadPictureModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.profile.NickNameModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileActivity;
import com.iflytek.readassistant.biz.userprofile.ui.share.UserShareArticleDetailActivity;
import com.iflytek.readassistant.biz.userprofile.ui.share.UserShareArticleItemView;
import com.iflytek.readassistant.biz.userprofile.ui.share.UserShareManageActivity;
import com.iflytek.readassistant.biz.userprofile.utils.UserProfileHelper;
import com.iflytek.readassistant.listenreader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.AccountCommands;

import static com.iflytek.readassistant.biz.session.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 用户资料：头像、昵称、登出，以及我的分享的详情和管理
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserProfileTest extends NewProcessPerTest {

    @Before
    public void loggedOut() throws Exception {
        // Every test starts logged out, so each one registers and logs in its own phone number.
        startLoggedOut();
    }

    /** 资料页（账号页登录行的做法打开）：换头像从相册选图，裁成方形后上传 */
    private AppDriver openProfile(String phone) throws Exception {
        // Creates the account on the backend as if it had been registered on another device, then
        // logs in with it.
        registeredElsewhere(server, phone, "secret1");
        AppDriver profile = logIn(phone, "secret1");
        // Opens the profile page directly and follows to it, so driver.top() is the profile
        // activity.
        profile.startAndFollow(new Intent(profile.app(), UserProfileActivity.class));
        return profile;
    }

    @Test
    public void albumPictureIsCroppedAndUploadedAsTheAvatar() throws Exception {
        driver = openProfile("13300133000");
        UserProfileActivity profile = (UserProfileActivity) driver.top();
        // 不给读存储的权限时不打开相册
        tap(driver, R.id.layout_user_profile_pic);
        // Without the storage permission, choosing the album only shows a toast and opens nothing.
        tapInDialog(driver, "从手机相册中选择");
        assertEquals("未获取到打开系统相册权限", toast());

        driver.grantPermissions(true);
        tap(driver, R.id.layout_user_profile_pic);
        tapInDialog(driver, "从手机相册中选择");
        // With permission granted, an ACTION_PICK intent must have been started.
        assertNotNull(lastStarted(intent -> Intent.ACTION_PICK.equals(intent.getAction())));
        // 相册交回一张图片
        File picture = new File(driver.app().getCacheDir(), "album.jpg");
        // A 300x200 picture, wider than tall, so cropping to a square actually changes it.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album's answer is delivered by calling onActivityResult directly with request code
        // 100, which must open the crop page.
        profile.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        driver.runFor(300);
        assertTrue(driver.top() instanceof HeadPictureModifyActivity);

        tap(driver, R.id.confirm_button);
        // Confirming the crop uploads the picture and returns to the same profile instance.
        assertTrue(driver.runUntil(() -> driver.top() == profile, 5000));
        assertEquals("头像修改成功", toast());
        String userId = LoginManager.getInstance().getUserInfo().getUserId();
        // The backend stores the avatar at a path built from the user id, and the app also keeps a
        // local copy.
        assertNotNull(accounts(server).read("/passport/figure/" + userId + "/1.jpg"));
        assertTrue(UserProfileHelper.hasLocalAvatar());
    }

    /** 昵称页：当前昵称和剩余字数，空的昵称不提交 */
    @Test
    public void blankNicknameIsNotSubmitted() throws Exception {
        driver = openProfile("13300133001");
        tap(driver, R.id.layout_nick_name);
        assertTrue(driver.top() instanceof NickNameModifyActivity);
        // The expected default nickname ends with the last four digits of the phone number, 3001,
        // and 10 characters are still left.
        assertEquals("用户3001", text(driver.top(), R.id.edittext_nickname));
        assertEquals("10", text(driver.top(), R.id.txtview_left_input_count));
        // Spaces only count as blank: the page must stay open and the server must keep the old
        // nickname.
        type(driver, R.id.edittext_nickname, "   ");
        tapText(driver, "确定");
        assertEquals("昵称不能为空", toast());
        assertTrue(driver.top() instanceof NickNameModifyActivity);
        assertEquals("用户3001", accounts(server).getNickname("13300133001"));
    }

    /** 登出：没有网络时只提示，确认框里取消时仍然登录 */
    @Test
    public void logoutNeedsTheNetworkAndAConfirmation() throws Exception {
        driver = openProfile("13300133002");
        ConnectivityManager connectivity =
                (ConnectivityManager) driver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Counts the dialogs already shown, so an unchanged count proves no confirmation dialog
        // was opened while offline.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(driver, R.id.btn_logout);
        assertEquals("网络未连接", toast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        tap(driver, R.id.btn_logout);
        // Cancelling the confirmation leaves the profile page open and the user still logged in.
        tapInDialog(driver, "取消");
        assertTrue(driver.top() instanceof UserProfileActivity);
        assertFalse(LoginManager.getInstance().isAnonymous());
    }

    /** 我的分享（首页我的听单的“分享”）：展开一篇的分享记录，打开它的全部记录，在管理页删除它 */
    @Test
    public void sharedArticleShowsItsSharesAndIsDeletedInManage() throws Exception {
        String article = "夏夜的星空下，萤火虫在草丛里一闪一闪。";
        registeredElsewhere(server, "13300133003", "secret1");
        logIn("13300133003", "secret1");
        String userId = LoginManager.getInstance().getUserInfo().getUserId();
        AccountCommands accounts = accounts(server);
        // Installs a share target so the article can be shared from the list.
        installShareApp("org.example.chat", "Chat");
        driver = AppDriver.launch();
        addToMyList(driver, article);
        shareFromMyList(driver, article);
        // Waits until the my-shares list is on screen and contains the shared article.
        assertTrue(driver.runUntil(() -> driver.top().findViewById(R.id.user_share_content_list_view) != null
                && find(driver.top().findViewById(R.id.user_share_content_list_view), article) != null, 5000));

        // 列表在分享后还会刷新（换成新的卡片、收起）：像用户一样，收起了就再点开
        assertTrue(driver.runUntil(() -> {
            // A listen-count view inside the card means its detail area has loaded and expanded.
            View card = shareCard(driver, article);
            if (card.findViewById(R.id.share_detail_listen_count) != null) {
                return true;
            }
            // Tap to expand only when the card is neither expanded nor loading, so a tap does not
            // collapse the card again.
            if (!card.findViewById(R.id.share_detail_area).isShown() && !card.findViewById(R.id.loading_area).isShown()) {
                card.findViewById(R.id.share_count_area).performClick();
            }
            return false;
        }, 5000));
        View shares = shareCard(driver, article);
        // Nobody has listened to the fresh share yet.
        assertEquals("0人收听", ((TextView) shares.findViewById(R.id.share_detail_listen_count)).getText().toString());

        shares.findViewById(R.id.show_all_detail).performClick();
        driver.runFor(300);
        assertTrue(driver.top() instanceof UserShareArticleDetailActivity);
        // The detail page loads on its own, so it is polled until the count appears.
        assertTrue(driver.runUntil(() -> find(driver.top().getWindow().getDecorView(), "0人收听") != null, 5000));
        driver.top().finish();
        driver.runFor(300);

        View sharePage = shareCard(driver, article);
        // Walks up from the card until reaching the container that also holds the list title and
        // the manage button.
        while (sharePage.findViewById(R.id.share_list_title) == null) {
            sharePage = (View) sharePage.getParent();
        }
        assertTrue(sharePage.findViewById(R.id.btn_manager).isShown());
        sharePage.findViewById(R.id.btn_manager).performClick();
        driver.runFor(300);
        assertTrue(driver.top() instanceof UserShareManageActivity);
        // The delete button shows how many articles are selected: none at first, one after tapping
        // the article.
        assertEquals("删除(0)", text(driver.top(), R.id.delete_btn));
        tapText(driver, article);
        assertEquals("删除(1)", text(driver.top(), R.id.delete_btn));
        tap(driver, R.id.delete_btn);
        assertTrue(driver.runUntil(() -> "删除成功".equals(toast()), 5000));
        // The backend must no longer hold any shared title for this user.
        assertTrue(accounts.getSharedTitles(userId).isEmpty());
        assertEquals("删除(0)", text(driver.top(), R.id.delete_btn));
        driver.top().finish();
        driver.runFor(1000);
        // After the manage page closes, the list no longer shows the deleted article.
        assertNull(find(driver.top().findViewById(R.id.user_share_content_list_view), article));
    }

    /** 我的分享列表里这篇文章的卡片 */
    private static View shareCard(AppDriver driver, String article) {
        // Finds the view showing the article's text, then climbs parents until reaching the
        // enclosing UserShareArticleItemView.
        View card = find(driver.top().findViewById(R.id.user_share_content_list_view), article);
        while (!(card instanceof UserShareArticleItemView)) {
            card = (View) card.getParent();
        }
        return card;
    }
}
