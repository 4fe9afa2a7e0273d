/*
 * Builds the ongoing playback notification for document broadcasting from the shared broadcast
 * controller's state and the recently chosen speaker. One builder, set up once with the ongoing
 * flag and small icon, is reused. Each buildNotification call replaces its content with freshly
 * generated RemoteViews, so a changed title, play state or speaker shows only after a rebuild.
 * Online speaker portraits are looked up in bitmapCache by speaker id and loaded with Glide on a
 * miss. Buttons send actions to ReadService, and a tap on the body opens BroadcastJumpActivity.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.speaker.SpeakerModel;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastJumpActivity;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineSpeakerSupport;
import com.iflytek.readassistant.dependency.notification.NotificationThemeHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;

/**
 * 播放通知管理类
 */
public final class ReadNotificationManager {

    private Context context;
    private NotificationCompat.Builder builder;
    private final String defaultSlogan;
    private DocumentBroadcastController player;
    /**
     * Keyed by speaker id and read when building views. A miss starts a Glide load whose target
     * receives this manager and the speaker.
     */
    HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    /**
     * Package-visible way to construct the manager. The byte argument is ignored and construction
     * is delegated to the private constructor.
     */
    ReadNotificationManager(byte unused) {
        this();
    }

    private ReadNotificationManager() {
        context = ReadAssistantApp.getAppContext();
        player = DocumentBroadcastController.getInstance();
        builder = new NotificationCompat.Builder(context);
        builder.setOngoing(true);
        builder.setSmallIcon(R.drawable.ra_ic_state_notification_small_icon);
        defaultSlogan = context.getResources().getString(R.string.fastlisten_slogan);
    }

    public final Notification buildNotification() {
        NotificationCompat.Builder builder = this.builder;
            RemoteViews views = generateContentViews();
            builder.setContent(views);
            // 2 is the maximum NotificationCompat priority.
            builder.setPriority(2);
        return builder.build();
    }

    /**
     * 生成通知栏的内容视图：标题、播放状态、发音人及点击事件
     */
    private RemoteViews generateContentViews() {

        boolean isDarkTheme = NotificationThemeHelper.isDarkTheme(context);

        // The theme flag picks the dark or white layout, and the same flag picks the play or pause
        // button drawables below.
        int layoutId = isDarkTheme ?
                R.layout.ra_view_notification_dark : R.layout.ra_view_notification_white;

        RemoteViews views = new RemoteViews(context.getPackageName(),
                layoutId);

        String currentTitle = player.getCurrentTitle();

        // The title falls back to the slogan when the controller has no title. The button that
        // follows uses the play images only while isIdle is false and isPlaying is true, and the
        // pause images otherwise.
        views.setTextViewText(R.id.media_title, currentTitle == null ? defaultSlogan : currentTitle);
        // 播放按钮的状态、图片
        views.setImageViewResource(R.id.play_or_pause_btn,
                ((true != player.isIdle()) && player
                .isPlaying()) ? isDarkTheme ? R.drawable.ra_btn_bg_notification_play_for_dark
                : R.drawable.ra_btn_bg_notification_play_for_white
                : isDarkTheme ? R.drawable.ra_btn_bg_notification_pause_for_dark
                : R.drawable.ra_btn_bg_notification_pause_for_white);

        Logger.d("ReadNotificationManager", "generateContentViews() refresh notification");
        // 刷新发音人信息
            SpeakerInfo speakerInfo = SpeakerManager.getInstance().getRecentSpeaker();
            Logger.d("ReadNotificationManager", "generateContentViews() speakerInfo = " + speakerInfo);
            // With no speaker, the speaker image and name keep whatever the layout defines.
            if (speakerInfo != null) {
                // A readable with a non-empty media URL is shown as a human voice whatever speaker
                // is chosen. This check comes before the offline and online branches.
                if (player.getCurrentReadable() != null
                        && !TextUtils.isEmpty(player.getCurrentReadable()
                        .getMediaUrl())) {
                    views.setImageViewResource(R.id.speaker_img,
                            R.drawable.ra_ic_state_default_speaker_zhenren);
                    views.setTextViewText(R.id.speaker_name, "真人");
                    Logger.d("ReadNotificationManager", "generateContentViews() human speaker");
                } else if (OfflineSpeakerSupport.isOfflineEnabled()) {
                    speakerInfo = SpeakerManager.getInstance().getRecentSpeaker();
                    views.setImageViewResource(R.id.speaker_img, speakerInfo.getPortraitResId());
                    views.setTextViewText(R.id.speaker_name, speakerInfo.getSpeakerName());
                    Logger.d("ReadNotificationManager", "generateContentViews() offline speaker");
                } else {
                    // Otherwise the speaker's type from SpeakerModel decides between a resource
                    // portrait and a downloaded one.
                    SpeakerModel sModel = SpeakerModel.getInstance();
                    int speakerType = sModel.getSpeakerDetail(speakerInfo).getType();
                    if (speakerType == -1024) {
                        // 本地发音人直接使用资源中的头像
                        views.setImageViewResource(R.id.speaker_img, speakerInfo.getPortraitResId());
                        Logger.d("ReadNotificationManager", "generateContentViews() local speaker, id = " + speakerInfo.getSpeakerId());
                    } else {
                        Bitmap bitmap = bitmapCache.get(speakerInfo.getSpeakerId());
                        // On a miss the placeholder is shown now and Glide loads the portrait URL
                        // with full disk caching. The target gets only this manager and the
                        // speaker, not these views, so the bitmap can appear only when views are
                        // generated again.
                        if (bitmap == null) {
                            Logger.d("ReadNotificationManager", "generateContentViews() online speaker, bitmap not load, load it");
                            views.setImageViewResource(R.id.speaker_img, R.drawable.ra_ic_state_portrait_choice_nor);
                            GlideRequestHelper.wrap(Glide.with(context))
                                    .load(speakerInfo.getPortraitUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new SpeakerBitmapTarget(this, speakerInfo));
                        } else {
                            Logger.d("ReadNotificationManager", "generateContentViews() online speaker, bitmap loaded");
                            views.setImageViewBitmap(R.id.speaker_img, bitmap);
                        }
                    }

                    // Set for both local and online speakers; the human and offline branches set
                    // their own names.
                    views.setTextViewText(R.id.speaker_name, speakerInfo.getSpeakerName());
                }

            } else {
                Logger.d("ReadNotificationManager", "generateContentViews() current speaker is null");
            }

            // Divides the theme's title size by the display density and rounds to nearest, e.g. 42
            // at density 3.0 gives 14, and the speaker name is drawn 2 smaller.
            int textSize = (int) ((double) NotificationThemeHelper.getTitleTextSize(context) /
                    context.getResources().getDisplayMetrics().density + 0.5);
            views.setFloat(R.id.media_title, "setTextSize", textSize);
            views.setFloat(R.id.speaker_name, "setTextSize", textSize - 2);

            Intent clickIntent;
            // 点击打开关联播放页面
            clickIntent = new Intent(context, BroadcastJumpActivity.class);
            // Every intent uses request code 0 with FLAG_UPDATE_CURRENT. They remain distinct
            // PendingIntents because they differ in target component or action, so each button
            // keeps its own action.
            views.setOnClickPendingIntent(R.id.notification_root,
                    PendingIntent.getActivity(context, 0, clickIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
            // 播放|暂停按钮
            clickIntent = new Intent(context, ReadService.class);
            clickIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_OR_PAUSE");
            views.setOnClickPendingIntent(R.id.play_or_pause_btn,
                    PendingIntent.getService(context, 0, clickIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
            // 下一个
            clickIntent = new Intent(context, ReadService.class);
            clickIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_NEXT");
            views.setOnClickPendingIntent(R.id.play_next_btn,
                    PendingIntent.getService(context, 0, clickIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
            // 退出
            clickIntent = new Intent(context, ReadService.class);
            clickIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_FINISH");
            views.setOnClickPendingIntent(R.id.finish_btn,
                    PendingIntent.getService(context, 0, clickIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT));

        return views;
    }
}
