/*
 * Copies playlist entries from an old table named playlist into the newer playlist store while the
 * database is being upgraded. init must run before execUpgrade, because only init sets the store
 * that each converted row is inserted into. shouldUpgrade checks only that the old table exists.
 * execUpgrade first reads the stored broadcast type setting and skips the whole migration when it
 * is missing or FILE_DOC. Otherwise it walks every row, picks a conversion by the doc type in
 * column 1, and inserts the resulting PlayListItem. deleteOldData then drops the old table.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.data.db.DbTableUtils;
import com.iflytek.readassistant.biz.data.db.upgrade.DbUpgrader;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ArticleTypeChecker;
import com.iflytek.readassistant.biz.data.cache.helper.DataHelperProvider;
import com.iflytek.readassistant.biz.data.cache.helper.PlayListStore;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.subentities.ProgressInfo;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.a.a.a.a_2;
import org.json.JSONObject;

/**
 * 将旧版本播放列表数据迁移到新版本中
 */
public final class PlayListUpgradeHelperV4 implements DbUpgrader {
	private static final String TAG = "PlayListUpgradeHelperV4";

	/**
	 * Null until init runs. If execUpgrade runs first, the insert for each converted row throws a
	 * NullPointerException inside the per-row catch, so every row is logged and skipped.
	 */
	private PlayListStore playListStore;

	@Override
	public void init() {
		Logger.debug(TAG, "initDbHelper()");
		playListStore = DataHelperProvider.getPlayListStore(
				ReadAssistantApp.getAppContext());
	}

	@Override
	public boolean shouldUpgrade(a_2 sqLiteDatabase, int oldVersion) {
		boolean canUpgrade = DbTableUtils.tableExists(sqLiteDatabase, "playlist");
		Logger.debug(TAG, "canUpgrade() canUpgrade = " + canUpgrade);
		return canUpgrade;
	}

	/**
	 * Rebuilds each old playlist row as a PlayListItem and inserts it into the new store. An
	 * exception while converting a row is logged and only that row is skipped; the remaining
	 * rows are still migrated, and nothing is rethrown to the caller.
	 */
	@Override
	public void execUpgrade(a_2 sqLiteDatabase) {
		// The persisted broadcast type of the old list comes from the FLYSETTING settings. A null
		// from fromName is treated as an empty list and nothing is copied, but the old table is
		// left for deleteOldData to remove.
		String listTypeStr = SettingsManager.getSettings("FLYSETTING")
				.getString("com.iflytek.readassistant.listenreader.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE");
		BroadcastType listType = BroadcastType.fromName(
				listTypeStr);
		if (listType == null) {
			Logger.debug(TAG, "execUpgrade() playlist is empty, return");
			return;
		}
		// A FILE_DOC list is not migrated at all, even though its rows may still exist in the old
		// table.
		if (listType == BroadcastType.FILE_DOC) {
			Logger.debug(TAG, "execUpgrade() playlist is file, return");
			return;
		}
		Cursor cursor = null;
		try {
			// Columns are read by position 0 to 8 further down, so this depends on the old table's
			// column order and not on column names.
			cursor = sqLiteDatabase.a("select * from playlist", null);
			int migrateCount = 0;
			// An empty table makes moveToFirst return false, and the log reports 0 items migrated.
			if (cursor.moveToFirst()) {
				do {
					try {
					String historyId = cursor.getString(0);
					String historyDocType = cursor.getString(1);
					String title = cursor.getString(2);
					String jsonData = cursor.getString(3);
					String docId = cursor.getString(4);
					String extra = cursor.getString(5);
					long updateTime = cursor.getLong(6);
					String speakerInfo = cursor.getString(7);
					// 播放进度信息
					String readProgressInfo = cursor.getString(8);

					Logger.debug(TAG, "extractData() historyId = " + historyId
							+ ", historyDocType = " + historyDocType + ", title = "
							+ title + ", jsonData = " + jsonData + ", docId = "
							+ docId + ", extra = " + extra + ", updateTime = "
							+ updateTime + ", speakerInfo = " + speakerInfo
							+ ", readProgressInfo = " + readProgressInfo);

					PlayListItem playListItem = null;
					// The doc type selects the conversion. An unrecognized type leaves
					// playListItem null, so nothing is inserted, but the row still adds to
					// migrateCount.
					if ("feed_article".equals(historyDocType)) {
						// 本地订阅文章
						Logger.debug(TAG, "extractData() migrate feed_article");
						ArticleInfo articleInfo = new ArticleInfo();
						articleInfo.parseJson(jsonData);
						Logger.debug(TAG, "extractData() articleInfo = " + articleInfo);
						Article article = ArticleConverter.fromArticleInfo(articleInfo,
								ArticleContentType.SERVER_TTS);
						// Column 8 overrides the progress only when it is non-null; otherwise the
						// article keeps whatever progress fromArticleInfo produced.
						if (readProgressInfo != null) {
							ProgressInfo progressInfo = new ProgressInfo();
							progressInfo.parseJson(readProgressInfo);
							article.setReadProgress(progressInfo.getProgress());
						}
						playListItem = new PlayListItem();
						playListItem.setArticle(article);
						playListItem.setKeyId(article.getId());
						playListItem.setSource(ArticleSourceType.subscribe);
						playListItem.setUpdateTime(updateTime);
					} else if ("morning_news".equals(historyDocType)) {
						// 自定义播报
						Logger.debug(TAG,
								"extractData() migrate morning_news");
						// Malformed jsonData throws here, and only this row is skipped.
						JSONObject jsonObject = new JSONObject(jsonData);
						// org.json optString returns an empty string when the key is absent, so a
						// row without content still yields an article with empty text.
						String content = jsonObject.optString("content");
						// Progress defaults to 0 when column 8 is null.
						double readProgress = 0;
						if (readProgressInfo != null) {
							ProgressInfo progressInfo = new ProgressInfo();
							progressInfo.parseJson(readProgressInfo);
							readProgress = progressInfo.getProgress();
						}
						// The morning_news and user_edit branches build the same kind of item: a
						// text article from the title column plus the JSON content, with source
						// user_edit.
						Article article = ArticleConverter.fromText(title,
								content, readProgress);
						playListItem = new PlayListItem();
						playListItem.setArticle(article);
						playListItem.setKeyId(article.getId());
						playListItem.setUpdateTime(updateTime);
						playListItem.setSource(ArticleSourceType.user_edit);
					} else if ("user_edit".equals(historyDocType)) {
						// 手动输入
						Logger.debug(TAG, "extractData() migrate user_edit");
						JSONObject jsonObject = new JSONObject(jsonData);
						String content = jsonObject.optString("content");
						double readProgress = 0;
						if (readProgressInfo != null) {
							ProgressInfo progressInfo = new ProgressInfo();
							progressInfo.parseJson(readProgressInfo);
							readProgress = progressInfo.getProgress();
						}
						Article article = ArticleConverter.fromText(title,
								content, readProgress);
						playListItem = new PlayListItem();
						playListItem.setArticle(article);
						playListItem.setKeyId(article.getId());
						playListItem.setUpdateTime(updateTime);
						playListItem.setSource(ArticleSourceType.user_edit);
					} else if ("url_parse".equals(historyDocType)) {
						// URL解析
						Logger.debug(TAG, "extractData() migrate url_parse");
						ArticleInfo articleInfo = new ArticleInfo();
						articleInfo.parseJson(jsonData);
						Logger.debug(TAG, "extractData() articleInfo = " + articleInfo);
						Article article = ArticleConverter.fromArticleInfo(articleInfo,
								ArticleContentType.URL_PARSE);
						if (readProgressInfo != null) {
							ProgressInfo progressInfo = new ProgressInfo();
							progressInfo.parseJson(readProgressInfo);
							article.setReadProgress(progressInfo.getProgress());
						}
						playListItem = new PlayListItem();
						playListItem.setArticle(article);
						playListItem.setKeyId(article.getId());
						playListItem.setSource(ArticleSourceType.url_parse);
						playListItem.setUpdateTime(updateTime);
					} else if ("favorite".equals(historyDocType)) {
						// 本地收藏文章
						Logger.debug(TAG, "extractData() migrate favorite");
						// Favorite rows take nearly everything from the JSON, not from the row
						// columns. Even the update time comes from the JSON updateTime, not from
						// column 6, and optDouble("percent") yields NaN when the key is missing.
						JSONObject jsonObject = new JSONObject(jsonData);
						String documentType = jsonObject
								.optString("documentType");
						String documentId = jsonObject
								.optString("docId");
						String documentTitle = jsonObject
								.optString("title");
						double readProgress = jsonObject
								.optDouble("percent");
						String content = jsonObject
								.optString("content");
						String actionUrl = jsonObject
								.optString("actionUrl");
						String action = jsonObject
								.optString("action");
						long documentUpdateTime = jsonObject
								.optLong("updateTime");
						String speakerInfoStr = jsonObject
								.optString("speakerInfo");
						if (!StringUtils.isEmpty(content) && content.charAt(0) == '\uFEFF') {
							// 去除头部的BOM
							content = content.substring(1);
						}
						String imageUrl = jsonObject
								.optString("imageUrl");
						String fromJsonData = jsonObject
								.optString("fromJsonDataType");
						String fromJsonStr = jsonObject
								.optString("fromJsonData");
						ArticleInfo fromArticle = null;
						// fromArticle stays null unless fromJsonDataType is "article", and that
						// null is passed to both generateKey and toJsonString.
						if ("article".equals(fromJsonData)) {
							fromArticle = JsonUtils.fromJson(fromJsonStr,
									ArticleInfo.class);
						}

						String fromSourceStr = jsonObject
								.optString("source");
						ArticleSourceType fromSource = ArticleSourceType.fromName(
								fromSourceStr);
						if (fromSource == null) {
							// 异常数据处理，兜底
							fromSource = ArticleSourceType.user_edit;
						}
						// One key serves as both the item's keyId and the article's id, so the two
						// stay in step. The fallback source above also feeds into the key.
						String keyValue = PlayListKeyHelper.generateKey(content, actionUrl, fromArticle,
								fromSource);
						playListItem = new PlayListItem();
						playListItem.setKeyId(keyValue);
						playListItem.setSource(fromSource);
						playListItem.setUpdateTime(documentUpdateTime);

						Article article = new Article();
						article.setId(keyValue);
						article.setTitle(documentTitle);
						article.setContent(content);
						article.setActionUrl(actionUrl);
						article.setExtraInfo(null);
						article.setReadProgress(readProgress);
						article.setUpdateTime(documentUpdateTime);
						article.setSpeakerInfo(JsonUtils
								.fromJson(speakerInfoStr, SpeakerInfo.class));
						article.setSynced(false);
						article.setSourceData(ArticleConverter.toJsonString(fromArticle));
						article.setRemark("");

						playListItem.setArticle(article);
					} else if ("column_audio".equals(historyDocType)) {
						Logger.debug(TAG, "extractData() migrate column_audio");
						// In column_audio rows the article JSON sits as a string under
						// "articleInfo". isTtsArticle then picks SERVER_TTS; any other result
						// gives SERVER_AUDIO.
						JSONObject jsonObject = new JSONObject(jsonData);
						String articleInfoStr = jsonObject.optString("articleInfo");
						ArticleInfo articleInfo = new ArticleInfo();
						articleInfo.parseJson(articleInfoStr);
						Logger.debug(TAG, "extractData() articleInfo = " + articleInfo);
						// 栏目数据可能是音频
						boolean isTtsArticle = ArticleTypeChecker.isTtsArticle(articleInfo);
						Article article = ArticleConverter.fromArticleInfo(articleInfo,
								isTtsArticle ? ArticleContentType.SERVER_TTS : ArticleContentType.SERVER_AUDIO);
						if (readProgressInfo != null) {
							ProgressInfo progressInfo = new ProgressInfo();
							progressInfo.parseJson(readProgressInfo);
							article.setReadProgress(progressInfo.getProgress());
						}
						playListItem = new PlayListItem();
						playListItem.setArticle(article);
						playListItem.setKeyId(article.getId());
						playListItem.setSource(ArticleSourceType.column);
						playListItem.setUpdateTime(updateTime);
					}
					Logger.debug(TAG, "extractData() playListItem = " + playListItem);
					if (playListItem != null) {
						playListStore.insertItem(playListItem);
					}
					// Counts only rows that finished without an exception, including rows of an
					// unknown type that inserted nothing.
					migrateCount++;
					} catch (Exception e) {
						Logger.error(TAG, "execUpgrade() skip row, error happened", e);
					}
				} while (cursor.moveToNext());
			}
			Logger.debug(TAG, "execUpgrade() migrate " + migrateCount
					+ " playlist item");
		} catch (Exception e) {
			// Catches failures outside the per-row block, such as the query itself or cursor
			// movement. These are logged and not rethrown, so the upgrade caller sees a normal
			// return.
			Logger.error(TAG, "execUpgrade() error happened", e);
		} finally {
			// The cursor is closed on every path, including when the query threw after partly
			// running.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public void deleteOldData(a_2 sqLiteDatabase) {
		Logger.debug(TAG, "deleteOldData()");
		// Drops the old table; execUpgrade never calls this itself.
		DbTableUtils.dropTable(sqLiteDatabase, "playlist");
	}
}
