/* Stand-in for the maker's shared library (com.iflytek.ys): a state event a content list hands to its adapter. */
package com.iflytek.ys.common.list.event;

/**
 * 列表状态事件
 */
public class ListEvent {
}
