/*
 * Turns an incoming PushMessage into a system Notification and handles taps on it.
 * buildNotification copies the message's title, content, ticker, vibrate, sound and client id into
 * a SimpleNoticeBuilder, with icons from app resources and an id from NotificationIdGenerator.
 * handleNotificationAction reads the message extra as JSON and acts only when notice_type is
 * morning_news: it records a statistics event and opens the morning-news screen by intent action.
 * Any other type does nothing, and malformed JSON or a missing key is only logged.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.app.Notification;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.push.notice.NoticeShowHelper;
import com.iflytek.readassistant.dependency.notification.NotificationIdGenerator;
import com.iflytek.readassistant.dependency.notification.builder.SimpleNoticeBuilder;
import com.iflytek.readassistant.dependency.statisitics.event.StatisticsManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushNoticeHelper implements NoticeShowHelper {
	@Override
	public final Notification buildNotification(PushMessage data) {
		Logger.debug("UmNoticeShowHelper", "buildNotification()| data = " + data);
		SimpleNoticeBuilder builder = new SimpleNoticeBuilder();
		// A new id is taken from NotificationIdGenerator on each call.
		builder.notificationId = NotificationIdGenerator.nextId();
		builder.largeIcon = R.drawable.ra_ic_app_logo;
		builder.smallIcon = R.drawable.ra_ic_state_notification_small;
		builder.title = data.getTitle();
		builder.content = data.getContent();
		builder.ticker = data.getTicker();
		builder.vibrate = data.getVibrate();
		builder.sound = data.getSound();
		builder.clientId = data.getClientId();
		return builder.build(ReadAssistantApp.getAppContext(), null, null);
	}

	@Override
	public final void handleNotificationAction(PushMessage data) {
		Logger.debug("UmNoticeShowHelper", "handleNotificationAction()| data= " + data);
		try {
			JSONObject json = new JSONObject(data.getExtra());
			// getString throws JSONException when the key is absent, which lands in the catch
			// below.
			String noticeType = json.getString("notice_type");
			if ("morning_news".equals(noticeType)) {
				// Statistics are initialised before the event is recorded.
				StatisticsManager.init();
				StatisticsManager.onEvent(ReadAssistantApp.getAppContext(), "notification_morningNews_click");
				// 打开早间新闻页面
				Intent openMorningNewsIntent = new Intent("com.iflytek.readassistant.listenreader.ENTER_MORNING_NEWS_ACTION");
				// Needed because the activity is started from the application context rather than
				// an activity; Android rejects that start without NEW_TASK.
				openMorningNewsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ReadAssistantApp.getAppContext().startActivity(openMorningNewsIntent);
			}
		} catch (JSONException e) {
			Logger.debug("UmNoticeShowHelper", "handleNotificationAction() e = " + e);
		}
	}
}
