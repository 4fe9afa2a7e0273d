/* Stand-in for the maker's shared library (com.iflytek.ys): a Callback whose methods only log, for subclasses to extend. */
package com.iflytek.ys.core.callback;

import com.iflytek.ys.core.util.log.Logger;

/**
 * Callback的空实现，只记录日志，子类按需复写
 */
public class SimpleResultCallback<T> implements Callback<T> {

    private static final String TAG = "SimpleResultCallback";

    @Override
    public void onResult(T result, long requestId) {
        Logger.debug(TAG, "onResult() | requestId = " + requestId);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.debug(TAG, "onError() | errorCode = " + errorCode + " errorDesc = " + errorDesc
                + " requestId = " + requestId);
    }
}
