/* Stand-in for the maker's shared library (com.iflytek.ys): gives the key of an element, for lookups by key. */
package com.iflytek.ys.core.util.common;

/**
 * 从元素取出用于查找的键
 */
public interface KeyExtractor<T, K> {

    K getKey(T item);
}
