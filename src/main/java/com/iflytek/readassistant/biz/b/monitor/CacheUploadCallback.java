/*
 * Turns upload outcomes into handler messages, so file and count updates happen on the handler
 * thread. A result that is neither successful nor stop-for-today only clears the uploading flag
 * and sends no message.
 */
package com.iflytek.readassistant.biz.b.monitor;

import com.iflytek.readassistant.biz.b.adapter.UploadCallback;
import com.iflytek.readassistant.biz.b.model.MonitorResult;
import com.iflytek.ys.core.util.log.Logger;

import java.lang.ref.WeakReference;

final class CacheUploadCallback implements UploadCallback {

    /**
     * Weak, so the uploader's reference to this callback doesn't keep the cache alive.
     */
    private WeakReference<MonitorCache> cacheRef;
    
    CacheUploadCallback(MonitorCache cache){
        this.cacheRef = new WeakReference<MonitorCache>(cache);
    }
    
    @Override
    public final void onResult(MonitorResult uploadResult) {
        if (cacheRef.get() == null) {
            return;
        }

        Logger.debug(cacheRef.get().getTag(), "onResult");
        // Cleared at once, so message 1 can start a new upload even before message 3 or 5 is
        // handled.
        cacheRef.get().setUploading(false);
        
        //上传成功
        if (uploadResult.isSuccessful()) {
            cacheRef.get().handler.obtainMessage(3).sendToTarget();
        } else if (uploadResult.isStopToday()){
            //上传失败, 并且当天不能再次上传
            cacheRef.get().handler.obtainMessage(5).sendToTarget();
        }
    }

    @Override
    public final void onError(String errorCode) {
        if (cacheRef.get() == null) {
            return;
        }
        
        Logger.debug(cacheRef.get().getTag(), "onError error = " + errorCode);
        cacheRef.get().setUploading(false);
        cacheRef.get().handler.obtainMessage(4).sendToTarget();
    }
}
