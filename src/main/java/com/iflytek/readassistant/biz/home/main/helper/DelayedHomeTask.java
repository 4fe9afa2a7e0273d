/*
 * Deferred step that asks the AutoVersionPresenter for the helper's app context to check for a new
 * version, passing the helper as the listener that receives the result.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import com.iflytek.readassistant.biz.version.presenter.AutoVersionPresenter;

final class DelayedHomeTask implements Runnable {
    final HomeVersionHelper homeHelper;

    DelayedHomeTask(HomeVersionHelper homeHelper) {
        this.homeHelper = homeHelper;
    }

    @Override
    public void run() {
        AutoVersionPresenter.getInstance(homeHelper.getAppContext()).checkVersion(homeHelper);
    }
}
