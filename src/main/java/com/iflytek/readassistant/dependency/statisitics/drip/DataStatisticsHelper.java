/*
 * Forwards app statistics to StatsAgent. init starts the agent with StatisticsLogConfigImpl,
 * setUserId stores the user id as a global parameter, and the record methods send events under the
 * log types haitunlog, oplog and crashlognew. Every other method calls StatsAgent without checking
 * that init ran. Events with a null or empty name are logged but not sent; crash logs instead need
 * non-empty JSON text and are sent with no event name.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import android.content.Context;

import com.iflytek.readassistant.dependency.statisitics.drip.param.RecordActiveParam;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.statssdk.StatsAgent;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function：数据统计调用相关类
 */
public final class DataStatisticsHelper {
	/**
	 * 初始化
	 * @param context 上下文
	 */
    public static void init(Context context) {
    	// A null context skips initialization entirely; otherwise the application context is used,
    	// whatever kind of context was passed.
    	if (context != null) {
    		StatsAgent.init(context.getApplicationContext(), new StatisticsLogConfigImpl());
    	}
    }
    
    /**
     * 更新用户信息
     * @param userInfo 用户信息，可为null
     */
    public static void setUserId(UserInfo userInfo) {
    	HashMap<String, String> globalParams = new HashMap<String, String>();
		// A null user still sends the userid key, with an empty string as its value.
		globalParams.put("userid", userInfo != null ? userInfo.getUserId() : "");
		StatsAgent.setGlobalParams(globalParams);
    }
    
    /**
     * 激活统计
     * @param param 激活参数
     */
    public static void recordActive(RecordActiveParam param) {
    	if (param == null) {
    		Logger.debug("DataStatisticsHelper", "recordActive()| param is null");
    		return;
    	}
    	
    	String scene = param.getScene();
    	Logger.debug("DataStatisticsHelper", "recordActive() | scene= " + scene);
		// The agent is activated on every call, immediately before the scene is recorded; a null
		// scene from param is passed on unchanged.
		StatsAgent.activate();
		StatsAgent.recordActive(scene);
    }
    
    /***
     * Ht事件统计
     * @param eventName 事件名
     * @param extraParam 额外参数，不传为null
     */
    public static void recordHtEvent(String eventName,
                                     Map<String, String> extraParam) {
    	Logger.debug("DataStatisticsHelper", "recordHtEvent()| eventName= "
				+ eventName + " extraParam= " + extraParam);
    	// Null or empty names are logged above but never sent; extraParam may be null.
    	if (!StringUtils.isEmpty(eventName)) {
    		// haitunlog has no strategy registered in StatisticsLogConfigImpl, unlike oplog and
    		// crashlognew.
    		StatsAgent.onEvent("haitunlog", eventName,
					extraParam);
		}
    }

    /**
     * Op操作事件统计
     *
     * @param eventName 事件名
     */
    public static void recordOpEvent(String eventName) {
    	Logger.debug("DataStatisticsHelper", "recordOpEvent()| eventName= "
				+ eventName);
    	if (!StringUtils.isEmpty(eventName)) {
    		// Same as recordOpEventWithExtras called with null extras.
    		StatsAgent.onEvent("oplog", eventName, null);
		}
    }

    /**
     * Op操作事件统计
     * 
     * @param eventName 事件名
     * @param extraParam 额外参数，不传为null
     */
    public static void recordOpEventWithExtras(String eventName,
                                         Map<String, String> extraParam) {
    	Logger.debug("DataStatisticsHelper", "recordOpEvent()| eventName= "
				+ eventName + " extraParam= " + extraParam);
    	if (!StringUtils.isEmpty(eventName)) {
    		StatsAgent.onEvent("oplog", eventName, extraParam);
		}
    }
    
    /**
     * Op操作事件统计
     * 
     * @param eventName 事件名
     *@param eventExtraBuilder 构建统计信息参数,不传为null
     */
    public static void recordOpEventBuilder(String eventName,
                                         DripEventBuilder eventExtraBuilder) {
    	Logger.debug("DataStatisticsHelper", "recordOpEvent()| eventName= "
				+ eventName + " eventExtraBuilder= " + eventExtraBuilder);
    	if (!StringUtils.isEmpty(eventName)) {
    		// build runs only when the name is non-empty, so the builder for a dropped event is
    		// never built; a null builder sends null extras.
    		StatsAgent.onEvent("oplog", eventName,
					eventExtraBuilder == null ? null : eventExtraBuilder
							.build());
		}
    }

    /**
     * 推荐点击事件统计
     * @param eventName 事件名
     * @param eventExtraBuilder 构建统计信息参数,不传为null
     */
    public static void recordRecEvent(String eventName,
                                      DripEventBuilder eventExtraBuilder) {
    	Logger.debug("DataStatisticsHelper", "recordRecEvent()| eventName= "
				+ eventName + " eventExtraBuilder= " + eventExtraBuilder);
    	if (!StringUtils.isEmpty(eventName)) {
    		// Recommendation events share the "haitunlog" type with recordHtEvent.
    		StatsAgent.onEvent("haitunlog", eventName,
					eventExtraBuilder == null ? null : eventExtraBuilder
							.build());
		}
    }
    
    /**
     * 捕捉运行异常统计
     * @param crashInfoJson 异常时捕捉的信息
     */
    public static void recordCrashLog(String crashInfoJson) {
    	Logger.debug("DataStatisticsHelper", "recordCrashLogEvent()| crashInfoJson = " + crashInfoJson);
    	// Text that is not a JSON object makes the JSONObject constructor throw, and the crash log
    	// is then dropped without any record.
    	if (!StringUtils.isEmpty(crashInfoJson)) {
    		JSONObject crashInfoObj;
			try {
				crashInfoObj = new JSONObject(crashInfoJson);
			} catch (JSONException e) {
				return;
			}
    		// Sent with a null event name, with the crash fields as extras. Example:
    		// {"code":5,"info":{"x":1}} becomes code="5" and info="{"x":1}".
    		StatsAgent.onEvent("crashlognew", null,
					parseJsonToMap(crashInfoObj));
		}
    }
    
    /**
     * Copies each top-level key into a flat string map, turning every value into its toString
     * text, so nested objects and arrays become their JSON text.
     */
    private static Map<String, String> parseJsonToMap(JSONObject jsonObject) {
		Map<String, String> map = new HashMap<String, String>();   
		Iterator<String> iterator = jsonObject.keys();
		while (iterator.hasNext()) {
		// A failure on one key is logged and that key left out, so the rest of the map is still
		// built.
		try {
			String key = iterator.next();
			map.put(key, jsonObject.get(key).toString());
		} catch (Exception e) {
			Logger.debug("DataStatisticsHelper", "JsonToMap()| Exception = " + e);
		}
		}
		return map;  
	 
	}
}
