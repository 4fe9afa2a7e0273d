/*
 * Glide target for a speaker's avatar. The loaded bitmap goes into the owner's bitmapCache under
 * the speaker id, and the notification is then refreshed.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 通知栏发音人头像的加载目标：加载完成后缓存头像并刷新通知
 */
final class SpeakerBitmapTarget extends SimpleTarget<Bitmap> {

    final ReadNotificationManager owner;

    final SpeakerInfo speakerInfo;

    SpeakerBitmapTarget(ReadNotificationManager owner, SpeakerInfo speakerInfo) {
        this.owner = owner;
        this.speakerInfo = speakerInfo;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // A null bitmap is ignored, leaving both the cache and the notification unchanged.
        if (resource == null) {
            return;
        }
        owner.bitmapCache.put(speakerInfo.getSpeakerId(), resource);
        // 没有动作的启动请求只刷新通知
        Context context = ReadAssistantApp.getAppContext();
        // ReadService treats an intent without an action as a refresh, so the notification is
        // rebuilt after the cache holds the avatar.
        context.startService(new Intent(context, ReadService.class));
    }
}
