/*
 * Lists the two pages from which the search page can be opened.
 */
package com.iflytek.readassistant.biz.search.request;

/**
 * 搜索页的入口：发现页、文档（我的听单）页
 */
public enum SearchEntry {
    explore,
    document
}
