/*
 * Holds the currently selected document-list category as one shared instance, seeded from the
 * "FLYSETTING" preference with "category_all" as the default. setCategory is the single write
 * path: it checks the name, updates the in-memory field, posts a SaveCategoryRunnable to the
 * main-thread handler to store it, and sends a CategoryChangedEvent on the DOCUMENT_LIST channel.
 * onEventMainThread sets the selection back to "category_all" in two cases: after a ClearDbEvent
 * that left the stored category missing, or after a login change to a non-anonymous user.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.share.event.ClearDbEvent;
import com.iflytek.readassistant.biz.session.user.LoginChangedEvent;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.MainThread;

/**
 * 听单分类管理器。用来管理当前选择的听单分类、触发听单分类变更事件
 */
public class DocumentCategoryManager {
	/**
	 * volatile so that the double-checked locking in getInstance never gives another thread a
	 * half-built instance.
	 */
	private static volatile DocumentCategoryManager instance;

	private String selectedCategory;

	private DocumentCategoryManager() {
		// An unset preference yields "category_all", the same value setCategory falls back to for
		// unknown categories.
		selectedCategory = SettingsManager.getSettings("FLYSETTING")
				.getString("com.iflytek.readassistant.listenreader.KEY_USER_SELECTED_CATEGORY",
						"category_all");
	}

	public static DocumentCategoryManager getInstance(){
		if(instance == null){
			synchronized (DocumentCategoryManager.class){
				// Second null check inside the lock: two threads can both pass the outer check,
				// but only the first one to enter creates the instance.
				if(instance == null){
					instance = new DocumentCategoryManager();
				}
			}
		}
		return instance;
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(RouteEvent event) {
		if (event instanceof ClearDbEvent) {
			// 如果本地记录的用户当前已选听单分类不存在，则进行纠正
			if (ListItemHelper.getCategory(selectedCategory) == null) {
				// setCategory ignores the call when "category_all" is already selected, so in that
				// case nothing is saved or broadcast.
				setCategory("category_all");
			}

		} else if (event instanceof LoginChangedEvent) {
			// 如果用户已登录，则进行纠正
			if (!LoginManager.getInstance().isAnonymous()) {
				setCategory("category_all");
			}
		}
	}

	/**
	 * 设置当前听单分类。
	 * 接口内已判断：如果category与已保存的听单分类一样，则不会触发改变；
	 * 如果category对应的听单分类不存在，则自动设置为“全部”分类。
	 * @param category 听单分类名
	 */
	public final void setCategory(String category) {
		if (TextUtils.isEmpty(category)
				|| category.equals(selectedCategory)) {
			return;
		}
		// Only ordinary categories are looked up in DocumentListController; "category_all" and
		// "category_none" are always accepted. The equality check above compares the requested
		// name. So if an unknown name is passed while "category_all" is already selected, the code
		// still saves "category_all" again and sends the change event again.
		if(!"category_all".equals(category)
				&& !"category_none".equals(category)) {
			// 如果类别即不是“全部”也不是“无分类”听单，则检查类别是否存在，如果类别不存在，则还是默认设置为“全部”类别
			if(DocumentListController.getInstance().findCategory(category) == null) {
				category = "category_all";
			}
		}
		selectedCategory = category;

		// 记录到本地
		MainThread.getHandler().post(new SaveCategoryRunnable(this, category));

		// 发送听单分类变更事件
		EventBusHelper.getBus(EventBusChannel.DOCUMENT_LIST).post(new CategoryChangedEvent());
	}

	/**
	 * 获取当前听单分类
	 */
	public final String getCategory() {
		return selectedCategory;
	}
}
