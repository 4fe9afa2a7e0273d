/*
 * Builds one HomeHelper per id given by the home activity and forwards its lifecycle calls to all
 * of them in id order. The latest constructed presenter is kept in a static field so the static
 * onDestroy can find and release it. Helpers are created in the constructor, initialised in
 * onCreate, notified on new intents, pause and key-up, and torn down in onDestroy.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.readassistant.biz.home.main.HomeActivity;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页业务块的调度：按标识创建各HomeHelper，把首页的生命周期转给它们。
 * 推送、换肤和退出没有单独的业务块（换肤由页面基类处理，退出走系统返回），这些标识不创建helper。
 * 同一时刻只有一个首页，onDestroy释放当前首页的业务块
 */
public final class TabPresenter {

    private static final String TAG = "TabPresenter";

    /**
     * Only one presenter is tracked; building a new one replaces the old reference without
     * releasing its helpers.
     */
    private static TabPresenter current;

    private final List<HomeHelper> helpers = new ArrayList<HomeHelper>();

    /**
     * A null id array gives a presenter with no helpers; repeated ids create repeated helpers.
     */
    public TabPresenter(HomeActivity homeActivity, int[] tabIds) {
        if (tabIds != null) {
            for (int tabId : tabIds) {
                HomeHelper helper = createHelper(homeActivity, tabId);
                if (helper != null) {
                    helpers.add(helper);
                }
            }
        }
        current = this;
    }

    /**
     * Returns null for ID_PUSH, ID_SKIN, ID_EXIT and any unknown id, which the constructor skips.
     */
    private static HomeHelper createHelper(HomeActivity homeActivity, int tabId) {
        switch (tabId) {
            case TabIds.ID_DOCUMENT:
                return new HomeCommonHelper(homeActivity);
            case TabIds.ID_HOME:
                return new HomeIntentHelper(homeActivity);
            case TabIds.ID_GUIDE:
                return new HomeUserGuideHelper(homeActivity);
            case TabIds.ID_UPDATE:
                return new HomeVersionHelper(homeActivity);
            default:
                Logger.d(TAG, "createHelper() no helper for tab " + tabId);
                return null;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Every helper is registered and initialised before the first onIdle, so idle work can
        // rely on all helpers' data being set up.
        for (HomeHelper helper : helpers) {
            helper.registerBus();
            helper.onInitData(savedInstanceState);
        }
        for (HomeHelper helper : helpers) {
            helper.onIdle();
        }
    }

    public void onNewIntent(Intent intent) {
        for (HomeHelper helper : helpers) {
            helper.onNewIntent(intent);
        }
    }

    public void onResume() {
        // 各业务块在恢复时没有要做的
    }

    public void onPause() {
        for (HomeHelper helper : helpers) {
            helper.onPause();
        }
    }

    public void onStop() {
        // 各业务块在停止时没有要做的，页面数据在首页销毁时释放
    }

    /**
     * @return 是否有业务块处理了该按键
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Helpers are asked in creation order and the first one that handles the key stops the
        // search.
        for (HomeHelper helper : helpers) {
            if (helper.onKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 首页销毁：释放当前首页的各业务块
     */
    public static void onDestroy() {
        // Clearing the static first makes a second onDestroy call a no-op.
        TabPresenter presenter = current;
        current = null;
        if (presenter == null) {
            return;
        }
        for (HomeHelper helper : presenter.helpers) {
            // Per helper the order is: drop page data, stop events, then final release.
            helper.onPageHidden();
            helper.unregisterBus();
            helper.onDestroyHelper();
        }
        presenter.helpers.clear();
    }
}
