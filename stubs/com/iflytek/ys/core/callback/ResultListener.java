/* Stand-in for the maker's shared library (com.iflytek.ys): a request result listener, a Callback under its listener name. */
package com.iflytek.ys.core.callback;

/**
 * 请求结果监听，与Callback相同
 */
public interface ResultListener<T> extends Callback<T> {
}
