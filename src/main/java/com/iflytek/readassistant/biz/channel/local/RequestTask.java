/*
 * A request handle; after cancel, its result no longer reaches the caller.
 */
package com.iflytek.readassistant.biz.channel.local;

/**
 * 可取消的请求：取消后结果不再交给调用者
 */
interface RequestTask {

    void cancel();

    boolean isCancelled();
}
