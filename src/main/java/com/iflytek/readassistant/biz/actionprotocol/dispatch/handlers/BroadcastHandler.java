/*
 * Starts the home screen with a dedicated action so it fetches the given article and reads it
 * aloud.
 */
package com.iflytek.readassistant.biz.actionprotocol.dispatch.handlers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandler;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Map;

/**
 * 播报文章的协议（broadcast）：参数articleId为文章id，playMode为播放方式；由首页取文章内容后播报
 */
public final class BroadcastHandler implements ProtocolHandler {
    private static final String TAG = "BroadcastHandler";

    @Override
    public boolean handleImpl(Map<String, String> paramMap) {
        // A null parameter map is treated like a missing id.
        String articleId = paramMap == null ? null : paramMap.get("articleId");
        Logger.d(TAG, "handleImpl()| articleId = " + articleId);
        // Without an article id nothing is started and false is returned.
        if (TextUtils.isEmpty(articleId)) {
            return false;
        }
        // The application context is used, so FLAG_ACTIVITY_NEW_TASK is added below.
        Context context = ReadAssistantApp.getAppContext();
        Intent intent = new Intent(context, Home.class);
        // Home tells this entry apart from other launches by this exact action string.
        intent.setAction("com.iflytek.readassistant.listenreader.URL_SCHEME_ENTER_BROADCAST");
        intent.putExtra("articleId", articleId);
        // playMode is passed as given and may be null when the parameter is absent.
        intent.putExtra("playMode", paramMap.get("playMode"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return ActivityLauncher.startActivityWithIntent(context, intent);
    }
}
