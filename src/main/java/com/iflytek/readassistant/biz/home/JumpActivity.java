/*
 * A trampoline activity that routes in onCreate and finishes at once without showing any UI. Push
 * data, when present, takes priority and skips the home check entirely.
 */
package com.iflytek.readassistant.biz.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.push.PushController;
import com.iflytek.readassistant.biz.splash.ui.SplashActivity;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 桌面快捷方式的入口：应用已在运行（有首页）时回到首页，否则从开屏页启动；
 * 也是推送通知的点击入口：带着推送消息的附加数据时交给推送的点击处理
 */
public class JumpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pushData = getIntent().getStringExtra(PushController.EXTRA_PUSH_DATA);
        // An empty string still counts as push data; only a missing extra falls through to the
        // shortcut path.
        if (pushData != null) {
            PushMessage message = new PushMessage();
            message.setExtra(pushData);
            PushController.getInstance(this).onNotificationClicked(message);
            finish();
            return;
        }
        // The stack check decides between bringing back the live Home and starting from the splash
        // page.
        boolean homeRunning = ActivityStack.getInstance().hasActivity(Home.class);
        Logger.d("JumpActivity", "onCreate() homeRunning = " + homeRunning);
        Intent intent = new Intent(this, homeRunning ? Home.class : SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing right after starting the target keeps this activity out of the back stack.
        finish();
    }
}
