/*
 * Entry point of the offline speaker module: it creates the OfflineSpeakerList singleton on
 * startup and opens the offline voice list page on request.
 */
package com.iflytek.readassistant.biz.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerList;
import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceListActivity;
import com.iflytek.readassistant.route.offline.OfflineRouter;

/**
 * 离线发音人模块
 */
public final class OfflineModuleImpl implements OfflineRouter {

    @Override
    public void handleCreate() {
        // 准备离线发音人列表
        OfflineSpeakerList.getInstance();
    }

    @Override
    public void startOfflineVoiceListActivity(Context context) {
        Intent intent = new Intent(context, OfflineVoiceListActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that isn't an Activity, such as the application,
            // needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
