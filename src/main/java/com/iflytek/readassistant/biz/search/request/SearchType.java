/*
 * Names the three searchable content kinds; value is the type string sent in a search request, and
 * name is the tab title shown for it.
 */
package com.iflytek.readassistant.biz.search.request;

/**
 * 搜索类型：文章、订阅源、小说。value为请求中的type，name为结果页tab的标题
 */
public enum SearchType {
    article("article", "文章"),
    subscribe("subscribe", "订阅号"),
    novel("novel", "小说");

    private final String value;
    private final String name;

    SearchType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
