/*
 * Contract for starting a search by keywords and for releasing the presenter.
 */
package com.iflytek.readassistant.biz.search.presenter;

/**
 * 搜索的presenter
 */
public interface SearchPresenter {

    /**
     * 搜索关键字
     */
    void search(String keyWords);

    void destroy();
}
