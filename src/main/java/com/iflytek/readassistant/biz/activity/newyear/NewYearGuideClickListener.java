/*
 * Routes clicks from the three views of NewYearGuideDialog. The close button dismisses the dialog.
 * The picture records a statistic and runs the first action of the dialog's alert message. The
 * begin button records a statistic and calls SessionDialogs.checkLogin with a
 * NewYearAnswerCallback built around this listener. startAnswerFromButton runs the second action
 * instead; both start methods read mAlertMessage directly from the dialog and dismiss it only
 * after an action has been handed to ActionInfoHandler.
 */
package com.iflytek.readassistant.biz.activity.newyear;

import android.view.View;

import com.iflytek.readassistant.biz.actionprotocol.common.ActionInfoHandler;
import com.iflytek.readassistant.biz.session.user.SessionDialogs;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class NewYearGuideClickListener implements View.OnClickListener {
    /**
     * {@link NewYearGuideDialog}
     */
    final NewYearGuideDialog dialog;

    NewYearGuideClickListener(NewYearGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.new_year_guide_close_btn:
                // 点击关闭按钮
                dialog.dismiss();
                break;
            case R.id.new_year_guide_begin_btn:
                DataStatisticsHelper.recordOpEvent("FT17002");
                // Nothing starts here; the answer flow is left to the callback, which holds this
                // listener.
                SessionDialogs.checkLogin(new NewYearAnswerCallback(this));
                break;
            case R.id.new_year_guide_pic_part:
                // 点击图片
                DataStatisticsHelper.recordOpEvent("FT17003");
                startAnswer();
                break;
            default:
                break;
        }
    }

    /**
     * 开启答题入口统一方法
     */
    private void startAnswer() {
        // Any missing piece (the message, the list or the first action) returns quietly and leaves
        // the dialog open.
        if (dialog.mAlertMessage == null) {
            Logger.debug(dialog.getTag(), "startAnswer()| mAlertMessage is null");
            return;
        }

        List<ActionInfo> actionInfoList = dialog.mAlertMessage
                .getActionInfoList();
        if (CollectionUtils.isEmpty(actionInfoList)) {
            Logger.debug(dialog.getTag(), "startAnswer()| actionInfoList is null");
            return;
        }

        ActionInfo actionInfo = actionInfoList.get(0);
        if (actionInfo == null) {
            Logger.debug(dialog.getTag(), "startAnswer()| actionInfo is null");
            return;
        }
        // This path passes a content-area label, while the button path below passes an
        // answer-button label; the first label is the same for both.
        ActionInfoHandler.handle(actionInfo, "new_year_activity_dialog",
                "new_year_activity_dialog_content");
        dialog.dismiss();
    }

    /**
     * 通过答题按钮开启答题，使用第二个动作
     */
    void startAnswerFromButton() {
        if (dialog.mAlertMessage == null) {
            Logger.debug(dialog.getTag(), "startAnswer()| mAlertMessage is null");
            return;
        }

        List<ActionInfo> actionInfoList = dialog.mAlertMessage
                .getActionInfoList();
        // The button path needs at least two actions. A list holding only one starts nothing here,
        // although the picture path would still run it.
        if (CollectionUtils.isEmpty(actionInfoList) || actionInfoList.size() < 2) {
            Logger.debug(dialog.getTag(), "startAnswer()| actionInfoList is null");
            return;
        }

        ActionInfo actionInfo = actionInfoList.get(1);
        if (actionInfo == null) {
            Logger.debug(dialog.getTag(), "startAnswer()| actionInfo is null");
            return;
        }
        ActionInfoHandler.handle(actionInfo, "new_year_activity_dialog",
                "new_year_activity_dialog_answer_btn");
        dialog.dismiss();
    }
}
