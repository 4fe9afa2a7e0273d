/* Stand-in for the maker's shared library (com.iflytek.ys): marker type of the objects that listen to a network request. */
package com.iflytek.ys.core.network.request;

/**
 * 网络请求的监听者
 */
public interface NetworkRequestListener {
}
