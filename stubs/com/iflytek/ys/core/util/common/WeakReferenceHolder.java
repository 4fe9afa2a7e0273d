/* Stand-in for the maker's shared library (com.iflytek.ys): the WeakHolder under its longer name. */
package com.iflytek.ys.core.util.common;

/**
 * 弱引用持有一个对象，与WeakHolder相同
 */
public class WeakReferenceHolder<T> extends WeakHolder<T> {

    public WeakReferenceHolder(T object) {
        super(object);
    }
}
