/* Stand-in for the maker's shared library (com.iflytek.ys): holds one object through a WeakReference. */
package com.iflytek.ys.core.util.common;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有一个对象，对象被回收后get()返回null
 */
public class WeakHolder<T> {
    private final WeakReference<T> reference;

    public WeakHolder(T object) {
        this.reference = new WeakReference<T>(object);
    }

    public T get() {
        return reference.get();
    }
}
