/* Stand-in for the maker's shared library (com.iflytek.ys): the named background threads of ThreadHandler. */
package com.iflytek.ys.core.thread;

/**
 * 后台线程类型，每种类型对应一条HandlerThread
 */
public enum ThreadType {
    /**
     * 应用启动加载线程
     */
    APP_LOAD_THREAD
}
