/*
 * Click handler that opens a QQ chat with customer service through an ACTION_VIEW intent on a QQ
 * chat URI, and shows a toast when starting it fails.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 联系客服设置项的点击：用QQ发起与客服号的会话，没有可处理的应用时提示
 */
final class CustomServiceClickListener implements View.OnClickListener {
    final CustomServiceSettingView settingView;
    final Context context;

    CustomServiceClickListener(CustomServiceSettingView settingView, Context context) {
        this.settingView = settingView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
            // Required because the context may not be an Activity, and starting an activity from a
            // non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastHelper.show(context, "您的QQ版本暂不支持快速发起会话");
        }
    }
}
