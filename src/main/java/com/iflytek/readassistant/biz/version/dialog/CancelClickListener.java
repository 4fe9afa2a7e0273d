/*
 * Handles the automatic dialog's cancel button by recording a statistics event and dismissing the
 * dialog. It does not touch the presenter, so the offer is neither downloaded nor ignored.
 */
package com.iflytek.readassistant.biz.version.dialog;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class CancelClickListener implements View.OnClickListener {

    final AutoVersionCheckDialog dialog;

    CancelClickListener(AutoVersionCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT25003");
        dialog.dismiss();
    }

}
