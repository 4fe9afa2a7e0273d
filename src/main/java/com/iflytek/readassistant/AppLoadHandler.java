/*
 * Runs the app's startup initialization in two stages for AppManager. executeHighImpl is called
 * directly and does most of the setup on the calling thread: statistics, network, the offline
 * speaker migration, the SDKs, routers, event-bus registrations and skin attributes.
 * onHandleMessage runs on the APP_LOAD_THREAD handler thread when message 2 arrives and applies
 * the deferred work: shortcuts, settings upgrades, speaker refresh, skin, font scale and the
 * offline module. Both methods reach AppManager only through a weak reference and do nothing once
 * it is gone or its context is null. The low stage depends on state the high stage has set up, so
 * message 2 must be sent after executeHighImpl returns.
 */
package com.iflytek.readassistant;

import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.PassportSdk;
import com.iflytek.drip.passport.sdk.config.PassportConfigBuilder;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.duration.BroadcastDurationHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.duration.DurationInitializer;
import com.iflytek.readassistant.biz.broadcast.model.document.duration.DurationRecorder;
import com.iflytek.readassistant.biz.broadcast.model.document.play.DocumentPlayManager;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.PlayListCacheManager;
import com.iflytek.readassistant.biz.broadcast.model.event.EventSourceHolder;
import com.iflytek.readassistant.biz.broadcast.model.speaker.SpeakerModel;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineSpeakerSupport;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingUpgrader;
import com.iflytek.readassistant.biz.home.ShortCutUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentCategoryManager;
import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.biz.offline.util.OfflineHelper;
import com.iflytek.readassistant.biz.push.PushManager;
import com.iflytek.readassistant.biz.push.ui.PushUiManager;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeController;
import com.iflytek.readassistant.dependency.base.config.AppConfig;
import com.iflytek.readassistant.dependency.crash.CrashHelperFactory;
import com.iflytek.readassistant.dependency.download.DownloadManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.font.FontSetting;
import com.iflytek.readassistant.dependency.monitor.activity.ActivityMonitor;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.nightmode.skin.CommonNavigatorChangeSkin;
import com.iflytek.readassistant.dependency.nightmode.skin.LabelNormalColorSkin;
import com.iflytek.readassistant.dependency.nightmode.skin.LabelSelectedColorSkin;
import com.iflytek.readassistant.dependency.nightmode.skin.LinePageIndicatorColorSkin;
import com.iflytek.readassistant.dependency.nightmode.skin.LinearItemDecorationSkin;
import com.iflytek.readassistant.dependency.nightmode.skin.SelectedIconSkin;
import com.iflytek.readassistant.dependency.nightmode.skin.StateTextColorSkin;
import com.iflytek.readassistant.dependency.nightmode.skin.TextHighlightSkin;
import com.iflytek.readassistant.dependency.nightmode.skin.UnselectedIconSkin;
import com.iflytek.readassistant.dependency.permission.PermissionManager;
import com.iflytek.readassistant.dependency.statisitics.event.StatisticsManager;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.data.DataRouter;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.route.net.NetRouter;
import com.iflytek.readassistant.route.offline.OfflineRouter;
import com.iflytek.readassistant.route.passport.PassportRouter;
import com.iflytek.readassistant.route.theme.ThemeRouter;
import com.iflytek.statssdk.StatsSdk;
import com.iflytek.ys.common.base.CommonInitializer;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.common.startup.AppStartupInit;
import com.iflytek.ys.common.startup.ConfigProvider;
import com.iflytek.ys.common.startup.StartupTimer;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.task.TaskExecutor;
import com.iflytek.ys.core.thread.ThreadHandler;
import com.iflytek.ys.core.thread.ThreadType;
import com.iflytek.ys.core.util.json.JsonParser;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 子阶段服务加载和初始化
 *
 */
final class AppLoadHandler extends ThreadHandler {
    /**
     * Weak so that this handler does not keep the AppManager alive; each entry point reads it once
     * and returns without doing any work if it has been cleared.
     */
    private WeakReference<AppManager> appRef;

    /**
     * 构造方法
     * @param appLoad appLoad
     */
    AppLoadHandler(AppManager appLoad) {
        // Binds the handler to the dedicated app-load thread, so posted messages such as the
        // low-priority one are processed there rather than on the thread that posts them.
        super(ThreadType.APP_LOAD_THREAD);
        this.appRef = new WeakReference<AppManager>(appLoad);
    }

    /**
     * 处理低优先级的初始化消息
     *
     * @param message
     */
    @Override
    protected final void onHandleMessage(Message message) {
        // Both the manager and its context are checked. The context comes from
        // ReadAssistantApp.getAppContext() when AppManager is constructed, and it is null if the
        // manager was created before the application stored it.
        AppManager appLoad = this.appRef.get();
        if ((appLoad == null) || (appLoad.context == null)) {
            return;
        }
        switch (message.what) {
            // Message 2 is the low-priority stage. AppManager.startAppLoad sends it with a 2000 ms
            // delay, so this work runs on the load thread at least two seconds after the high
            // stage. Any other what value falls through to default and is ignored.
            case 2: {
                Logger.info("AppLoader", "MSG_LOW_PRIORITY");

                Context context = appLoad.context;
                // The start and end marks bracket this stage under the AppLoader tag, matching the
                // marks around executeHighImpl.
                StartupTimer.mark("AppLoader",
                        "executeLowImpl start");

                // Runs only after executeHighImpl has returned. Speakers are already loaded
                // before refresh, and the skin attributes are already registered before applySkin.
                ShortCutUtils.init();
                CopyReadSettingUpgrader.applyUpgrades();
                SpeakerModel.getInstance().refresh();
                // 应用皮肤
                NightModeManager.getInstance(context).applySkin();
                // 应用字号大小
                FontSetting.getInstance().applyFontScale();
                // 离线模块创建处理
                OfflineRouter router = Router.getService(OfflineRouter.class);
                router.handleCreate();

                StartupTimer.mark("AppLoader",
                        "executeLowImpl end");
                break;
            }
            default:
                break;
        }

    }


    /**
     * 执行高优先级的服务加载和初始化
     */
    public final void executeHighImpl() {
        // Runs synchronously on the caller's thread, which is startAppLoad called from
        // Application.onCreate, so every step here delays startup until it returns. The same null
        // guard as in onHandleMessage applies.
        AppManager appLoad = this.appRef.get();
        if ((appLoad != null) && (appLoad.context != null)) {
            Context context = appLoad.context;
            StartupTimer.mark("AppLoader", "executeHighImpl start");
            // The stats SDK's debug and log flags mirror Logger's debug state, which
            // attachBaseContext set from AppConfig.isDebug in normal processes.
            boolean isDebugMode = Logger.isDebugEnabled();
            StatsSdk.setDebugMode(isDebugMode);
            StatsSdk.setLogEnabled(isDebugMode);
            Logger.info("AppLoader", "onCreate() data statistics " + (
                    Logger.isDebugEnabled() ? "is" : "isn't") +
                    " debug mode");
            // 数据统计模块
            DataStatisticsHelper.init(context);
            AppStartupInit.init(context);
            // 初始化网络配置
            NetworkUtils.init(context);
            NetworkUtils.setProvider(ConfigProvider.getInstance());
            // 离线发音人更新
            if (!SettingsManager.getSettings("FLYSETTING")
                    .contains("com.iflytek.readassistant.listenreader.SETTING_KEY_OFFLINE_VOICE")) {
                Logger.info("OfflineUpdateUtils", "update()| not need update");
            } else {
                Logger.info("OfflineUpdateUtils", "update()");
                SpeakerInfo speakerInfo = JsonParser.fromJson(SettingsManager.getSettings("FLYSETTING")
                        .getString("com.iflytek.readassistant.listenreader.SETTING_KEY_OFFLINE_VOICE"), SpeakerInfo.class);
                if (OfflineSpeakerSupport.isOfflineSpeaker(speakerInfo)) {
                    // The instance returned by getInstance is discarded; only the call itself
                    // happens before the static saveRecentSpeaker.
                    SpeakerManager.getInstance();
                    SpeakerManager.saveRecentSpeaker(speakerInfo);
                }
                SettingsManager.getSettings("FLYSETTING")
                        .remove("com.iflytek.readassistant.listenreader.SETTING_KEY_OFFLINE_VOICE");
            }
            // Speakers are loaded before the resource-update check below, which reads the recent
            // speaker and SpeakerModel's offline speaker.
            SpeakerModel.getInstance().loadSpeakers();
            // 离线资源更新
            if (!SettingsManager.getSettings("FLYSETTING")
                    .getBoolean("com.iflytek.readassistant.listenreader.SETTING_KEY_OFFLINE_RES_UPDATE", true)) {
                Logger.info("OfflineUpdateHelper", "updateOfflineSpeaker()| is not update");
            } else {
                if (OfflineHelper.needsUpdate(SpeakerManager.getInstance().getRecentSpeaker())) {
                    SpeakerInfo speakerInfo = SpeakerModel.getInstance().getOfflineSpeaker();
                    SpeakerManager.getInstance();
                    SpeakerManager.saveRecentSpeaker(speakerInfo);
                }
                SettingsManager.getSettings("FLYSETTING")
                        .putBoolean("com.iflytek.readassistant.listenreader.SETTING_KEY_OFFLINE_RES_UPDATE", false);
            }
            // 初始化
            StatisticsRecorder.init(context);
            StatisticsManager statisticsManager = StatisticsManager.getInstance();
            Logger.info("UMengStatsHelper", "init()");
            // A failure here is logged and swallowed so the remaining initialization still runs.
            try {
                MobclickAgent.setCatchUncaughtExceptions(false);
            } catch (Exception e) {
                Logger.warn("UMengStatsHelper", "init() failed", e);
            }
            // From here on, StatisticsManager receives events on the STATISTICS channel.
            EventBusHelper.register(statisticsManager, EventBusChannel.STATISTICS);

            // The ReadyCallback, which gets this handler, is handed to TaskExecutor, and
            // executeHighImpl continues without waiting for it.
            TaskExecutor.getInstance().execute(new ReadyCallback(this));
            PushUiManager.init();
            // 播放列表缓存
            PlayListCacheManager.getInstance();
            DocumentPlayManager.init();
            // 同步
            SyncHelper.getInstance();
            DocumentListController.getInstance().reload();
            NovelListController.getInstance().loadNovelList();
            // 应用Activity监控初始化
            if (context instanceof Application) {
                ActivityMonitor.init((Application) context);
            }
            // 初始化Crash
            CrashHelperFactory.getCrashHelper()
                    .setAppId("YOUR_APP_ID")
                    .setUserId(UserInfoManager.getInstance().getUid())
                    .start(context);

            org.b.a_2.a(context);
            // Runs after the crash helper, with the uid UserInfoManager holds now. The later
            // requestUid does not repeat this.
            AppManager.initSpeechSdk(context);
            CommonInitializer.init(context);

            // 初始化微博授权服务
            WbSdk.install(context,
                    new AuthInfo(ReadAssistantApp.getAppContext(),
                            "YOUR_WEIBO_APP_KEY", "http://www.reader.example",
                            "statuses_to_me_read"));
            // 通行证SDK初始化
            PassportConfigBuilder builder = new PassportConfigBuilder();
            builder.setAppKey("YOUR_PASSPORT_APP_KEY");
            builder.setAppId("YOUR_APP_ID");
            builder.setDebug(AppConfig.isDebug);
            builder.setQqAppId("YOUR_QQ_APP_ID");
            builder.setWxAppId("YOUR_WX_APP_ID");
            builder.setWeiboAppId("YOUR_WEIBO_APP_KEY");
            builder.setRedirectUrl("http://www.reader.example");
            PassportSdk.init(context, builder.build());
            // 服务层的初始化
            // 通行证路由
            PassportRouter passortRouter = Router.getService(
                    PassportRouter.class);
            passortRouter.init();
            // 网络路由表初始化
            NetRouter netRouter = Router.getService(NetRouter.class);
            netRouter.init(context);

            // 设置passport uid
            String uid = UserInfoManager.getInstance().getUid();
            if (!StringUtils.isEmpty((CharSequence) uid)) {
                PassportSdk.setUserId(uid);
                if (!TextUtils.isEmpty(PushManager.getInstance(context).getPushToken())) {
                    // 推送已注册时为当前uid设置别名
                    Logger.info("AppLoader", "executeHighImpl() add alias uid to umeng");
                    PushManager.getInstance(context).getAliasManager().setAlias(uid,
                            "haitunvoice_android_uid", new AliasCallback(this));
                }
            } else {
                // 获取用户信息
                UserInfoManager.getInstance().requestUid(context);
            }
            // 设置数据统计用户ID
            UserInfo userInfo = LoginManager.getInstance().getUserInfo();
            if (userInfo != null) {
                DataStatisticsHelper.setUserId(userInfo);
            }
            // 我的订阅
            SubscribeController.getInstance().loadSubscribe();
            // 初始化播放时长记录器
            DurationRecorder.init();
            // 广播时长
            BroadcastDurationHelper.getInstance();
            // The event source receives BROADCAST-channel events; DocumentCategoryManager below is
            // registered on two channels, DOCUMENT and CATEGORY.
            EventBusHelper.register(EventSourceHolder.getEventSource(),
                    EventBusChannel.BROADCAST);
            DurationInitializer.init();
            // 注册文档事件订阅
            EventBusHelper.register(DocumentCategoryManager.getInstance(),
                    EventBusChannel.DOCUMENT, EventBusChannel.CATEGORY);
            // 皮肤自定义控件的init
            SkinManager.getInstance().init(context);
            SkinManager.getInstance().register("stateTextColor", new StateTextColorSkin());
            SkinManager.getInstance().register("selectedIcon", new SelectedIconSkin());
            SkinManager.getInstance().register("unselectedIcon", new UnselectedIconSkin());
            SkinManager.getInstance().register("commonNavigatorChange", new CommonNavigatorChangeSkin());
            SkinManager.getInstance().register("labelNormalColor", new LabelNormalColorSkin());
            SkinManager.getInstance().register("labelSelectedColor", new LabelSelectedColorSkin());
            SkinManager.getInstance().register("linePageIndicatorColor", new LinePageIndicatorColorSkin());
            SkinManager.getInstance().register("linearItemDecoration", new LinearItemDecorationSkin());
            SkinManager.getInstance().register("textHighlight", new TextHighlightSkin());
            //主题支持初始化
            ThemeRouter theme = Router.getService(ThemeRouter.class);
            theme.init();
            // 数据管理路由表
            DataRouter dataRouter = Router.getService(DataRouter.class);
            dataRouter.init();
            // 下载管理
            DownloadManager.init(context);
            RedDotManager.getInstance();
            PermissionManager.initialize(context);
            // Marks the end of the high stage; startAppLoad posts the low-priority message right
            // after this method returns.
            StartupTimer.mark("AppLoader", "executeHighImpl end");
        }
    }
}
