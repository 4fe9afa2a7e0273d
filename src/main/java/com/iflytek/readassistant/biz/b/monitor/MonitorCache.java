/*
 * Base for a per-type monitor cache that batches MonitorInfo records in memory, writes them to a
 * line file and uploads the file's lines through UpMonitorAdapter. Each instance starts its own
 * HandlerThread and CacheHandler. Subclasses post work with postMessage and supply the tag, file
 * name, upload type and upload-time rules. The uploading flag and uploadCount are shared between
 * the handler thread and the upload callback, so their accessors are synchronized.
 */
package com.iflytek.readassistant.biz.b.monitor;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.b.adapter.UpMonitorAdapter;
import com.iflytek.readassistant.biz.b.upload.Uploader;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

abstract class MonitorCache {

	protected LogFile fileCache;
	
	protected Map<Long, MonitorInfo> pendingMap = new ConcurrentHashMap<Long, MonitorInfo>();
	/**
	 * Not synchronized; CacheHandler adds to it and clears it on the looper thread.
	 */
	protected List<MonitorInfo> memoryCache  = new ArrayList<MonitorInfo>();
	
	private volatile boolean uploading = false;
	/**
	 * Number of lines in the batch being uploaded; the success path deletes this many lines from
	 * the file.
	 */
	private volatile int uploadCount;
	
	Looper looper;
	CacheHandler handler;
	Uploader uploader;
    private Context context;
	
	/**
	 * Calls abstract getTag and getCacheFileName before subclass fields are initialized. A subclass
	 * whose file name depends on its own fields sets fileCache again in its constructor.
	 */
	MonitorCache() {
        HandlerThread handlerThread = new HandlerThread(this.getTag());
        // getLooper blocks until the started thread has created its looper, so the handler below
        // gets a ready looper.
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new CacheHandler(this);
        
        context = ReadAssistantApp.getAppContext();
        // The name is joined directly onto the files directory path. Example: "/x.log" gives the
        // path of the files directory followed by /x.log, while "x.log" would be joined without a
        // slash.
        String filePath = context.getFilesDir().getAbsolutePath() + this.getCacheFileName();
        fileCache = new LogFile(filePath);
        
        uploader = new UpMonitorAdapter(context);
        // The callback holds this cache only weakly.
        uploader.setCallback(new CacheUploadCallback(this));
	}
	
    protected final void postMessage(int whatValue, Object objectValue) {
        // Does nothing while handler is null.
        if (handler != null) {
            Message message2 = handler.obtainMessage();
            message2.what = whatValue;
            message2.obj = objectValue;
            handler.sendMessage(message2);
        }
    }
    
    void saveMemoryCache() {
        if (memoryCache == null || fileCache == null) {
            Logger.debug(getTag(), "memory and file cahce is null, so puzzled.");
            return;
        }

        if (memoryCache.size() == 0) {
            Logger.debug(getTag(), "memory cache is empty, ignore.");
            return;
        }

        Logger.debug(getTag(), "saving memory cache to file.");
        
        // Above 2000 lines, 1000 lines are deleted before anything is appended. Example: 2001
        // lines leave about 1001 before the new items are added.
        if (fileCache.getLineCount() > 2000) {
            fileCache.deleteLine(1000);
            Logger.debug(getTag(), "file cache is full, delete 1/2 old data.");
        }
        
        int count = 0;
        for (MonitorInfo monitorInfo : memoryCache) {
            if (monitorInfo == null) {
                continue;
            }
            
            String cacheInfo;
            try {
                cacheInfo = monitorInfo.toJsonString();
                fileCache.appendLine(cacheInfo);
            } catch (JSONException e) {
                Logger.warn(getTag(), "", e);
            }
            // count includes items whose serialisation threw, so it counts attempts rather than
            // lines written.
            count++;
        }

        Logger.debug(getTag(), "save memory cache to file done, " + count + " items appended, file cache size: " 
                + fileCache.getLineCount());
        
        // Cleared regardless of per-item failures, so each item is written at most once.
        memoryCache.clear();
        Logger.debug(getTag(), "memory cache cleared.");
    }

    protected abstract String getTag();

    protected abstract String getCacheFileName();

    protected abstract String getUploadType();

    protected abstract long getNextUploadTime();

    protected abstract void setNextUploadTime(long time);

    protected abstract void setLastUploadTime(long time);

    protected abstract long getEarliestUploadTime();

    synchronized int getUploadCount() {
        return this.uploadCount;
    }

    synchronized void setUploadCount(int count) {
        this.uploadCount = count;
    }

    final synchronized boolean isUploading() {
        return this.uploading;
    }

    synchronized void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
}
