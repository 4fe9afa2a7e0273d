/*
 * Stores one row of the city list: either a city row that wraps a Channel, or the single located
 * row that shows the located city or a hint text. fromCities builds the city rows in order, and
 * the constructors build the located row. getLetter gives each row's side-bar group, and the
 * located row always falls under "#".
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表的一行：定位行（定位到的城市，或定位中、定位失败的提示）或一个城市
 */
final class CityItem {

    /**
     * 城市行
     */
    static final int TYPE_CITY = 0;
    /**
     * 定位行
     */
    static final int TYPE_LOCATED = 1;

    /**
     * 定位行在侧边字母栏中的标记
     */
    static final String LOCATED_LETTER = "#";

    final int type;
    /**
     * 城市；定位行没有定位到城市时为null
     */
    final Channel city;
    /**
     * 没有城市时显示的提示
     */
    final String text;

    /**
     * 没有城市的定位行
     */
    CityItem(String text) {
        this.type = TYPE_LOCATED;
        this.city = null;
        this.text = text;
    }

    CityItem(int type, Channel city) {
        this.type = type;
        this.city = city;
        // The display text is the city name, or an empty string when the city is null.
        this.text = city == null ? "" : city.getName();
    }

    boolean isLocated() {
        return type == TYPE_LOCATED;
    }

    /**
     * 分组字母：定位行为"#"，城市为其拼音首字母
     */
    String getLetter() {
        if (isLocated()) {
            return LOCATED_LETTER;
        }
        // A city row with no city has no letter and returns null.
        return city == null ? null : city.getFirstLetter();
    }

    /**
     * 城市行，保持城市的顺序
     */
    static List<CityItem> fromCities(List<Channel> cities) {
        List<CityItem> items = new ArrayList<CityItem>();
        // A null or empty list gives an empty row list, not null.
        if (!CollectionUtils.isEmpty(cities)) {
            for (Channel city : cities) {
                items.add(new CityItem(TYPE_CITY, city));
            }
        }
        return items;
    }
}
