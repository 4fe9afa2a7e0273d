/* Stand-in for the maker's shared library (com.iflytek.ys): the data callback a list layout is given. */
package com.iflytek.ys.common.data.callback;

/**
 * 列表的数据回调，T为列表的标识类型（如列表类型）。
 * 列表框架回调它的方法由使用它的列表定义，调用方目前只传递它
 */
public interface DataCallback<T> {
}
