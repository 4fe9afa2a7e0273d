/*
 * Handles the ignore button: it records a statistics event and has the presenter persist the
 * offered version as ignored, so later automatic checks don't show it. It then dismisses the
 * dialog.
 */
package com.iflytek.readassistant.biz.version.dialog;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class IgnoreVersionClickListener implements View.OnClickListener {
    final AutoVersionCheckDialog dialog;
    IgnoreVersionClickListener(AutoVersionCheckDialog dialog) {
        this.dialog  = dialog;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT25002");
        dialog.presenter.ignoreVersion(dialog.versionInfo);
        dialog.dismiss();
    }
}
