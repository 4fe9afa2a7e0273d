/* Stand-in for the maker's shared library (com.iflytek.ys): the data event listener a list controller is given. */
package com.iflytek.ys.common.event.listener;

/**
 * 列表的数据事件监听，T为列表的标识类型（如列表类型）。
 * 列表框架回调它的方法由使用它的列表定义，调用方目前只传递它
 */
public interface DataListener<T> {
}
