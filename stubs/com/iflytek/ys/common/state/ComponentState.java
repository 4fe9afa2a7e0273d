/* Stand-in for the maker's shared library (com.iflytek.ys): the life states of a list component. */
package com.iflytek.ys.common.state;

/**
 * 组件状态
 */
public enum ComponentState {
    /** 未初始化 */
    idle,
    /** 已初始化 */
    inited,
    /** 工作中 */
    working,
    /** 已重置 */
    reset,
    /** 已销毁 */
    destroyed
}
