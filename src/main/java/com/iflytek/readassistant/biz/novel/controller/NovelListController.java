/*
 * Singleton that keeps the user's novel list in a ContentDataStore and tells the UI about changes
 * over the NOVEL event bus channel. Each add, update or remove writes to the store first and then
 * posts a NovelUpdateEvent. Removals also post a NovelItemsRemovedEvent carrying the removed items
 * and queue a delete task on the main thread. Reads return the stored items sorted by
 * NovelItemComparator, and search builds highlighted copies of matching items. Static helpers read
 * or clear a novel's chapter-update flag and save through the singleton.
 */
package com.iflytek.readassistant.biz.novel.controller;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.db.store.ContentDataStore;
import com.iflytek.readassistant.biz.data.list.ContentSummaryUtils;
import com.iflytek.readassistant.biz.novel.controller.event.NovelItemsRemovedEvent;
import com.iflytek.readassistant.biz.novel.controller.event.NovelUpdateEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.data.entity.ContentSummary;
import com.iflytek.readassistant.route.data.entity.novel.ChapterUpdate;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.ColorUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.thread.MainThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 小说列表的数据管理器
 */
public class NovelListController {

	private static NovelListController instance;	// 单例

	ContentDataStore dataSource;	// 数据库访问接口

	/**
	 * 构造方法
	 */
	private NovelListController() {
		dataSource = new ContentDataStore(ReadAssistantApp.getAppContext());
	}

	/**
	 * 获取单例
	 * @return	单例对象
     */
	public static NovelListController getInstance() {
		// Double-checked locking: the lock is taken only while instance is still null, and the
		// second check stops two threads that both passed the first check from each creating a
		// controller.
		if (instance == null) {
			synchronized (NovelListController.class) {
				if (instance == null) {
					instance = new NovelListController();
				}
			}
		}
		return instance;
	}

	/**
	 * 从数据库加载小说列表
	 */
	public void loadNovelList() {
		if (dataSource != null) {
			// Results are delivered through NovelListLoadListener; this method itself returns
			// nothing.
			dataSource.loadAll(new NovelListLoadListener(this));
		}
	}

	/**
	 * 向小说列表添加小说
	 * @param novelItem
     */
	public void addItem(ContentSource novelItem) {
		if (novelItem == null) {
			Logger.error("NovelListController", "insertOrUpdatePlayListInfo but info is empty");
			return;
		}
		// Duplicate guard: an id already in the store ends the call, so no statistics event,
		// insert or update event happens for it.
		ContentSource item = (ContentSource) dataSource.queryByKey(novelItem.getId());
		if (item != null) {
			Logger.debug("NovelListController", "insertItem()| has item, not exist");
			return;
		}

		// 打点
		DataStatisticsHelper.recordOpEventWithExtras("FT11003",
				DripEventBuilder.create()
						.put("d_type", "4")
						.put("d_source", null)
						.put("d_article_id", null)
						.put("d_title", novelItem.getTitle())
						.put("d_url", null)
						.build());

		// The current time in milliseconds is stamped before the insert so the stored row carries
		// it.
		novelItem.setRefreshTime(System.currentTimeMillis());	// 设置刷新时间
		dataSource.insert(novelItem);

		// 通知 UI 层更新
		postUpdateEvent(false);
	}

	/**
	 * 根据小说id，删除小说列表中的小说
	 * @param bookId	小说id
     */
	public void removeItemById(String bookId) {
		if (TextUtils.isEmpty(bookId)) {
			Logger.error("NovelListController", "deleteItemByKey but novelId is empty");
			return;
		}

		// The item is read before deletion so the removed object can go into the removal event and
		// the NovelDeleteTask.
		final ContentSource item = (ContentSource) dataSource.queryByKey(bookId);
		if (item == null) {
			Logger.debug("NovelListController", "deleteItemByKey()| novel not exists, return");
			return;
		}

		dataSource.deleteByKey(bookId);

		// 通知列表 UI 更新并发送小说已删除事件
		postUpdateEvent(false);
		postItemsRemoved(item);

		// The task is posted rather than run here, so it executes on the main thread's queue after
		// this method has changed the store and posted both events.
		MainThread.getHandler().post(new NovelDeleteTask(this, item));
	}

	/**
	 * 小说删除列表所选中的小说
	 * @param list	小说列表
     */
	public void removeItems(List<ContentSource> list) {
		if (CollectionUtils.isEmpty(list)) {
			Logger.debug("NovelListController", "deleteList()| param is empty");
			return;
		}

		// Unlike removeItemById, there is no per-item existence check; the whole list goes to the
		// store and both events are posted.
		dataSource.deleteList(list);

		// 通知 UI 层更新列表
		ContentSource[] removedNovels = new ContentSource[list.size()];
		list.toArray(removedNovels);
		postUpdateEvent(false);
		postItemsRemoved(removedNovels);

		// The task gets its own copy, so later changes to the caller's list don't alter which
		// items it handles.
		final List<ContentSource> copyStorageFile = new ArrayList<>(list);
		MainThread.getHandler().post(new NovelListDeleteTask(this, copyStorageFile));
	}

	/**
	 * 更新列表
	 * @param listItem
     */
	public void updateItem(ContentSource listItem) {
		if (listItem == null) {
			Logger.error("NovelListController", "updateItem item is empty");
			return;
		}

		// A null store skips the write, but the update event is still posted.
		if (dataSource != null) {
			dataSource.update(listItem);
		}

		// 通知 UI 层数据更新
		postUpdateEvent(false);
	}

	/**
	 * 获取指定id的小说
	 * @param sourceId	小说id
     */
	public ContentSource getItemById(String sourceId) {
		return (ContentSource) dataSource.queryByKey(sourceId);
	}

	/**
	 * 获取小说列表中的小说
	 * @return	小说列表
     */
	public List<ContentSource> getAllItems() {
		// Sorting happens in place on the list the store returned; a null result is returned as
		// null.
		List<ContentSource> items = dataSource.queryAll();
		if (items != null) {
			Collections.sort(items,
					new NovelItemComparator(this));
		}
		return items;
	}

	/**
	 * 清除更新标志
	 * @param novelItem	小说item
     */
	public static void clearUpdateFlag(ContentSource novelItem) {
		// Clears the flag on the latest chapter and on every chapter-list entry with the same
		// chapter id, then saves through updateItem, which also posts an update event. Nothing is
		// saved if the item or its latest chapter is null.
		Logger.debug("NovelListController", "setUpdate() novelItem = " + novelItem
				+ ", hasUpdate = " + false);
		ContentSource item = novelItem;
		if (item == null) {
			return;
		}

		ChapterUpdate update = item.getLatestChapter();
		if (update == null) {
			return;
		}
		update.clearUpdate();

		List<ChapterUpdate> updates = item.getChapterList();
		if (!CollectionUtils.isEmpty(updates)) {
			for (ChapterUpdate chapterUpdate : updates) {
				if (StringUtils.isEqual(chapterUpdate.getChapterId(), update.getChapterId())) {
					chapterUpdate.clearUpdate();
				}
			}
		}
		getInstance().updateItem(item);
	}

	/**
	 * 判断小说是否有更新
	 * @param novelItem	小说item
     */
	public static boolean hasUpdate(ContentSource novelItem) {
		ContentSource item = novelItem;
		if (item == null) {
			return false;
		}

		// Only the latest chapter's flag is read; other chapters in the list are ignored.
		ChapterUpdate update = item.getLatestChapter();
		if (update == null) {
			return false;
		}

		return update.hasUpdate();
	}

	/**
	 * 搜索列表
	 * @param key	搜索关键字
	 * @return	结果
	 */
	public List<ContentSource> searchItems(String key) {
		// Returns null for a null or blank key, or when there are no items; otherwise a list of
		// copies, possibly empty. The key is trimmed, so " Moon " searches for "Moon".
		String resultStr = null;
		if (key != null) {
			resultStr = key.trim();
		}
		if (StringUtils.isEmpty(resultStr)) {
			return null;
		}

		List<ContentSource> listItems = getAllItems();
		if (CollectionUtils.isEmpty(listItems)) {
			return null;
		}

		List<ContentSource> newItems = new ArrayList<>();
		// The main skin color is converted to hex once and used for every match.
		String color = ColorUtils.toHexColor(SkinManager.getInstance().getSkinResources().getColor(R.color.ra_color_main));

		for (ContentSource listItem : listItems) {
			String title = listItem.getTitle();

			ContentSummary summary = ContentSummaryUtils.getSummary(listItem);
			String digest = null;
			if (summary != null) {
				digest = summary.getContent();
			}

			boolean matchFlag = false;
			// The title is checked first; the digest is checked only when the title does not
			// match, and an item matching either way is kept.
			if ((!StringUtils.isEmpty(title))
					&& (title.contains(resultStr))) {
				matchFlag = true;
			}

			if ((!matchFlag)
					&& (!StringUtils.isEmpty(digest))) {
				matchFlag = digest.contains(resultStr);
			}
			if (matchFlag) {
				// Highlights go on a copy so the stored items keep their plain title and summary.
				ContentSource searchContentSource = listItem.copy();

				if (!StringUtils.isEmpty(title)) {
					// String.replace marks every literal, case-sensitive occurrence: title "Red
					// Red Moon" with key "Red" gives the tagged title "<hl>Red</hl> <hl>Red</hl>
					// Moon".
					searchContentSource.setHighlightTitle(title.replace(resultStr,
							"<font color=\"" + color + "\">"
									+ resultStr + "</font>"));

					searchContentSource.setTaggedTitle(title.replace(resultStr,
							"<hl>" + resultStr + "</hl>"));
				}
				if (!StringUtils.isEmpty(digest)) {
					searchContentSource.setColoredSummary(digest.replace(resultStr,
							"<font color=\"" + color + "\">"
									+ resultStr + "</font>"));

					searchContentSource.setTaggedSummary(digest.replace(resultStr,
							"<hl>" + resultStr + "</hl>"));
				}

				newItems.add(searchContentSource);
			}
		}
		return newItems;
	}

	/**
	 * 发送列表更新事件
	 * @param needScroll	是否需要滚动
     */
	public static void postUpdateEvent(boolean needScroll) {
		// needScroll is carried inside the event for subscribers to read; every call in this class
		// passes false.
		NovelUpdateEvent event = new NovelUpdateEvent();
		event.setNeedScroll(needScroll);
		EventBusHelper.getBus(EventBusChannel.NOVEL).post(event);
	}

	/**
	 * 发送小说已删除事件
	 * @param removedNovels	小说列表
     */
	private static void postItemsRemoved(ContentSource... removedNovels) {
		// Varargs lets a single item or an array of items share one event.
		NovelItemsRemovedEvent itemsRemovedEvent = new NovelItemsRemovedEvent(removedNovels);
		EventBusHelper.getBus(EventBusChannel.NOVEL).post(itemsRemovedEvent);
	}
}
