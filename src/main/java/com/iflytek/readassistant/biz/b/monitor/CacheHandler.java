/*
 * Runs monitor-cache steps on the cache's own looper thread, so the memory list and the file cache
 * are handled from one thread here. Message 1 adds a new MonitorInfo; once memory holds two items,
 * it writes memory to the file and may start an upload. Message 2 flushes memory to the file.
 * Messages 3, 4 and 5 finish an upload as a success, a failure, or a failure that pauses uploads
 * until the next midnight. The cache is held weakly, so messages that arrive after it has been
 * collected are dropped.
 */
package com.iflytek.readassistant.biz.b.monitor;

import android.os.Handler;
import android.os.Message;

import com.iflytek.ys.core.util.common.DateUtils2;
import com.iflytek.ys.core.util.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;

final class CacheHandler extends Handler {
    /**
     * Weak, so queued messages don't keep a discarded cache alive.
     */
    private WeakReference<MonitorCache> cacheRef;
    
    public CacheHandler(MonitorCache cache) {
        // Uses the looper of the cache's HandlerThread, so handleMessage runs off the main thread.
        super(cache.looper);
        this.cacheRef = new WeakReference<MonitorCache>(cache);
    }

    @Override
    public final void handleMessage(Message message) {
        MonitorCache cache = this.cacheRef.get();
        
        if (cache == null) {
            return;
        }
        
        switch (message.what) {
        // 接收新的上传信息
        case 1:
            int lineCount;
            long now;
    
            if (!(message.obj instanceof MonitorInfo)) {
                break;
            }
            
            //获取新的上传信息
            MonitorInfo monitorInfo = (MonitorInfo) message.obj;
            Logger.debug(cache.getTag(), "new monitor info coming.");
            
            if (cache.memoryCache == null) {
                Logger.debug(cache.getTag(), "memory cache is null, so puzzled.");
                return;
            }
            
            try {
                Logger.debug(cache.getTag(), "new monitor info: " + monitorInfo.toJsonString());
                
                // 保存至内存缓存
                cache.memoryCache.add(monitorInfo);
                Logger.debug(cache.getTag(), "new monitor info has added to memory cache. cache size: " 
                        + cache.memoryCache.size());
                
                // 内存缓存不满，无需进行文件持久化和上传流程
                if (cache.memoryCache.size() < 2) {
                    // With a threshold of 2, every second info triggers a flush. Example: the
                    // first add leaves size 1 and returns here, and the second makes size 2 and
                    // continues.
                    return;
                }            
                Logger.debug(cache.getTag(), "memory cache is full.");
                
                // The flush comes before the uploading check, so new items reach the file even
                // while a batch is in flight.
                cache.saveMemoryCache();
     
                
                // 如果正在上传一批监控信息，则至此等待onResult/onError回调
                if (cache.isUploading()) {
                    Logger.debug(cache.getTag(), "monitor info is uploading, ignore.");
                    return;
                }
                
                // 至此，可以准备上传
                
                // 判断文件缓存中的行数是否达到最小上传行数
                lineCount = cache.fileCache.getLineCount();
                if (lineCount < 2) {
                    Logger.debug(cache.getTag(), "current lines is " + lineCount + ", not reach min upload line 2, ignore.");
                    return;
                }
                
                // 获取下次上传时间
                long nextUploadTime = cache.getNextUploadTime();
                
                // 获取当前时间
                now = System.currentTimeMillis();
                
                // 根据上传策略判断是否达到上传时间
                if (nextUploadTime != -1L && now < nextUploadTime) {
                    // Reached only when a next upload time is set and still in the future; -1
                    // means unset and skips this wait.
                    String timeNow = DateUtils2.format(now, "yyyy-MM-dd HH:mm:ss");
                    String timeNext = DateUtils2.format(nextUploadTime, "yyyy-MM-dd HH:mm:ss");
                    Logger.debug(cache.getTag(), timeNow + " not reach upload time " + timeNext + ", ignore.");
                    return;
                }
                
                // 判断是否达到最早上传时间
                long earliestUploadTime = cache.getEarliestUploadTime();
                // The upload waits until the earliest allowed time. Example: an earliest time 1000
                // ms after now gives a negative difference, so this returns.
                if (System.currentTimeMillis() - earliestUploadTime < 0) {
                    Logger.debug(cache.getTag(), "not reach upload period, ignore.");
                    return;
                }
                
                Logger.debug(cache.getTag(), "everything is ready, upload now.");
                
                // 进行上传
                ArrayList<String> cacheStrings = cache.fileCache.readLines();
                // readLines returns at most the first 500 lines; their count is stored below so
                // that the success path deletes exactly that many.
                if (cacheStrings == null || cacheStrings.size() <= 0 || cache.uploader == null) {
                    return;
                }
                // An immediate error from upload posts message 4, which waits in the queue behind
                // this message. It therefore runs after the two flags below are set and still
                // resets them.
                cache.uploader.upload(cache.getUploadType(), cacheStrings);
                cache.setUploading(true);
                cache.setUploadCount(cacheStrings.size());
            } catch (JSONException e) {
                // A JSONException from toJsonString in the log line ends this step before the info
                // is added to memory.
                Logger.warn(cache.getTag(), "", e);
            }
            return;

        //将内存缓存写入文件
        case 2:
            cache.saveMemoryCache();
            break;
        
        // 上传监控信息成功
        case 3:
            Logger.debug(cache.getTag(), "upload monitor info success.");
            
            // 上传成功后从文件缓存中删除已上传的条数
            cache.fileCache.deleteLine(cache.getUploadCount());
            // Only the batch size recorded when the upload began is deleted; lines appended since
            // then stay in the file.
            Logger.debug(cache.getTag(), "delete " + cache.getUploadCount() + " uploaded item from file cache.");
            
            // Only a successful upload updates the last upload time.
            cache.setLastUploadTime(System.currentTimeMillis());
            cache.setUploading(false);
            cache.setUploadCount(0);
            break;
        
        // 上传监控信息失败
        case 4:
            Logger.debug(cache.getTag(), "upload monitor info fail.");
            cache.setUploading(false);
            cache.setUploadCount(0);
            break;
            
        // 上传失败，本日不再上传
        case 5:
            Logger.debug(cache.getTag(), "upload monitor info fail, stop upload today.");
            
            // 计算次日日期
            Calendar stopCalendar = Calendar.getInstance();
            // Example: at 15:30 on the last day of a month, adding a day rolls over to day 1 of
            // the next month. clear then keeps only year, month and day, giving 00:00 of that day
            // in the default time zone.
            stopCalendar.add(Calendar.DAY_OF_MONTH, 1);
            int year = stopCalendar.get(Calendar.YEAR);
            int month = stopCalendar.get(Calendar.MONTH);
            int day = stopCalendar.get(Calendar.DAY_OF_MONTH);
            
            // 重置为次日零点
            stopCalendar.clear();
            stopCalendar.set(Calendar.YEAR, year);
            stopCalendar.set(Calendar.MONTH, month);
            stopCalendar.set(Calendar.DAY_OF_MONTH, day);
            
            // 获取次日零点的时间
            long stopTime = stopCalendar.getTimeInMillis();
            
            String stopTimeText = DateUtils2.format(stopTime, "yyyy-MM-dd HH:mm:ss");
            Logger.debug(cache.getTag(), "next upload time: " + stopTimeText);
            
            // 第二天零点开始续传
            cache.setNextUploadTime(stopTime);
            // The next midnight has just become the next upload time, so message 1 skips uploads
            // until then.
            cache.setUploading(false);
            cache.setUploadCount(0);
            break;
        default:
            break;
        }
    }
}
