/*
 * Handles every click on the copy-read dialog by view id. The outer area closes the dialog. The
 * settings button opens the settings page through the "jump" action with location
 * "copy_read_setting", then closes. The close button closes after logging. Play asks the presenter
 * to read at once and leaves the dialog open. Play-next shows a session dialog and leaves the
 * reading and closing to PlayNextCallback. Each button branch also records statistics events, and
 * the branches read the activity's package-private presenter, fromShare and clipboardContent.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.view.View;
import android.widget.Toast;

import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandlerFactory;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSettings;
import com.iflytek.readassistant.biz.session.user.SessionDialogs;
import com.iflytek.readassistant.dependency.statisitics.event.StatisticsManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;

final class DialogClickListener implements View.OnClickListener {

    /**
     * Package-private so PlayNextCallback can reach the activity's fields through this listener.
     */
    final CopyReadDialogActivity activity;

    DialogClickListener(CopyReadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The main content area's id matches no case and falls to the default case, which does
        // nothing.
        switch (view.getId()) {
            case R.id.copy_read_dialog_root_part: //外部区域
                activity.finish();
                break;
            case R.id.copy_read_dialog_set_btn: //设置按钮
                //打开设置页面
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("location", "copy_read_setting");
                ProtocolHandlerFactory.handleAction("jump", params);

                StatisticsManager.init();
                StatisticsManager.onEvent(activity.getApplicationContext(), "copyReadDialog_setting_click");
                DataStatisticsHelper.recordOpEvent("FT10004"); //复制朗读设置按钮点击次数

                // Closing after the jump keeps the dialog from staying behind the settings page.
                activity.finish();
                break;
            case R.id.copy_read_dialog_close_btn: //关闭按钮
                StatisticsManager.init();
                StatisticsManager.onEvent(activity.getApplicationContext(), "copyReadDialog_close_click");
                DataStatisticsHelper.recordOpEvent("FT10005"); //复制朗读关闭按钮点击次数
                // nonNull is used so a null clipboardContent can still go into the event
                // extras.
                DataStatisticsHelper.recordOpEventWithExtras("FT10011", DripEventBuilder.create().put("d_content", StringUtils.nonNull(activity.clipboardContent)).build());

                activity.finish();
                break;
            case R.id.copy_read_dialog_play_next_btn: //听下一段

                // "1" when document sorting is enabled, otherwise "0", sent as the sort type of
                // the next-read event.
                String sort = DocumentSortSettings.isDocumentSortEnabled() ? "1" : "0";
                StatisticsManager.init();
                StatisticsManager.onEvent(activity.getApplicationContext(), "copyReadDialog_nextRead_click");
                DataStatisticsHelper.recordOpEventBuilder("FT10002", DripEventBuilder.create()
                        .put("d_sort_type", sort));
                DataStatisticsHelper.recordOpEventWithExtras("FT10009", DripEventBuilder.create().put("d_content", StringUtils.nonNull(activity.clipboardContent)).build());

                // The dialog is not finished here; PlayNextCallback reads with false and then
                // finishes it once the session dialog completes.
                SessionDialogs.show(new PlayNextCallback(this));
                break;
            case R.id.copy_read_dialog_play_btn: //开始朗读
                //当前未在朗读时提示
                if (!DocumentBroadcastController.getInstance().isPlaying()) {
                    CopyReadToast.makeToast(activity, "请稍后，朗读时会出现在通知栏", Toast.LENGTH_LONG).show();
                }
                if (activity.presenter != null) {
                    // This passes true as the first argument, while PlayNextCallback passes false.
                    activity.presenter.handleRead(true,activity.fromShare, activity.clipboardContent);
                }
                //发送日志
                HashMap<String, String> map = new HashMap<String, String>();
                // This map gets clipboardContent as is, possibly null, while the drip extras below
                // go through nonNull.
                map.put("copyread_content", activity.clipboardContent);
                StatisticsManager.init();
                StatisticsManager.onEvent(activity.getApplicationContext(), "copyReadDialog_read_click", map);
                DataStatisticsHelper.recordOpEvent("FT10003"); //复制朗读”开始朗读“按钮点击次数
                DataStatisticsHelper.recordOpEventWithExtras("FT10010", DripEventBuilder.create()
                        .put("d_content", StringUtils.nonNull(activity.clipboardContent)).build());

                // The dialog stays open after reading starts.
                break;
            default:
                break;
        }
    }
}
