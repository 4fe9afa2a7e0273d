/*
 * Entry point for sharing. Each public share call builds a ShareData and a matching presenter;
 * start then chooses the channels, wires a new ShareDialog and a ShareImageSender model to the
 * presenter and begins the share. Channels come from getSupportedChannels: first the built-in
 * platform targets that pass their install check, then every other app that accepts plain-text
 * ACTION_SEND. A request with no usable channel ends with a toast and a failure reported to the
 * caller's callback.
 */
package com.iflytek.readassistant.biz.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.iflytek.readassistant.biz.share.channel.ShareReporter;
import com.iflytek.readassistant.biz.share.channel.ShareTargets;
import com.iflytek.readassistant.biz.share.entities.ShareData;
import com.iflytek.readassistant.biz.share.presenter.AppSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.ArticleSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.BaseSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.CustomSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.PictureSharePresenter;
import com.iflytek.readassistant.biz.share.request.ShareImageSender;
import com.iflytek.readassistant.biz.share.ui.ShareDialog;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.share.ShareRouteCallback;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.readassistant.route.share.model.ShareScene;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.SharePlatform;
import com.iflytek.ys.common.share.util.QqInstallChecker;
import com.iflytek.ys.common.share.util.WeiboInstallChecker;
import com.iflytek.ys.common.share.util.WxInstallChecker;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享模块：分享文章、网页、图片和应用。渠道为已安装的分享平台，以及本机能接收文字分享（ACTION_SEND）的其它应用
 */
public final class ShareModuleImpl implements ShareService {

    private static final String TAG = "ShareModuleImpl";

    @Override
    public List<ShareChannel> getSupportedChannels(Context context) {
        List<ShareChannel> channels = new ArrayList<ShareChannel>();
        // Collects the package of every platform target, installed or not, so those apps never
        // appear a second time among the generic ACTION_SEND channels.
        List<String> platformPackages = new ArrayList<String>();
        for (ShareChannel target : ShareTargets.buildShareTargets(context)) {
            platformPackages.add(target.getPackageName());
            if (isInstalled(context, target)) {
                // Only installed targets are enabled and listed; a target whose platform
                // isInstalled does not recognise is never listed.
                target.setEnabled(true);
                channels.add(target);
            }
        }
        PackageManager packageManager = context.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(sendIntent, 0);
        if (resolveInfos != null) {
            for (ResolveInfo info : resolveInfos) {
                String packageName = info.activityInfo.packageName;
                // Skips this app and any platform package; e.g. a platform app's own text-send
                // activity is dropped because the platform target already stands for it.
                if (context.getPackageName().equals(packageName) || platformPackages.contains(packageName)) {
                    continue;
                }
                // One channel per matching activity, so a package with two such activities yields
                // two channels with the same key and different componentName values.
                ShareChannel channel = new ShareChannel();
                channel.setName(String.valueOf(info.loadLabel(packageManager)));
                channel.setTitle(channel.getName());
                channel.setKey(packageName);
                channel.setPackageName(packageName);
                // Package and activity class joined by a colon, e.g. pkg:pkg.SendActivity, keeping
                // the activity class next to the package.
                channel.setComponentName(packageName + ":" + info.activityInfo.name);
                channel.setMimeType("text/plain");
                channel.setIcon(info.loadIcon(packageManager));
                channel.setEnabled(true);
                channels.add(channel);
            }
        }
        return channels;
    }

    @Override
    public void shareArticle(Context context, Article article, ArticleSourceType sourceType, ShareScene scene,
                             List<ShareChannel> channels, ShareRouteCallback callback) {
        ShareData shareData = new ShareData();
        shareData.setArticle(article);
        shareData.setSourceType(sourceType);
        // A null article leaves title and url unset; ArticleSharePresenter.doShare then reports
        // failure with a toast.
        if (article != null) {
            shareData.setTitle(article.getTitle());
            shareData.setUrl(article.getUrl());
        }
        start(context, new ArticleSharePresenter(), shareData, channels, callback);
    }

    @Override
    public void shareCustom(Context context, String title, String url, String subTitle,
                            List<ShareChannel> channels, ShareRouteCallback callback) {
        ShareData shareData = new ShareData();
        shareData.setTitle(title);
        shareData.setUrl(url);
        // The subtitle is carried as the share description.
        shareData.setDesc(subTitle);
        start(context, new CustomSharePresenter(), shareData, channels, callback);
    }

    @Override
    public void sharePicture(Context context, String imageUrl) {
        ShareData shareData = new ShareData();
        shareData.setUrl(imageUrl);
        // With no channels every supported channel is offered; with no callback, an empty channel
        // list shows only the toast.
        start(context, new PictureSharePresenter(), shareData, null, null);
    }

    @Override
    public void shareApp(Context context, List<ShareChannel> channels, ShareRouteCallback callback) {
        start(context, new AppSharePresenter(), new ShareData(), channels, callback);
    }

    /**
     * 没有给出渠道时用全部支持的渠道；一个渠道也没有时提示并报告失败
     */
    private void start(Context context, BaseSharePresenter presenter, ShareData shareData,
                       List<ShareChannel> channels, ShareRouteCallback callback) {
        // Null and empty lists both mean every supported channel, so a caller cannot ask for no
        // channels.
        List<ShareChannel> shareChannels = channels == null || channels.isEmpty()
                ? getSupportedChannels(context) : channels;
        if (shareChannels.isEmpty()) {
            Logger.d(TAG, "start() | no share channel");
            ToastHelper.show(context, "没有可以分享的应用");
            // The channel is null because none was chosen; the caller receives this through
            // onShareError.
            ShareReporter.reportResult(callback, null, "200011", "没有可以分享的应用");
            return;
        }
        // A new dialog per call, and callers pass a new presenter, so no state carries over
        // between shares.
        ShareDialog dialog = new ShareDialog(context);
        // The model is set before startShare; ArticleSharePresenter.sendShare casts the model to
        // ShareImageSender and depends on this line.
        presenter.setModel(new ShareImageSender());
        presenter.attachView(dialog);
        dialog.setPresenter(presenter);
        presenter.startShare(context, shareData, shareChannels, callback);
    }

    private static boolean isInstalled(Context context, ShareChannel channel) {
        SharePlatform platform = channel.getPlatform();
        // The Weibo and QQ checks look only at the app; the WeChat-family check also uses the
        // channel's appId.
        if (platform == SharePlatform.WB) {
            return WeiboInstallChecker.isInstalled(context);
        } else if (platform == SharePlatform.WX_FRIEND || platform == SharePlatform.WX_TIME_LINE) {
            return WxInstallChecker.isInstalled(context, channel.getAppId());
        } else if (platform == SharePlatform.QQ_FRIEND || platform == SharePlatform.QQ_QZONE) {
            return QqInstallChecker.isInstalled(context);
        }
        return false;
    }
}
