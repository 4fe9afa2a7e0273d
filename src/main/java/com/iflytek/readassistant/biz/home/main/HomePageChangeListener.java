/*
 * Reacts to each page selection on Home's pager. It first announces on the ACTIVITY bus that Home
 * is being left, then saves the page and records statistics.
 */
package com.iflytek.readassistant.biz.home.main;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

import com.iflytek.readassistant.dependency.base.event.ActivityLeaveEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;

/**    
 * 首页切换页面的监听，记录选中的页面并统计
 *
 */
final class HomePageChangeListener extends SimpleOnPageChangeListener {
	final Home home;

	HomePageChangeListener(Home home) {
		this.home = home;
	}

	@Override
	public final void onPageSelected(int index) {
		EventBusHelper.getBus(EventBusChannel.ACTIVITY)
			.post(new ActivityLeaveEvent(home.getComponentName()
					.getClassName()));
		
		// Indices -1, 0 and 1 are saved so Home.onCreate can reopen them. Index 2 is counted but
		// not saved, and any other index gets only the leave event.
		if (index == 0) {
			HomePageSettings.saveSelectedPage(index);

			StatisticsRecorder.recordEvent("homeDocument_oncreate");
			DataStatisticsHelper.recordOpEvent("FT01001");
		} else if (-1 == index) {
			HomePageSettings.saveSelectedPage(index);
			
			DataStatisticsHelper.recordOpEvent("FT03027");
		}else if (1 == index) {
			HomePageSettings.saveSelectedPage(index);

			DataStatisticsHelper.recordOpEvent("FT14006");
		}else if(2 == index){
			DataStatisticsHelper.recordOpEvent("FT04001");
		}
	}
}
