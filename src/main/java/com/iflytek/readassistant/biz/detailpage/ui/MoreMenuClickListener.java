/*
 * Handles clicks in the browser's more-menu by comparing the clicked item by identity with the
 * three items it was built with. Copy puts the page URL on the clipboard. Report opens a new
 * browser on a configured complaint page, carrying this page's URL as page data. The night-mode
 * item toggles the mode and relabels itself, and the boolean returned differs per item.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.detailpage.menu.MenuIcon;
import com.iflytek.readassistant.biz.detailpage.model.MenuItem;
import com.iflytek.readassistant.biz.detailpage.ui.more.MenuClickHandler;
import com.iflytek.readassistant.biz.detailpage.ui.more.MoreDialog;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.clipboard.ClipboardHelper;

/**
 * 菜单选中事件处理
 */
final class MoreMenuClickListener implements MenuClickHandler {

	final BrowserActivity activity;
	
	final MenuItem copyItem;
	
	final MenuItem reportItem;
	
	final String url;
	
	final MenuItem nightModeItem;
	
	final MoreDialog menuCallback;
	
	MoreMenuClickListener(BrowserActivity activity, MenuItem copyItem, MenuItem reportItem, String url,
			MenuItem nightModeItem, MoreDialog menuCallback){
		this.activity = activity;
		this.copyItem = copyItem;
		this.reportItem = reportItem;
		this.url = url;
		this.nightModeItem = nightModeItem;
		this.menuCallback = menuCallback;
	}
	
	@Override
    public final boolean onMenuItemClick(MenuItem item) {
		// Identity comparison: only the exact instances given to the constructor match.
		if(item == copyItem){ // 复制网址到剪贴板
			DataStatisticsHelper.recordOpEvent("FT05012");
			String copyUrl = activity.webView.getUrl();
			// Falls back to the URL the browser was opened with when the web view reports none.
			copyUrl = TextUtils.isEmpty(copyUrl) ? activity.browserData.getUrl() : copyUrl;
			ClipboardHelper.getInstance(activity.getApplicationContext()).copy(copyUrl);
			activity.showToast("复制成功");
			return false;
		}
		else if(item == reportItem){
			DataStatisticsHelper.recordOpEvent("FT05014");
			BrowserData builder = BrowserData.create();
			// Its return value is not used; the config is read through the static method below.
			GlobalConfigHelper.getInstance();
			String tipOffUrl = GlobalConfigHelper.getConfigWithMigration(
					"tip_off_url", null, "http://reports.example/report.html");
			builder.setUrl(tipOffUrl);
			builder.setTitle("内容投诉");
			// The URL this listener was built with travels as the complaint page's page data.
			builder.setPageData(url);
			// All action buttons are hidden on the complaint page.
			builder.setAddFlag(DetailPageFlag.FLAG_NOT_SHOW);
			builder.setPlayFlag(DetailPageFlag.FLAG_NOT_SHOW);
			builder.setShareFlag(DetailPageFlag.FLAG_NOT_SHOW);
			builder.setMoreFlag(DetailPageFlag.FLAG_NOT_SHOW);
			ActivityLauncher.startBrowser(activity, builder);
			return false;
		}
		else if(item == nightModeItem){
			DataStatisticsHelper.recordOpEvent("FT05013");
			NightModeManager.getInstance(activity).toggle();

			// The mode is read back after toggling, so the label names the mode that a further
			// click would switch to.
			boolean isDay = NightModeManager.getInstance(activity).isDayMode();
			if(isDay){
				nightModeItem.setTitle("夜间模式");
				nightModeItem.setIcon(MenuIcon.NIGHT_MODE);
			}
			else{
				nightModeItem.setTitle("白天模式");
				nightModeItem.setIcon(MenuIcon.DAY_MODE);
			}
			
			// Refreshes the dialog's lists so the changed title and icon show.
			menuCallback.refreshAdapters();
			return true;
		}
		
		// Any other item falls through to here and returns true.
		return true;
	}
}
