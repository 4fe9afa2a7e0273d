/*
 * Turns the home activity's intents into follow-up actions. handleIntent runs for the launch
 * intent from onInitData and for later intents from onNewIntent. It maps the intent action to an
 * IntentAction code in pendingAction. The action is dispatched at once if the splash has already
 * finished; otherwise it waits for a SplashEvent on the GLOBAL bus channel, which this helper
 * registers for. Share-entry intents instead post three sticky events and leave no pending action.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolDispatcher;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.biz.home.main.HomeActivity;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.splash.cache.SplashEvent;
import com.iflytek.readassistant.biz.subscribe.article.data.ArticleRequest;
import com.iflytek.readassistant.dependency.base.event.PageSwitchEvent;
import com.iflytek.readassistant.dependency.base.event.ShareEnterEvent;
import com.iflytek.readassistant.dependency.base.event.TabSwitchEvent;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.offline.OfflineRouter;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public final class HomeIntentHelper extends HomeHelper {

    /**
     * 待执行行为，Intent分发
     */
    private int pendingAction;

    /**
     * 闪屏处理完成的标志位
     */
    private volatile boolean splashShown = false;

    public HomeIntentHelper(HomeActivity activity) {
        super(activity);
    }

    @Override
    protected final void registerBus() {
        EventBusHelper.register(this, EventBusChannel.GLOBAL);
    }

    @Override
    protected final void unregisterBus() {
        EventBusHelper.unregister(this, EventBusChannel.GLOBAL);
    }

    @Override
    protected final void onPageHidden() {
    }

    @Override
    public final void onInitData(Bundle savedInstanceState) {
        handleIntent(getActivity().getIntent());
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public final boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onDestroyHelper() {
    }

    private void handleIntent(Intent intent) {
        Logger.debug("HomeIntentHelper", "handleIntent");
        // Intents with no action are ignored and leave any earlier pendingAction as it is.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            Logger.info("HomeIntentHelper", "handleIntent intent or action is empty");
            return;
        }
        // Opening from recent tasks delivers the original intent again with this flag set;
        // skipping it keeps the action from repeating.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            Logger.debug("HomeIntentHelper", "handleIntent()| intent from history, do nothing");
            return;
        }
        pendingAction = 0;
        String action = intent.getAction();
        if (action.equals("com.iflytek.readassistant.listenreader.ENTER_COPYREAD")) {
            pendingAction = IntentAction.COPY_READ;
        } else if (action.equals("com.iflytek.readassistant.listenreader.ENTER_BROADCAST_ACTIVITY")) {
            pendingAction = IntentAction.ENTER_BROADCAST;
        } else if (action.equals("com.iflytek.readassistant.listenreader.ENTER_MORNING_NEWS_ACTION")) {
            pendingAction = IntentAction.MORNING_NEWS;
        } else if (action.equals("com.iflytek.readassistant.listenreader.ENTER_OFFLINE_SETTING")) {
            pendingAction = IntentAction.OFFLINE_SETTING;
        } else if (action.equals("com.iflytek.readassistant.listenreader.URL_SCHEME_ENTER_BROADCAST")) {
            pendingAction = IntentAction.URL_SCHEME_BROADCAST;
        } else if (action.equals("com.iflytek.readassistant.listenreader.PROTOCOL_INTENT")) {
            pendingAction = IntentAction.PROTOCOL_INTENT;
        } else if (action.equals("com.iflytek.readassistant.listenreader.ENTER_LOGIN")) {
            pendingAction = IntentAction.ENTER_LOGIN;
        } else if (action.equals("com.iflytek.readassistant.listenreader.ACTION_ENTER_SHARE")) {
            // These are posted sticky, so subscribers that register after this point still receive
            // them. pendingAction stays 0 and nothing is dispatched below.
            EventBusHelper.getBus(EventBusChannel.GLOBAL).postSticky(new ShareEnterEvent());
            EventBusHelper.getBus(EventBusChannel.GLOBAL).postSticky(new PageSwitchEvent());
            EventBusHelper.getBus(EventBusChannel.GLOBAL).postSticky(new TabSwitchEvent());
        }
        //如果闪屏页已经消失，则直接处理intent传递进来的参数，否则等待闪屏处理完成事件
        if (pendingAction != 0 && isSplashShown()) {
            dispatchAction(pendingAction, intent);
        }

    }

    private synchronized void setSplashShown(boolean splashShown) {
        this.splashShown = splashShown;
    }

    private synchronized boolean isSplashShown() {
        return splashShown;
    }

    /**
     * 按事件分发intent参数
     *
     * @param action 行为定义
     * @param intent intent意图
     */
    private void dispatchAction(int action, Intent intent) {
        // The 1-based action code indexes IntentActionSwitchMap.CASES, and the value found there
        // picks the handler. A value with no case, such as 3, does nothing. Callers only pass a
        // non-zero code, which keeps the index at 0 or above.
        switch (IntentActionSwitchMap.CASES[action - 1]) {
            case 1:
                handleEnterBroadcast();
                break;
            case 2:
                handleUrlSchemeCopyRead();
                break;
            case 4:
                handleUrlSchemeDownloadList();
                break;
            case 5:
                handleUrlSchemeBroadcast(intent);
                break;
            case 6:
                handleProtocolIntent();
                break;
            case 7:
                handleUrlSchemeLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 复制朗读，跳转复制朗读设置界面
     */
    private void handleUrlSchemeCopyRead() {
        ActivityLauncher.startActivity(getContext(), CopyReadSettingActivity.class, null);
    }

    /**
     * 存在当前播报内容时跳转播报界面
     */
    private void handleEnterBroadcast() {
        // Opens the broadcast screen only while DocumentBroadcastController has a current
        // readable; otherwise the intent has no effect.
        if (DocumentBroadcastController.getInstance().getCurrentReadable() != null) {
            ActivityLauncher.startActivity(getContext(), BroadcastActivity.class, null);
        }
    }

    /**
     * 根据外部intent中的文章id获取播报内容
     *
     * @param intent 外部intent
     */
    private void handleUrlSchemeBroadcast(Intent intent) {
        Logger.debug("HomeIntentHelper", "handleUrlSchemeBroadcast() intent = " + intent);
        // Needs a non-empty articleId extra. With no network, only a toast is shown. With a
        // network, a loading dialog is shown and a single-id request is sent. The dialog and the
        // optional playMode extra are passed to BroadcastArticleListener, which receives the
        // result. A null intent, which onEventMainThread can pass, does nothing.
        if (intent != null) {
            String articleId = intent.getStringExtra("articleId");
            if (!TextUtils.isEmpty(articleId)) {
                String playMode = intent.getStringExtra("playMode");
                if (NetworkUtils.isNetworkAvailable()) {
                    LoadingDialog dialog = new LoadingDialog(getContext());
                    dialog.setMessage("正在获取播报内容");
                    dialog.show();
                    ArticleRequest articleRequest = new ArticleRequest();
                    List<String> articleIds = new ArrayList<>();
                    articleIds.add(articleId);
                    articleRequest.requestArticles("2", articleIds,
                            new BroadcastArticleListener(this, dialog, playMode));
                } else {
                    ToastHelper.show(getContext(), "网络未连接");
                }
            }
        }
    }

    /**
     * 离线听，跳转到下载列表
     */
    private void handleUrlSchemeDownloadList() {
        ((OfflineRouter) Router.getService(OfflineRouter.class)).startOfflineVoiceListActivity(getContext());
    }

    /**
     * 处理登录操作
     */
    private void handleUrlSchemeLogin() {
        Intent intent = new Intent(getContext(), PhoneLoginActivity.class);
        ActivityLauncher.startActivityWithIntent(getContext(), intent);
    }

    /**
     * 处理协议化Intent意图
     */
    private void handleProtocolIntent() {
        // The intent is not passed on; ProtocolDispatcher is only asked to dispatch its next
        // entry.
        ProtocolDispatcher.getInstance().dispatchNext();
    }

    public final void onEventMainThread(Object object) {
        // Receives every object posted on the GLOBAL channel and acts only on SplashEvent.
        // HomeUserGuideHelper.finishGuide posts one. The stored flag comes from the event. Any
        // pending code is dispatched with the activity's current intent, or with null when the
        // helper has no activity.
        if (object != null && object instanceof SplashEvent) {
            boolean splashShown = ((SplashEvent) object).isShown();
            Logger.debug("HomeIntentHelper", "onEventMainThread splash flag = " + splashShown);
            setSplashShown(splashShown);
            if (pendingAction != 0) {
                Activity activity = getActivity();
                Intent intent = activity != null ? activity.getIntent() : null;
                dispatchAction(pendingAction, intent);
            }
        }
    }
}
