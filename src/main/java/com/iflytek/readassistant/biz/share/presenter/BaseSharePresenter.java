/*
 * Common share flow for presenters driven by the share dialog. startShare stores the context, data
 * and callback, then either shows a channel list or shares at once. shareToChannel, reached
 * directly or through onChannelSelected, runs its steps in order: null check, statistics, network,
 * login, phone binding, install check, then the storage permission for the QQ platforms, and
 * finally the subclass doShare. A failed check shows a toast and reports a code through
 * ShareReporter. The login and binding steps instead hand off to a listener or a dialog.
 * Subclasses end through finishShare.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.session.user.SessionDialogs;
import com.iflytek.readassistant.biz.share.entities.ShareData;
import com.iflytek.readassistant.biz.share.request.ShareImageSender;
import com.iflytek.readassistant.biz.share.ui.ShareDialogContract;
import com.iflytek.readassistant.biz.share.channel.ShareReporter;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.permission.StoragePermissionHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.share.ShareRouteCallback;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.SharePlatform;
import com.iflytek.ys.common.share.util.QqInstallChecker;
import com.iflytek.ys.common.share.util.WeiboInstallChecker;
import com.iflytek.ys.common.share.util.WxInstallChecker;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

/**
 * 分享业务基类
 *
 */
public abstract class BaseSharePresenter extends
        BasePresenter<ShareImageSender, ShareDialogContract>
        implements ShareContract {
    /**
     * log标识
     */
    private final String logTag = getLogTag();
    /**
     * 上下文环境
     */
    protected Context context;
    /**
     * 分享数据实体类
     */
    protected ShareData shareData;
    /**
     * 分享回调
     */
    protected ShareRouteCallback shareCallback;

    /**
     * Called from the logTag field initializer while the base constructor is still running, so an
     * override must not read subclass fields, which are not yet assigned at that point. Returning
     * a literal works.
     */
    protected abstract String getLogTag();

    @Override
    public void startShare(Context context, ShareData shareData,
                  @NonNull List<ShareChannel> shareChannels, ShareRouteCallback callback) {
        // Stored before any channel is handled, because shareToChannel, checkPhoneBound, doShare
        // and finishShare read these fields later, including from the login and permission
        // callbacks.
        this.context = context;
        this.shareData = shareData;
        this.shareCallback = callback;
        // shareChannels不为空时，判断列表长度（1项时直接分享，大于1项时显示分享弹窗）
        if (!CollectionUtils.isEmpty(shareChannels)) {
            // For example, two channels show the picker and wait for onChannelSelected, and one
            // channel shares at once. An empty list does nothing, and with no view attached
            // neither does a list of two or more, so in those cases the callback is never called.
            if (shareChannels.size() > 1) {
                // 展示分享弹窗
                if (view != null) {
                    view.showShareChannels(shareChannels);
                }
            } else {
                // 直接分享
                shareToChannel(shareChannels.get(0));
            }
        }
    }

    @Override
    public final void onChannelSelected(ShareChannel shareChannel) {
        // A choice made in the dialog goes through the same checks as a one-channel direct share.
        shareToChannel(shareChannel);
    }

    /**
     * 分享操作
     *
     */
    private void shareToChannel(ShareChannel shareChannel) {
        // 判空
        if (shareChannel == null) {
            // The null path reports with a null channel, since there is no channel to pass.
            Logger.debug(logTag, "shareToChannel() | shareChannel is null");
            showToast("参数错误");
            ShareReporter.reportResult(shareCallback, null, "300006", "参数错误");
            return;
        }
        // Statistics code per platform: WX_TIME_LINE 0, WX_FRIEND 1, WB 2, QQ_FRIEND 3, QQ_QZONE
        // 4, and -1 for anything else. It is recorded before the network check, so attempts that
        // fail later are counted too.
        String platform = "-1";
        // 上报分享平台
        SharePlatform sharePlatform = shareChannel.getPlatform();
        if (SharePlatform.WX_TIME_LINE == sharePlatform) {
            platform = "0";
        } else if (SharePlatform.WX_FRIEND == sharePlatform) {
            platform = "1";
        } else if (SharePlatform.WB == sharePlatform) {
            platform = "2";
        } else if (SharePlatform.QQ_FRIEND == sharePlatform) {
            platform = "3";
        } else if (SharePlatform.QQ_QZONE == sharePlatform) {
            platform = "4";
        }
        DataStatisticsHelper.recordOpEventBuilder("FT09001",
                DripEventBuilder.create()
                        .put("d_share_platform", platform));
        // 网络检测
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug(logTag, "handleItemClick() | no network");
            showToast("网络未连接");
            ShareReporter.reportResult(shareCallback, shareChannel, "801702", "网络未连接");
            return;
        }
        // 是否需要登录
        if (needLogin()) {
            // 需要登录时先进入登录流程
            if (LoginManager.getInstance().isAnonymous()) {
                // An anonymous user is sent to login, and this attempt ends here with no result
                // reported. What happens after login is left to LoginResultListener, which holds
                // this presenter.
                LoginManager.getInstance().requireLogin(context, new LoginResultListener(this));
                return;
            }
        }
        // 是否需要绑定手机
        if (needBindPhone()) {
            // checkPhoneBound has already shown the bind dialog when it returns false, so this
            // step only stops.
            if (!checkPhoneBound()) {
                return;
            }
        }
        //检测渠道是否安装
        boolean hasInstalled = false;
        if (shareChannel == null) {
            hasInstalled = false;
        } else {
            SharePlatform channelPlatform = shareChannel.getPlatform();
            // WB, the WX pair (checked by the channel's app id) and the QQ pair each use their own
            // checker. Any other platform counts as installed.
            if (SharePlatform.WB == channelPlatform) {
                hasInstalled = WeiboInstallChecker.isInstalled(context);
            } else if (SharePlatform.WX_FRIEND == channelPlatform || SharePlatform.WX_TIME_LINE == channelPlatform) {
                hasInstalled = WxInstallChecker.isInstalled(context, shareChannel.getAppId());
            } else if (SharePlatform.QQ_FRIEND == channelPlatform || SharePlatform.QQ_QZONE == channelPlatform) {
                hasInstalled = QqInstallChecker.isInstalled(context);
            } else {
                hasInstalled = true;
            }
        }
        if (!hasInstalled) {
            showToast("未安装该应用");
            ShareReporter.reportResult(shareCallback, shareChannel, "200011", "未安装该应用");
            return;
        }
        // QQ渠道分享前先申请存储权限
        if (SharePlatform.QQ_QZONE == sharePlatform || SharePlatform.QQ_FRIEND == sharePlatform) {
            // QQ platforms wait for storage permission. When it is granted,
            // StoragePermissionCallback posts DoShareRunnable to the main thread; when it is
            // denied, it shows a toast and reports nothing.
            StoragePermissionHelper.requestStoragePermission(context,
                    new StoragePermissionCallback(this, shareChannel));
        } else {
            // 具体的分享逻辑处理
            doShare(shareChannel);
        }
    }

    /**
     * 检查手机是否已绑定
     */
    final boolean checkPhoneBound() {
        // Only a known user with an empty phone counts as unbound, so a null user info passes. The
        // message fills bind_phone_hint with the app name, and the cast requires context to be an
        // Activity on this path.
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo != null && TextUtils.isEmpty(userInfo.getPhone())) {
            final String message = String.format(context.getResources().getString(R.string.bind_phone_hint),
                    context.getResources().getString(R.string.readassistant_app));
            SessionDialogs.showBindPhoneDialog((Activity) context, message);
            return false;
        }
        return true;
    }

    /**
     * 具体的分享操作
     *
     * @param shareChannel 分享渠道
     */
    protected abstract void doShare(ShareChannel shareChannel);

    /**
     * 判断当前状态是否需要登录
     *
     * @return 登录状态标识
     */
    protected abstract boolean needLogin();

    /**
     * 判断当前状态是否需要绑定手机
     *
     * @return 绑定手机状态标识
     */
    protected abstract boolean needBindPhone();

    /**
     * 显示错误信息
     *
     * @param msg 错误信息
     */
    protected final void showError(String msg) {
        // Shows the message in the dialog title rather than as a toast. Like showProgress and
        // hideProgress, it does nothing when no view is attached.
        if (view != null) {
            view.showTitle(msg);
        }
    }

    /**
     * 显示进度
     */
    protected final void showProgress() {
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * 停止进度
     */
    protected final void hideProgress() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * 分享结束操作
     *
     * @param shareChannel 分享平台
     * @param articleId    文章ID
     * @param shareUrl     分享地址
     */
    protected final void finishShare(ShareChannel shareChannel, String articleId, String shareUrl) {
        // The callback is told before the dialog closes. With a null callback the dialog still
        // closes, and articleId and shareUrl may be null, as AppSharePresenter passes them.
        if (shareCallback != null) {
            shareCallback.onShareFinished(shareChannel, articleId, shareUrl);
        }
        // 分享结束掉页面
        if (view != null) {
            view.closeDialog();
        }
    }
}
