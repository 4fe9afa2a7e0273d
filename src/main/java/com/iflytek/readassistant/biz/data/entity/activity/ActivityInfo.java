/*
 * Serializable record of an activity with public mutable fields, filled by ActivityParser.parse
 * and turned back into JSON by ActivityParser.toJson.
 */
package com.iflytek.readassistant.biz.data.entity.activity;

import java.io.Serializable;

/**
 * 运营活动：活动名、活动页面地址和有效时段（毫秒，0表示不限）
 */
public final class ActivityInfo implements Serializable {
    // 活动id
    public String id;
    // 活动名称
    public String name;
    // 活动页面地址
    public String url;
    // 开始时间
    public long startTime;
    // 结束时间
    public long endTime;

    @Override
    public String toString() {
        return "ActivityInfo{id='" + id + "', name='" + name + "', url='" + url + "', startTime=" + startTime
                + ", endTime=" + endTime + "}";
    }
}
