/* Stand-in for the maker's shared library (com.iflytek.ys): holds one object. */
package com.iflytek.ys.core.util.common;

/**
 * 持有一个对象（强引用）
 */
public class ObjectHolder<T> {
    private final T object;

    public ObjectHolder(T object) {
        this.object = object;
    }

    public T get() {
        return object;
    }
}
