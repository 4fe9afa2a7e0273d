/*
 * Generic one-page result holding the page's items and whether another page exists.
 */
package com.iflytek.readassistant.biz.data.model;

import java.util.List;

/**
 * 分页请求的一页结果：本页的项和是否还有下一页
 *
 * @param <T> 项的类型
 */
public class ListResult<T> {

    private List<T> list;

    /**
     * Defaults to false, so a result built without setHasMore reports no more pages.
     */
    private boolean hasMore;

    /**
     * 本页的项，服务端没有下发时为null
     */
    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
