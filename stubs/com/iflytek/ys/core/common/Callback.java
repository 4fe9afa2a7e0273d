/* Stand-in for the maker's shared library (com.iflytek.ys): a one-method callback that hands over a value. */
package com.iflytek.ys.core.common;

/**
 * 回调：完成时把结果交给run
 */
public interface Callback<T> {

    void run(T data);
}
