package com.iflytek.readassistant.biz.actionprotocol.dispatch;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.common.ColumnTypes;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonHelper;
import com.iflytek.ys.core.util.log.Logger;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成协议工具类
 *
 */
public final class ProtocolHelper {

	/**
	 * 生成跳转文章详情协议的方法
	 * 
	 * @param articleId 文章Id
	 * @param page 当前所在页面
	 * @param entry 入口位置
	 * @param extra 额外信息(编码前的json字符串)
	 * @return
	 */
	public static String generateViewDetailUrl(String articleId, String page, String entry, String extra) {
		// {{ Check logic
		Logger.debug("ProtocolHelper", "generateViewDetailUrl() articleId = " + articleId
				+ ", page = " + page + ", entry = " + entry);
		// articleId and page are required, while entry and extra are added only when non-empty, so
		// the URL carries two to four parameters.
		if (TextUtils.isEmpty(articleId)) {
			Logger.debug("ProtocolHelper", "generateViewDetailUrl() articleId is empty");
			return null;
		}
		if (TextUtils.isEmpty(page)) {
			Logger.debug("ProtocolHelper", "generateViewDetailUrl() page is empty");
			return null;
		}
		// }}

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("articleId", articleId);
		paramMap.put("page", page);
		if (!TextUtils.isEmpty(entry)) {
			paramMap.put("entry", entry);
		}
		if (!TextUtils.isEmpty(extra)) {
			// extra is encoded once here, and handleUrl's getQueryParameter decodes it, so the
			// handler receives the original JSON text.
			paramMap.put("extra", URLEncoder.encode(extra));
		}
		return generateUrl("viewDetail", paramMap);
	}

	/**
	 * 生成浏览器打开URL协议的方法
	 *
	 * @param title 标题
	 * @param url 浏览器URL
	 * @param page 当前所在页面
	 * @param entry 入口位置
	 * @return
	 */
	public static String generateBrowseUrl(String title, String url, String businessData, String page, String entry) {
		// {{ Check logic
		Logger.debug("ProtocolHelper", "generateBrowseUrl() title = " + title
				+ ", url = " + url + ", businessData = " + businessData + ", page = " + page + ", entry = " + entry);

		// url and page are required, and a missing one yields null rather than a partial protocol;
		// title, businessData and entry are optional.
		if (TextUtils.isEmpty(url)) {
			Logger.debug("ProtocolHelper", "generateBrowseUrl() url is empty");
			return null;
		}
		if (TextUtils.isEmpty(page)) {
			Logger.debug("ProtocolHelper", "generateBrowseUrl() page is empty");
			return null;
		}
		// }}


		HashMap<String, String> paramMap = new HashMap<String, String>();
		// url and businessData are encoded because they can contain ?, & or =, which would split
		// the query. For example, a?b=1&c becomes a%3Fb%3D1%26c. Title is encoded too; page and entry go in raw.
		paramMap.put("url", URLEncoder.encode(url));
		paramMap.put("page", page);
		if (!TextUtils.isEmpty(entry)) {
			paramMap.put("entry", entry);
		}
		if (!TextUtils.isEmpty(title)) {
			paramMap.put("title", URLEncoder.encode(title));
		}
		if (!TextUtils.isEmpty(businessData)) {
			paramMap.put("businessData", URLEncoder.encode(businessData));
		}
		return generateUrl("browse", paramMap);
	}

	/**
	 * 生成跳转栏目详情的协议方法
	 * 
	 * @param columnInfo 栏目信息
	 * @param page 当前所在页面
	 * @param entry 入口位置
	 * @return
	 */
	public static String generateColumnUrl(ColumnInfo columnInfo, String page, String entry) {
		// {{ Check logic
		Logger.debug("ProtocolHelper", "generateColumnUrl() columnInfo = " + columnInfo
				+ ", page = " + page + ", entry = " + entry);
		if (columnInfo == null) {
			Logger.debug("ProtocolHelper", "generateColumnUrl() columnInfo is null");
			return null;
		}
		if (TextUtils.isEmpty(page)) {
			Logger.debug("ProtocolHelper", "generateColumnUrl() page is empty");
			return null;
		}

		String columnId = columnInfo.getColumnId();
		// A column without an id yields null, because the jump's extra carries that id.
		if (StringUtils.isBlank(columnId)) {
			Logger.debug("ProtocolHelper", "generateColumnUrl() columnId is empty");
			return null;
		}
		// }}
		
		String location = null;
		// Only three column types map to a jump location. For example, a rank column gives
		// location=column_rank, and any other type gives null.
		if (ColumnTypes.TYPE_RANK.equals(columnInfo.getColumnType())) {
			location = "column_rank";
		} else if (ColumnTypes.TYPE_HISTORY.equals(columnInfo.getColumnType())) {
			location = "column_history";
		} else if (ColumnTypes.TYPE_DAY_LISTEN.equals(columnInfo.getColumnType())) {
			location = "day_listen";
		} else {
			Logger.debug("ProtocolHelper", "generateColumnUrl() column type is unsupported");
			return null;
		}
		
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("location", location);
	    // extra becomes {"columnId":"<id>"}, encoded. If the JSON put fails, the URL is still
	    // built, just without extra.
	    try {
	    	JSONObject object = new JSONObject();
			object.put("columnId", columnId);
			String extra = object.toString();
			Logger.debug("ProtocolHelper", "generateColumnUrl() extra = " + extra);
			paramMap.put("extra", URLEncoder.encode(extra));
		} catch (JSONException e) {
			Logger.error("ProtocolHelper", "generateColumnUrl()", e);
		}
		paramMap.put("page", page);
		if (!TextUtils.isEmpty(entry)) {
			paramMap.put("entry", entry);
		}
		
		return generateUrl("jump", paramMap);
	}

	/**
	 * 生成完整协议的方法
	 * 
	 * @param action
	 * @param paramMap
	 * @return
	 */
	public static String generateUrl(String action, HashMap<String, String> paramMap) {
		// Only action is checked; callers must pass a map, which may be empty.
		Logger.debug("ProtocolHelper", "generateUrl() protocol = " + action + ", paramMap = " + paramMap);

		// {{ Check logic
		if (TextUtils.isEmpty(action)) {
			Logger.debug("ProtocolHelper", "generateUrl() protocol is empty");
			return null;
		}
		// }}
		
		StringBuilder builder = new StringBuilder();
		builder.append(ReadAssistantApp.getAppContext().getString(R.string.ra_uri_scheme));
		builder.append("://");
		builder.append(action);
		if (paramMap.size() != 0) {
			builder.append("?");
			// HashMap iteration decides the parameter order, so it can differ from insertion
			// order. handleUrl reads parameters by name, so the order does not matter there.
			Iterator<Map.Entry<String, String>> iterator = paramMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				builder.append(entry.getKey());
				builder.append("=");
				builder.append(entry.getValue());
				builder.append("&");
			}
			// Every pair ends with '&', so the last character is dropped. For example, {page=home,
			// entry=list} gives page=home&entry=list, in map order.
			builder.deleteCharAt(builder.length() - 1);
		}
		
		String url = builder.toString();
		Logger.debug("ProtocolHelper", "generateUrl() url = " + url);
		return url;
	}
	
	/**
	 * Serializes the unlock flag, speakers and share texts into a JSON object string, with
	 * JsonHelper.putList writing the speakers under "speakerList". Any exception returns null
	 * rather than a partial string.
	 */
	public static String generateActivityJson(boolean isUnlock, List<SpeakerInfo> speakers,
			String shareTitle, String shareSubTitle, String imgUrl) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("isUnlock", isUnlock);
			JsonHelper.putList(obj, "speakerList", speakers);
			obj.put("shareTitle", shareTitle);
			obj.put("shareSubTitle", shareSubTitle);
			obj.put("imgUrl", imgUrl);
			return obj.toString();
		} catch (Exception e) {
			Logger.error("ProtocolHelper", "handleActionToActivity()| error happened", e);
			return null;
		}
	}
}
