/*
 * Keeps a single app-wide manager that lets headset media-button input through only while a saved
 * on/off setting is enabled. Each button click restarts a 500 ms timer on the main-thread handler
 * and adds one to clickCount, so quick clicks pile up and clickRunnable runs once after the last
 * one. Next and previous skip the timer: they cancel any pending run, set clickCount to 2 or 3,
 * and run clickRunnable at once. onMediaAlive also registers a receiver for the
 * audio-becoming-noisy broadcast on the stored application context.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.action.IHeadsetKeyAction;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.factory.HeadsetKeyActionFactory;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 耳机控制管理器
 */
public class HeadsetControlManager {

	private static final String TAG = "HeadsetControlManager";
	
	private static volatile HeadsetControlManager sInstance;
	
	/**
	 * Holds the application context from getInstance; the noisy-broadcast receiver is registered
	 * on it.
	 */
	private Context context;
	
	private boolean controlEnabled;
    
    public final boolean getControlEnabled() { 
        return this.controlEnabled;
    }
    
    public final void setControlEnabled(boolean enabled) {
    	// Returning early when nothing changed means the setting is not rewritten and no
    	// HeadsetChangedEvent is posted.
    	if (this.controlEnabled == enabled) {
    		return;
    	}
        this.controlEnabled = enabled;
        // Stored under the same key the constructor reads, so the choice lasts across process
        // restarts.
        SettingsManager.getSettings("FLYSETTING").putBoolean(
				"com.iflytek.readassistant.listenreader.business.speech.document.headset.KEY_HEADSET_CONTROL",
				this.controlEnabled);
        // 发送耳机控制开关状态改变事件
		EventBusHelper.getBus(EventBusChannel.SETTING).post(
				new HeadsetChangedEvent());
    }
    
    
    private HeadsetControlManager(Context context){
    	// Field initializers run before the constructor body, so keyAction is already created here
    	// even though it is declared further down.
    	keyAction.init(context);
    	this.context = context; 
    	// If the key has never been written, the value is true, so control starts enabled.
    	controlEnabled = SettingsManager.getSettings("FLYSETTING").getBoolean(
                "com.iflytek.readassistant.listenreader.business.speech.document.headset.KEY_HEADSET_CONTROL", true);
    }
    
    /**
     * 获取实例
     * 
     * @param context 任意 Context，内部保存其 ApplicationContext
     */
    public static HeadsetControlManager getInstance(Context context){
    	// Double-checked locking; sInstance is volatile so other threads never see a half-built
    	// instance.
    	if (sInstance == null) {
            synchronized (HeadsetControlManager.class) {
                if (sInstance == null) {
                    // Only the first caller's context is used, and only its application context is
                    // kept, so the singleton does not hold an Activity.
                    sInstance = new HeadsetControlManager(context.getApplicationContext());
                }
            }
        }
    	return sInstance;
    }
    
    /**
     * Package-private and shared with clickRunnable, which is built around this manager; nothing
     * in this class resets it.
     */
    int clickCount = 0;
    private Runnable clickRunnable = new HeadsetClickRunnable(this);
    
   private BroadcastReceiver headsetReceiver = new HeadsetNoisyReceiver(this);
	
	private IHeadsetKeyAction keyAction = HeadsetKeyActionFactory.create();
	
	/**
	 * 媒体可用回调，注册耳机拔出广播
	 */
    public final void onMediaAlive() {
    	if (Logger.isDebugEnabled()) {
			Logger.debug(TAG, "onMediaAlive()");
		}
    	keyAction.onMediaAlive();
    	
    	//注册耳机插拔广播
    	IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    	// 耳机插拔事件receiver
        context.registerReceiver(headsetReceiver, filter);
    }

    /**
	 * 耳机线控mediabutton点击回调
	 */
    public final void onMediaButtonClick() {
    	if (Logger.isDebugEnabled()) {
			Logger.debug(TAG, "onMediaButtonClick()");
		}
    	
    	if (!controlEnabled) {
    		if (Logger.isDebugEnabled()) {
    			Logger.debug(TAG, "onMediaButtonClick() headset control closed, return");
    		}
    		return;
    	}
    	
    	// 500ms 内的连续点击累计次数，延迟结束后按次数执行
    	MainThread.getHandler().removeCallbacks(clickRunnable);
    	// Removing the pending run before posting it again makes each click restart the window:
    	// clicks at 0, 200 and 400 ms give one run at 900 ms with clickCount raised by 3.
    	MainThread.getHandler().postDelayed(clickRunnable, 500L);
    	clickCount++;
    }
    
    /**
     * 耳机线控下一首
     */
    public final void onMediaNext(){
		Logger.debug(TAG, "onMediaNext()");
    	
    	if (!controlEnabled) {
    		if (Logger.isDebugEnabled()) {
    			Logger.debug(TAG, "onMediaNext() headset control closed, return");
    		}
    		return;
    	}
    	
    	// Cancelling first stops clicks already counted from firing later on their own; setting
    	// the count replaces, not adds to, any partial count.
    	MainThread.getHandler().removeCallbacks(clickRunnable);
    	clickCount = 2;
    	// Runs on the calling thread right away instead of being posted.
    	clickRunnable.run();
    }
    
    /**
     * 耳机线控上一首
     */
    public final void onMediaPrev(){
		Logger.debug(TAG, "onMediaPrev()");
    	
    	if (!controlEnabled) {
    		if (Logger.isDebugEnabled()) {
    			Logger.debug(TAG, "onMediaPrev() headset control closed, return");
    		}
    		return;
    	}
    	
    	MainThread.getHandler().removeCallbacks(clickRunnable);
    	// Same path as onMediaNext, with 3 in place of 2.
    	clickCount = 3;
    	clickRunnable.run();
    }
}
