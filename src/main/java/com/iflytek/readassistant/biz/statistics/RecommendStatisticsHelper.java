/*
 * Records recommendation and listen-list statistics events through
 * DataStatisticsHelper.recordRecEvent, building each event's key/value pairs with
 * DripEventBuilder. Reading is timed by a pair of calls on the shared instance, articleReadStart
 * then articleReadEnd. Playing is timed by articlePlayStart, any number of articlePlayPause calls,
 * then articlePlayFinish. Each end call matches the article by id against the stored one before
 * reporting. Listen-list events (adding to a list, moving, creating, sorting and renaming
 * categories) come from stateless static methods. The article events built by instance methods
 * also carry ssid, a random session id that is replaced whenever the app goes to the background.
 */
package com.iflytek.readassistant.biz.statistics;

import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ArticleKeyUtils;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeArticleTracker;
import com.iflytek.readassistant.dependency.app.state.AppVisibility;
import com.iflytek.readassistant.dependency.base.utils.ContentTypeUtil;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.source.ArticleSource;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;
import java.util.UUID;

/**
 * 新闻推荐相关统计类
 * 
 */
public class RecommendStatisticsHelper {
	private static final String TAG = "RecommendStatisticsHelper";
	/**
	 * Lazily created singleton; volatile lets the double-checked locking in getInstance hand other
	 * threads a fully constructed object.
	 */
	private static volatile RecommendStatisticsHelper instance = null;
	
	/**
	 * Session id sent as i_ssid; it stays null until the first background transition calls
	 * updateSsid, so events recorded before that carry a null value.
	 */
	private String ssid;
	
	/**
	 * Written by articleReadStart and read by articleReadEnd; neither field is cleared after a
	 * report.
	 */
	private long readStartTime;
	private ArticleInfo readArticle;

	/**
	 * STOP at construction and after articlePlayFinish, PLAY after articlePlayStart, PAUSE after
	 * articlePlayPause; finish uses it to decide whether the last open segment still has to be
	 * added.
	 */
	private int playState;
	private ArticleInfo playArticle;
	private long playStartTime;
	/**
	 * Milliseconds summed over pause calls; only articlePlayFinish resets it, so several
	 * start/pause cycles of one article add up.
	 */
	private long playDuration;
	
	public RecommendStatisticsHelper(){
		playState = PlayState.STOP;
		// Subscribes to the app-state channel so onEventMainThread receives AppVisibility changes;
		// every constructed instance registers itself.
		EventBusHelper.register(this, EventBusChannel.APP_STATE);
	}
	
	/**
	 * The outer null test skips locking once the instance exists; the inner test stops two threads
	 * that both saw null from creating two instances.
	 */
	public static RecommendStatisticsHelper getInstance() {
		if (instance == null){
			synchronized (RecommendStatisticsHelper.class) {
				if (instance == null){
					instance = new RecommendStatisticsHelper();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 每次切到后台时更新ssid
	 */
	public final void updateSsid() {
		// Events recorded between two background switches share this one id.
		this.ssid = UUID.randomUUID().toString();
		Logger.d(TAG, "updateSsid()| ssid = " + this.ssid);
	}

	/**
	 * 文章阅读开始事件
	 */
	public final void articleReadStart(ArticleInfo articleInfo) {
		Logger.d(TAG, "articleReadStart()| articleInfo = " + articleInfo);
		if (articleInfo == null) {
			return;
		}
		
		// A later start replaces any earlier unfinished read, so only the latest start can be
		// matched by articleReadEnd.
		readArticle = articleInfo;
		// 保存本次阅读开始时间
		readStartTime = System.currentTimeMillis();
	}
	
	/**
	 * 文章阅读结束事件
	 * 
	 * @param sourcePage  UC文章的来源
	 */
	public final void articleReadEnd(String sourcePage, ArticleInfo articleInfo) {
		Logger.d(TAG, "articleReadEnd()| articleInfo = " + articleInfo);
		if (articleInfo == null) {
			return;
		}
		
		// An end with no prior start cannot compute a duration and reports nothing.
		if (readArticle == null) {
			Logger.d(TAG, "articleReadEnd()| not set start time, articleInfo is null");
			return;
		}
		
		// 确保两次的文章一样
		String firstId = readArticle.getArticleId();
		String lastId = articleInfo.getArticleId();
		// Both ids must be non-empty and equal; an end for another article is dropped and the
		// stored start stays for its own end call.
		if (StringUtils.isEmpty(firstId) || StringUtils.isEmpty(lastId) || !firstId.equals(lastId)) {
			Logger.d(TAG, "articleReadEnd()| not the same article, do nothing");
			return;
		}
		
		// 计算本次文章阅读时长
		long readEndTime = System.currentTimeMillis();
		// Elapsed time since the matching start, e.g. start at 1000 and end at 46500 gives 45500
		// ms, reported below as 45 s.
		long duration = readEndTime - readStartTime;
		
		// 统计文章阅读时长
		recordArticleReadDurationEvent(articleInfo, duration);
		
		// 统计UC文章阅读时长
		recordUcArticleReadDurationEvent(sourcePage, articleInfo, readStartTime, readEndTime);
		
	}

	/**
	 * Reports FT01002. Source page and result origin come from the article, but if its source page
	 * is empty both are replaced by the getArticleSourcePage and getArticleResultFrom lookups,
	 * even when the article had its own resultFrom.
	 */
	private void recordArticleReadDurationEvent(ArticleInfo articleInfo, long duration) {
		Logger.d(TAG, "recordArticleReadDurationEvent() | duration = " + duration + ", articleInfo = " + articleInfo);
		if (articleInfo == null) {
			return;
		}

		int resultFrom = articleInfo.getResultFrom();
		String sourcePage = articleInfo.getSourcePage();
		if (StringUtils.isEmpty(sourcePage)) {
			sourcePage = getArticleSourcePage(articleInfo);
			resultFrom = getArticleResultFrom(articleInfo);
		}

		// 毫秒转为秒
		long durationSeconds = duration / 1000L;
		// Integer division truncates, so any read shorter than 1000 ms is reported as 0 seconds.
		Logger.d(TAG, "recordArticleReadDurationEvent() | duration = " + durationSeconds + "s");

		DripEventBuilder builder = DripEventBuilder.create();
		builder.put("d_resultfrom", String.valueOf(resultFrom));
		builder.put("i_ssid", ssid);
		builder.put("d_loc", sourcePage);
		builder.put("d_textno", articleInfo.getArticleId());
		builder.put("d_readdur", String.valueOf(durationSeconds));

		DataStatisticsHelper.recordRecEvent("FT01002", builder);
	}

	/**
	 * Forwards the raw start and end times to SubscribeArticleTracker only for
	 * ArticleSource.uc_news articles, and only when the caller passed a non-empty sourcePage; this
	 * is the argument, not the article's own source page.
	 */
	private static void recordUcArticleReadDurationEvent(String sourcePage, ArticleInfo articleInfo,
			long startTime, long endTime) {
		if (StringUtils.isEmpty(sourcePage) || articleInfo == null) {
			Logger.d(TAG, "recordUcArticleReadDurationEvent()| param is empty");
			return;
		}

		ArticleSource articleSource = articleInfo.getArticleSource();
		if (ArticleSource.uc_news != articleSource) {
			Logger.d(TAG, "recordUcArticleReadDurationEvent()| not uc article, return " + articleSource);
			return;
		}

		SubscribeArticleTracker.getInstance();
		SubscribeArticleTracker.recordUcArticleReadDuration(articleInfo.getArticleId(),
				articleInfo.getArticleSource().getName(), startTime, endTime, sourcePage,
				articleInfo.getStatsExtra(), articleInfo.getStatsTag());
	}
	
	/**
	 * 文章开始播放事件
	 * 
	 * @param articleInfo  播放的文章
	 */
	public final void articlePlayStart(ArticleInfo articleInfo) {
		// A null article leaves the current play cycle untouched.
		if (articleInfo == null) {
			Logger.d(TAG, "articlePlayStart()| articleInfo is null");
			return;
		} else {
			Logger.d(TAG, "articlePlayStart()| articleId = " + articleInfo.getArticleId());
		}
		
		// playDuration is not touched here; only the segment start time and state move.
		playArticle = articleInfo;
		playStartTime = System.currentTimeMillis();
		playState = PlayState.PLAY;
	}

	/**
	 * 文章暂停播放事件
	 * 
	 * @param articleInfo  暂停的文章
	 */
	public final void articlePlayPause(ArticleInfo articleInfo) {
		if (articleInfo == null) {
			Logger.d(TAG, "articlePlayPause()| articleInfo is null");
			return;
		} else {
			Logger.d(TAG, "articlePlayPause()| articleId = " + articleInfo.getArticleId());
		}

		// Pause without any start has no segment to close and is ignored.
		if (playArticle == null) {
			Logger.d(TAG, "articlePlayPause()| not set start time, articleInfo is null");
			return;
		}
		// 确保两次的文章一样
		String firstId = playArticle.getArticleId();
		String lastId = articleInfo.getArticleId();
		// Same id rule as articleReadEnd: both ids non-empty and equal, otherwise nothing changes.
		if (StringUtils.isEmpty(firstId) || StringUtils.isEmpty(lastId) || !firstId.equals(lastId)) {
			Logger.d(TAG, "articlePlayPause()| not the same article, do nothing");
			return;
		}

		// Closes the segment opened by the last start, e.g. start at 10000 and pause at 16000 adds
		// 6000 ms.
		playState = PlayState.PAUSE;

		// 暂停时，累计时长
		playDuration += System.currentTimeMillis() - playStartTime;
		Logger.d(TAG, "articlePlayPause()| playDuration = " + playDuration);
	}
	
	/**
	 * 文章播放结束事件
	 * 
	 * @param articleInfo  播完的文章
	 */
	public final void articlePlayFinish(ArticleInfo articleInfo) {
		if (articleInfo == null) {
			Logger.d(TAG, "articlePlayFinish()| articleInfo is null");
			return;
		} else {
			Logger.d(TAG, "articlePlayFinish()| articleId = " + articleInfo.getArticleId());
		}

		if (playArticle == null) {
			Logger.d(TAG, "articlePlayFinish()| not set start time, articleInfo is null");
			return;
		}
		// 确保两次的文章一样
		String playArticleId = playArticle.getArticleId();
		String finishArticleId = articleInfo.getArticleId();
		if (StringUtils.isEmpty(playArticleId) || StringUtils.isEmpty(finishArticleId) || !playArticleId.equals(finishArticleId)) {
			Logger.d(TAG, "articlePlayFinish()| not the same article, do nothing");
			return;
		}

		// 若最后一段时播放状态，需补充一次pause动作
		if (playState == PlayState.PLAY) {
			Logger.d(TAG, "articlePlayFinish()| PlayState = PLAY, need pause");
			// Closes the still open last segment; the id checks inside pass because this article
			// already matched playArticle above.
			articlePlayPause(articleInfo);
		}

		// Worked case: play 0–6000, pause, play 9000–13000, then finish while playing; the pause
		// adds 4000 to the earlier 6000, so 10000 ms is reported as 10 s.
		long duration = playDuration;
		
		// 统计文章播放时长
		recordArticlePlayDurationEvent(articleInfo, duration);
		
		// 播放完一篇文档后，播放时长、播放文件置空
		playDuration = 0;
		// With playArticle null, later pause or finish calls return early until a new
		// articlePlayStart.
		playArticle = null;
		playState = PlayState.STOP;
	}

	/**
	 * Same lookup and truncation rules as the read event, but reported as FT01003 with the time
	 * under d_dur.
	 */
	private void recordArticlePlayDurationEvent(ArticleInfo articleInfo, long duration) {
		Logger.d(TAG, "recordArticlePlayDurationEvent() | duration = " + duration + ", articleInfo = " + articleInfo);
		if (articleInfo == null) {
			return;
		}

		int resultFrom = articleInfo.getResultFrom();
		String sourcePage = articleInfo.getSourcePage();
		if (StringUtils.isEmpty(sourcePage)) {
			sourcePage = getArticleSourcePage(articleInfo);
			resultFrom = getArticleResultFrom(articleInfo);
		}

		// 毫秒转为秒
		long durationSeconds = duration / 1000L;
		Logger.d(TAG, "recordArticlePlayDurationEvent() | duration = " + durationSeconds + "s");

		DripEventBuilder builder = DripEventBuilder.create();
		builder.put("d_resultfrom", String.valueOf(resultFrom));
		builder.put("i_ssid", ssid);
		builder.put("d_loc", sourcePage);
		builder.put("d_textno", articleInfo.getArticleId());
		builder.put("d_dur", String.valueOf(durationSeconds));

		DataStatisticsHelper.recordRecEvent("FT01003", builder);
	}
	
	/**
	 * @return 正在播放的文档
	 */
	public final ArticleInfo getPlayingArticle() {
		// The article of the current play cycle; null before any start and after
		// articlePlayFinish.
		return playArticle;
	}
	
	/**
	 * 记录请求列表事件请求结果
	 * 
	 * @param cardsInfoList
	 */
	public final void recordArticleRequestResult(List<ArticleItem> cardsInfoList) {
		Logger.d(TAG, "articleRequestResult()| cardsInfoList = " + cardsInfoList);
		if (CollectionUtils.isEmpty(cardsInfoList)) {
			return;
		}

		// Counts every entry, including nulls and items skipped below, so i_totalnum can exceed
		// the number of ids in d_textno.
		int size = cardsInfoList.size();		
		String articleIdList = "";
		String sourcePage = "";
		
		for (ArticleItem articleItem : cardsInfoList) {
			if (articleItem == null) {
				continue;
			}
			ArticleInfo metaData = articleItem.getArticleInfo();
			if (metaData == null) {
				continue;
			}
			
			String articleId = metaData.getArticleId();

			if (StringUtils.isEmpty(articleId)) {
				continue;
			}

			// The source page is taken from the first kept item that has one; later items do not
			// change it.
			if (StringUtils.isEmpty(sourcePage)) {
				sourcePage = metaData.getSourcePage();
			}
			
			int flag = 0;
			int resultFrom = metaData.getResultFrom();
			// resultFrom 1, 3 or 4 gives flag 1, any other value gives 0.
			if (1 == resultFrom || 3 == resultFrom
					|| 4 == resultFrom) {
				flag = 1;
			}
			
			// E.g. items a (resultFrom 1) and b (resultFrom 2) build "a|1,b|0,".
			articleIdList = articleIdList + articleId + "|" + flag + ",";
		}
		
		if (StringUtils.isEmpty(articleIdList)) {
			Logger.d(TAG, "articleRequestResult()| articleIdList is null");
			return;
		}
		
		// Drops the trailing comma, "a|1,b|0," becomes "a|1,b|0"; the string is non-empty here, so
		// it always ends with that comma.
		articleIdList = articleIdList.substring(0, articleIdList.length() - 1);
		
		Logger.d(TAG, "recordArticleRequestResultEvent() | articleIdList = "
				+ articleIdList + ", sourcePage = " + sourcePage + ", totalnum= "
				+ size);

		// Without a source page no FT01006 event is sent.
		if (StringUtils.isEmpty(articleIdList) || StringUtils.isEmpty(sourcePage)) {
			return;
		}

		DripEventBuilder builder = DripEventBuilder.create();
		builder.put("i_totalnum", String.valueOf(size));
		builder.put("i_ssid", ssid);
		builder.put("d_loc", sourcePage);
		builder.put("d_textno", articleIdList);
		
		DataStatisticsHelper.recordRecEvent("FT01006", builder);
	}

	/**
	 * 记录文章点击事件
	 * 
	 * @param articleInfo
	 */
	public final void recordArticleClickEvent(ArticleInfo articleInfo) {
		Logger.d(TAG, "recordArticleClickEvent()| articleInfo = " + articleInfo);
		
		if (articleInfo == null) {
			return;
		}
		
		// If the article has no source page, both values come from the database lookups instead.
		int resultFrom = articleInfo.getResultFrom();
		String sourcePage = articleInfo.getSourcePage();
		
		if (StringUtils.isEmpty(sourcePage)) {
			
			sourcePage = getArticleSourcePage(articleInfo);
			resultFrom = getArticleResultFrom(articleInfo);
		}

		DripEventBuilder builder = DripEventBuilder.create();
		builder.put("d_resultfrom", String.valueOf(resultFrom));
		builder.put("i_ssid", ssid);
		builder.put("d_loc", sourcePage);
		builder.put("d_textno", articleInfo.getArticleId());

		DataStatisticsHelper.recordRecEvent("FT01001", builder);
	}
	
	/**
	 * 添加文章/PST
	 * 
	 * @param isAddDoc  是否将文章添加到PST 
	 * @param documentItem  文章
	 */
	public final void recordAddToListEvent(boolean isAddDoc, DocumentItem documentItem) {
		Logger.d(TAG, "recordAddToListEvent() | isAddDoc = " + isAddDoc + ", documentItem = " + documentItem);
		if (documentItem == null) {
			return;
		}
		
		Article metaData = documentItem.getArticle();
		if (metaData == null) {
			Logger.d(TAG, "recordAddToListEvent()| metaData is null");
			return;
		}

		// Converting the Article gives access to resultFrom and source page for the report.
		ArticleInfo articleInfo = ArticleConverter.toArticleInfo(metaData);
		int resultFrom = 5;
		String sourcePage = "";
		// When conversion yields null, a minimal ArticleInfo is built so d_textno can still be
		// filled; the event then carries resultFrom 5 and an empty source page.
		if (articleInfo == null) {
			articleInfo = new ArticleInfo();
			articleInfo.setArticleId(metaData.getId());
			articleInfo.setTitle(metaData.getTitle());
			articleInfo.setContent(metaData.getContent());
			articleInfo.setContentUrl(metaData.getContentUrl());
		} else {
			resultFrom = articleInfo.getResultFrom();
			sourcePage = articleInfo.getSourcePage();
			if (StringUtils.isEmpty(sourcePage)) {
				sourcePage = getArticleSourcePage(articleInfo);
				resultFrom = getArticleResultFrom(articleInfo);
			}
		}

		// The category reported is the first DocumentSet returned for the item's id; with none,
		// listenId and title stay empty strings.
		List<DocumentSet> documentSetList = DocumentListController.getInstance()
				.getCategoriesOfItem(documentItem.getId());
		String listenId = "";
		String title = "";
		if (!CollectionUtils.isEmpty(documentSetList)) {
			DocumentSet documentSet = documentSetList.get(0);
			if (documentSet != null) {
				listenId = documentSet.getId();
				title = documentSet.getName();
			}
		}
		
		String cid = documentItem.getId();
		String type = ContentTypeUtil.isPgc((documentItem.getSourceType())) ? "pgc" : "ugc";
		
		// isAddDoc selects FT01004, otherwise FT01005; the fields are identical.
		String eventId = isAddDoc ? "FT01004" : "FT01005";
		
		DripEventBuilder builder = DripEventBuilder.create();
		builder.put("d_resultfrom", String.valueOf(resultFrom));
		builder.put("i_ssid", ssid);
		builder.put("d_loc", sourcePage);
		builder.put("d_textno", articleInfo.getArticleId());
		builder.put("i_listenid", listenId);
		builder.put("i_title", title);
		builder.put("d_cid", cid);
		builder.put("d_type", type);

		DataStatisticsHelper.recordRecEvent(eventId, builder);
	}
	
	/**
	 * 文档内容更新事件
	 * 
	 * @param documentItem
	 */
	public static void recordDocumentContentUpdateEvent(DocumentItem documentItem) {
		// Static, so no ssid is attached; reports FT02001 with the item's first category, or empty
		// strings if it has none.
		Logger.d(TAG, "recordDocumentContentUpdateEvent()| documentItem = " + documentItem);
		if (documentItem == null) {
			return;
		}
		
		List<DocumentSet> documentSetList = DocumentListController.getInstance()
				.getCategoriesOfItem(documentItem.getId());
		String listenId = "";
		String title = "";
		if (!CollectionUtils.isEmpty(documentSetList)) {
			DocumentSet documentSet = documentSetList.get(0);
			if (documentSet != null) {
				listenId = documentSet.getId();
				title = documentSet.getName();
			}
		}
		
		String type = ContentTypeUtil.isPgc((documentItem.getSourceType())) ? "pgc" : "ugc";
		
		DripEventBuilder builder = DripEventBuilder.create();
		builder.put("i_listenid", listenId);
		builder.put("i_title", title);
		builder.put("d_textno", documentItem.getArticleId());
		builder.put("d_cid", documentItem.getId());
		builder.put("d_type", type);

		DataStatisticsHelper.recordRecEvent("FT02001", builder);
	}
	
	/**
	 * 移动到新分类，批量
	 * 
	 * @param documentItemList
	 * @param oldDocumentSet
	 */
	public static void recordDocumentItemListCategoryChangeEvent(
			List<DocumentItem> documentItemList, DocumentSet oldDocumentSet) {
		Logger.d(
				TAG,
				"recordDocumentItemCategoryChangeEvent()| oldDocumentSet = "
						+ oldDocumentSet + ", documentItemList =  "
						+ documentItemList);

		if (CollectionUtils.isEmpty(documentItemList)) {
			return;
		}
		
		// Each item is reported as its own FT02002 event against the same old category.
		for (DocumentItem docItem : documentItemList) {
			recordDocumentItemCategoryChangeEvent(docItem, oldDocumentSet);
		}
	}
	
	/**
	 * 移动到新分类，单独
	 * 
	 * @param documentItem
	 * @param oldDocumentSet
	 */
	public static void recordDocumentItemCategoryChangeEvent(
			DocumentItem documentItem, DocumentSet oldDocumentSet) {
		Logger.d(
				TAG,
				"recordDocumentItemCategoryChangeEvent()| oldDocumentSet = "
						+ oldDocumentSet + ", documentItem =  "
						+ documentItem);
		if (documentItem == null) {
			return;
		}
		
		List<DocumentSet> documentSetList = DocumentListController.getInstance()
				.getCategoriesOfItem(documentItem.getId());
		String listenId = "";
		String title = "";
		if (!CollectionUtils.isEmpty(documentSetList)) {
			DocumentSet documentSet = documentSetList.get(0);
			if (documentSet != null) {
				listenId = documentSet.getId();
				title = documentSet.getName();
			}
		}
		
		// Null old category gives null old id and title in the event.
		String oldListenId = oldDocumentSet != null ? oldDocumentSet.getId() : null;
		String oldTitle = oldDocumentSet != null ? oldDocumentSet.getName() : null;
		
		String type = ContentTypeUtil.isPgc((documentItem.getSourceType())) ? "pgc" : "ugc";
		
		DripEventBuilder builder = DripEventBuilder.create();
		// i_ fields carry the old category, d_listenid and d_title the item's current first
		// category.
		builder.put("i_listenid", oldListenId);
		builder.put("i_title", oldTitle);
		builder.put("d_textno", documentItem.getArticleId());
		builder.put("d_cid", documentItem.getId());
		builder.put("d_listenid", listenId);
		builder.put("d_title", title);
		builder.put("d_type", type);

		DataStatisticsHelper.recordRecEvent("FT02002", builder);
	}
	
	/**
	 * 新建分类，单独
	 * 
	 * @param documentSet
	 */
	public static void recordDocumentCategoryCreateEvent(DocumentSet documentSet) {
		Logger.d(
				TAG,
				"recordDocumentCategoryCreateEvent()| documentSet = "
						+ documentSet);

		if (documentSet == null) {
			return;
		}		
		
		DripEventBuilder builder = DripEventBuilder.create();
		builder.put("i_listenid", documentSet.getId());
		builder.put("i_title", documentSet.getName());

		DataStatisticsHelper.recordRecEvent("FT03001", builder);
	}
	
	/**
	 * 新建分类，带文章
	 * 
	 * @param documentSet
	 */
	public static void recordDocumentCategoryCreateWithItemsEvent(
			DocumentSet documentSet, List<DocumentItem> documentItemList) {
		Logger.d(
				TAG,
				"recordDocumentCategoryCreateEvent()| documentSet = "
						+ documentSet + ", documentItemList = " + documentItemList);

		if (documentSet == null) {
			return;
		}
				
		// A null or empty item list puts null into d_textno.
		String docIdListStr = joinArticleIds(documentItemList);
		
		DripEventBuilder builder = DripEventBuilder.create();
		builder.put("i_listenid", documentSet.getId());
		builder.put("i_title", documentSet.getName());
		builder.put("d_textno", docIdListStr);

		DataStatisticsHelper.recordRecEvent("FT03002", builder);
	}

	
	/**
	 * 对文章排序，单次
	 * 
	 * @param documentSet
	 * @param oldDocumentItemList
	 * @param newDocumentItemList
	 */
	public static void recordDocumentItemSortEvent(DocumentSet documentSet,
			List<DocumentItem> oldDocumentItemList, List<DocumentItem> newDocumentItemList) {
		Logger.d(
				TAG,
				"recordDocumentItemSortEvent()| documentSet = "
						+ documentSet + ", oldDocumentItemList = "
						+ oldDocumentItemList + ", newDocumentItemList = " + newDocumentItemList);

		// Both orders are required; documentSet may be null, in which case listenId and title are
		// sent as null.
		if (CollectionUtils.isEmpty(oldDocumentItemList) || CollectionUtils.isEmpty(newDocumentItemList)) {
			return;
		}
		
		String listenId = null;
		String title = null;
		if (documentSet != null) {
			listenId = documentSet.getId();
			title = documentSet.getName();
		}
		
		// Old and new orders are encoded the same way, so they can be compared entry by entry.
		String docIdListStr = joinArticleIds(oldDocumentItemList);
		String newDocIdListStr = joinArticleIds(newDocumentItemList);
		
		DripEventBuilder builder = DripEventBuilder.create();
		builder.put("i_listenid", listenId);
		builder.put("i_title", title);
		builder.put("d_pretextno", docIdListStr);
		builder.put("d_textno", newDocIdListStr);

		DataStatisticsHelper.recordRecEvent("FT03003", builder);
	}
	
	/**
	 * 重命名分类
	 * @param documentSet 分类信息
	 * @param oldTitle  修改前的标题
	 */
	public static void recordDocumentCategoryRenameEvent(
			DocumentSet documentSet, String oldTitle) {
		Logger.d(
				TAG,
				"recordDocumentCategoryRenameEvent()| oldName = " + oldTitle
						+ ", documentSet = " + documentSet);

		if (documentSet == null) {
			return;
		}
		
		DripEventBuilder builder = DripEventBuilder.create();
		builder.put("i_listenid", documentSet.getId());
		builder.put("i_title", documentSet.getName());
		builder.put("i_pretitle", oldTitle);

		DataStatisticsHelper.recordRecEvent("FT03004", builder);
	}
	
	/**
	 * 拼凑文章id及文章类型字段，id1|type1,id2|type2,...
	 * 返回形式
	 * <br>
	 * 1）成功：id1|type1,id2|type2,...
	 * <br>
	 * 2）失败：null
	 * 
	 * @param documentItemList
	 */
	private static String joinArticleIds(List<DocumentItem> documentItemList) {
		// Null or empty input gives null; a list holding only nulls gives an empty string.
		if (CollectionUtils.isEmpty(documentItemList)) {
			return null;
		}
		
		String docIdListStr = "";
		for (DocumentItem docItem : documentItemList) {
			if (docItem == null) {
				continue;
			}
			// Uses DocumentItem ids, not article ids; "0" for pgc, "1" otherwise, e.g. x (pgc) and
			// y (ugc) give "x|0,y|1".
			String type = ContentTypeUtil.isPgc((docItem.getSourceType())) ? "0" : "1";
			docIdListStr = docIdListStr + docItem.getId() + "|" + type + ",";
		}
		
		if (!StringUtils.isEmpty(docIdListStr)) {
			docIdListStr = docIdListStr.substring(0, docIdListStr.length() - 1);
		}
		
		return docIdListStr;
	}
	
	/**
	 * Prefers the article's own source page; otherwise queries ReadProgressManager by origin id,
	 * returning null when there is no origin id.
	 */
	private static String getArticleSourcePage(ArticleInfo articleInfo) {
		if (articleInfo == null) {
			return null;
		}
				
		String sourcePage = articleInfo.getSourcePage();
		if (!StringUtils.isEmpty(sourcePage)) {
			return sourcePage;
		}
		
		String originId = ArticleKeyUtils.getOriginId(articleInfo);
		if (StringUtils.isEmpty(originId)) {
			return null;
		}

		sourcePage = ReadProgressManager.getInstance().querySourcePage(originId);
		Logger.d(TAG, "getArticleSourcePage() | try to query data base, originId = "
				+ originId + ", sourcePage = " + sourcePage);
		
		return sourcePage;
	}
		
	/**
	 * Null article gives 4; resultFrom 5 is kept as is; otherwise the stored value for the origin
	 * id is used, or 4 when the origin id is empty.
	 */
	private static int getArticleResultFrom(ArticleInfo articleInfo) {
		if (articleInfo == null) {
			return 4;
		}
		
		if (articleInfo.getResultFrom() == 5) {
			return 5;
		}
		
		int resultFrom = 4;
		String originId = ArticleKeyUtils.getOriginId(articleInfo);
		if (!StringUtils.isEmpty(originId)) {

			resultFrom = ReadProgressManager.getInstance().queryResultFrom(originId);
			Logger.d(TAG, "getArticleResultFrom() | try to query data base, originId = "
					+ originId + ", resultFrom = " + resultFrom);
		} 
		
		return resultFrom;
	}
	
	/**
	 * Delivered by the event bus on the main thread; only a switch to background renews ssid,
	 * other visibility changes are ignored.
	 */
	public void onEventMainThread(AppVisibility stateChange) {
		Logger.d(TAG, "handleEventAppStateChange()| event= " + stateChange);
		if (stateChange == AppVisibility.background) {
			updateSsid();
		}
	}
	
}
