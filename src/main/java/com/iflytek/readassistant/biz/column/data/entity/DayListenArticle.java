/*
 * Holds one content package's id and raw JSON info, deriving the duration from the info whenever
 * it is set.
 */
package com.iflytek.readassistant.biz.column.data.entity;

import com.iflytek.readassistant.dependency.base.utils.JsonUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 随时听的一个内容包：包的id和信息（JSON，duration为包的总时长，单位秒）
 */
public class DayListenArticle implements Serializable {
    /**
     * 内容包id
     */
    private String dayListenId;
    /**
     * 内容包信息（JSON文本）
     */
    private String dayListenInfo;
    /**
     * 总时长，秒
     */
    private long duration;

    public String getId() {
        return dayListenId;
    }

    public void setDayListenId(String dayListenId) {
        this.dayListenId = dayListenId;
    }

    /**
     * 设置内容包信息，并从中读出总时长（没有或不是JSON时为0）
     */
    public void setDayListenInfo(String dayListenInfo) {
        // The raw text is kept as given even when parsing fails.
        this.dayListenInfo = dayListenInfo;
        JSONObject info = JsonUtils.parseJson(dayListenInfo);
        // duration has no setter and changes only here; e.g. info {"duration": 180} gives 180,
        // while a missing key or a null from parseJson gives 0.
        duration = info == null ? 0 : info.optLong("duration", 0);
    }

    /**
     * 总时长，秒
     */
    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        // duration is not printed; it can be read from the printed info.
        return "DayListenArticle{dayListenId='" + dayListenId + "', dayListenInfo='" + dayListenInfo + "'}";
    }
}
