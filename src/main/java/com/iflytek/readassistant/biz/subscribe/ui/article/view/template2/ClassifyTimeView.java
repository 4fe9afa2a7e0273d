/*
 * Timeline section header. It inflates its layout and wires the play-button part to a
 * ClassifyClickListener, which forwards to whatever ClassifyListener is set later. setTime shows
 * the time as 今天 or 昨天 for today or yesterday, as MM-dd for earlier days, and hides it for 0. The
 * time is compared in the device's default time zone.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * “时光轴”分类tag
 */
public final class ClassifyTimeView extends FrameLayout {
	private long time;
	ClassifyListener listener;
	/**
	 * Field initializers run before the constructor body, so the listener already exists when it
	 * is attached below.
	 */
	private View.OnClickListener clickListener = new ClassifyClickListener(this);
	private TextView timeTextView;
	private LinearLayout playButtonPart;

	public ClassifyTimeView(@NonNull Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.ra_view_list_article_classify, this);

		timeTextView = (TextView) findViewById(R.id.article_classify_time_textview);
		playButtonPart = (LinearLayout) findViewById(R.id.article_classify_play_btn_part);

		playButtonPart.setOnClickListener(clickListener);
	}

	/**
	 * 设置时间
	 * @param timeMills
	 */
	public final void setTime(long timeMills) {
		time = timeMills;
		if (null == timeTextView) {
			return;
		}

		// Zero means there is no time: the view is hidden and the date logic is skipped.
		if (0 == timeMills) {
			timeTextView.setVisibility(GONE);
		} else {
			timeTextView.setVisibility(VISIBLE);
			Calendar calendar = new GregorianCalendar();
			// This builds the start of today at 00:00:00.
			calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			long todayStartTimeMills = calendar.getTimeInMillis();
			calendar = new GregorianCalendar();
			// A day value of 0 rolls back to the previous month on the lenient calendar, so on
			// March 1 this gives the last day of February at 00:00:00.
			calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH) - 1, 0, 0, 0);
			long yesterdayStartTimeMills = calendar.getTimeInMillis();
			String timeText = null;
			// Any time from the start of today on, including a future one, shows 今天. Yesterday at
			// 23:00 shows 昨天. Two days ago shows its month and day, such as 03-05.
			if (timeMills >= todayStartTimeMills) {
				timeText = "今天";
			} else if (timeMills >= yesterdayStartTimeMills) {
				timeText = "昨天";
			} else {
				// The year is not shown, so dates from different years with the same month and day
				// look alike.
				timeText = new SimpleDateFormat("MM-dd").format(timeMills);
			}
			timeTextView.setText(timeText);
		}
	}

	public final void setListener(ClassifyListener listener) {
		this.listener = listener;
	}
}
