/* Stand-in for the maker's shared library (com.iflytek.ys): collection helpers. */
package com.iflytek.ys.core.util.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 集合工具
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * null或没有元素时为true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * null或没有元素时为true
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 在列表中找出键等于key的第一个元素，键由extractor取出；没有时返回null
     */
    public static <T, K> T findByKey(List<T> list, K key, KeyExtractor<T, K> extractor) {
        if (list == null || extractor == null) {
            return null;
        }
        for (T item : list) {
            K itemKey = extractor.getKey(item);
            if (itemKey == null ? key == null : itemKey.equals(key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 数组转为可修改的列表，null得到空列表
     */
    public static <T> List<T> asList(T[] array) {
        List<T> list = new ArrayList<T>();
        if (array != null) {
            Collections.addAll(list, array);
        }
        return list;
    }
}
