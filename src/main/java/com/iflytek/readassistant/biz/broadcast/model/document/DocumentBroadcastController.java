/*
 * Drives read-aloud playback for a list of document items as a single shared instance. Text items
 * go to a speech synthesizer from a character offset. Items with a media URL, and an optional
 * introduction clip, play through an audio player, with optional background music alongside.
 * Synthesizer callbacks (onBegin, onProgress, onFinish, onError and the pause/resume hooks) and
 * bus events (headset keys, content prepared, offline mode, speaker and music changes) update
 * shared flags such as isIdle, isPlaying, needRebroadcast, playingMedia and playingIntroduction,
 * which the public commands check before acting. The usual path is broadcast() storing the list,
 * resolveAsCurrentReadable() loading the chosen item and its saved progress,
 * tryBroadcastCurrentReadable() speaking the title first when needed, then broadcastFromOffset()
 * speaking the rest. onFinish then schedules the next item according to the play mode.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.bgmusic.event.BgMusicSwitchEvent;
import com.iflytek.readassistant.biz.bgmusic.event.BgMusicVolumeEvent;
import com.iflytek.readassistant.biz.bgmusic.request.BgMusicManager;
import com.iflytek.readassistant.biz.broadcast.common.event.OfflineModeChangedEvent;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineSpeakerSupport;
import com.iflytek.readassistant.biz.broadcast.model.queue.PlayQueue;
import com.iflytek.readassistant.biz.broadcast.model.lockscreen.LockScreenHelper;
import com.iflytek.readassistant.biz.broadcast.model.broadcaster.BroadcastCallback;
import com.iflytek.readassistant.biz.broadcast.model.broadcaster.SpeechBroadcaster;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerList;
import com.iflytek.readassistant.biz.broadcast.model.document.autopause.AutoPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.autopause.AutoPauseManager;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.DocumentStateEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.PlayStateHolder;
import com.iflytek.readassistant.biz.broadcast.model.document.event.ContentPreparedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.ContentUnavailableEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentRemovedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentSwitchedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayCompleteEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayErrorCodeEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayProgressEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayStartEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.ReadCompleteEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.ReadableChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.record.PlayRecordManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.PlayListCacheManager;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetKeyEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.speaker.SpeakerModel;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SpeechRequest;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.entities.SpeakerItem;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.biz.novel.controller.sentence.SentenceSpan;
import com.iflytek.readassistant.biz.novel.controller.sentence.SentenceSplitter;
import com.iflytek.readassistant.biz.novel.controller.event.NovelDeleteEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.param.RecordActiveParam;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.module.RouteModule;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.BgMusicInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.media.AudioFocusManager;
import com.iflytek.ys.common.media.AudioPlayer;
import com.iflytek.ys.common.media.BaseAudioController;
import com.iflytek.ys.common.media.PlayerListener;
import com.iflytek.ys.common.media.source.MediaSource;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.toast.ToastHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.log.PerfTrace;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.thread.MainThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 朗读播放控制器
 */
public class DocumentBroadcastController extends
		BaseAudioController implements BroadcastCallback{

	/**
	 * Text synthesizer. The constructor initializes and prepares it, and it reports back through
	 * this class's BroadcastCallback methods, so those callbacks are what move isIdle and
	 * isPlaying for text playback.
	 */
	private SpeechBroadcaster broadcaster;
	// 提示音及媒体播放对象
	private AudioPlayer speechPlayer;
	// 背景音乐播放对象
	private AudioPlayer bgMusicPlayer;

	// 音频焦点管理
	private AudioFocusManager audioFocus;

	/**
	 * Application context, so the long-lived singleton keeps no reference to an Activity. It is
	 * used for the players, audio focus, the read service and toasts.
	 */
	private Context context = ReadAssistantApp.getAppContext();

	// 可朗读内容列表
	private LinkedList<DocumentItem> readableList = new LinkedList<DocumentItem>();

	// 朗读类型
	private BroadcastType broadcastType;

	// 当前可朗读内容索引
	private int currentIndex;

	// 正在朗读的内容
	DocumentItem currentReadable;

	// 正在朗读的文本内容
	private String readContent;

	// 内容总长度
	int contentLength;

	// 当前已朗读位置
	private int readPosition;

	// 内容朗读的偏移量
	private int contentOffset;

	// 朗读高亮区域起始索引
	private int highlightStart;

	// 朗读高亮区域结束索引
	private int highlightEnd;

	// 朗读高亮区域偏移量
	int highlightOffset;

	/**
	 * Collects display state for the added listeners. bindView replays the current state into a
	 * newly added listener, so every field that the UI depends on must also be pushed here when it
	 * changes.
	 */
	BroadcastView view = new BroadcastView();

	// 当前切换的朗读音色（切换音色时会用到）
	private SpeakerInfo currentVoice;

	// 首条音频内容前的提示音
	private DocumentItem introduction;

	// 是否正在播放提示音，非正在播放的内容标识
	boolean playingIntroduction;
	// 是否正在播放媒体
	boolean playingMedia;

	// 是否正在合成标题朗读录音
	private boolean synthesizingTitle;

	// 标题是否已经朗读完成
	private boolean titleFinished;

	// 是否需要重新朗读
	boolean needRebroadcast;

	// 是否已经空闲(未开始播放)
	private boolean isIdle = true;

	// 是否正在播放
	boolean isPlaying;

	// 网络未连接时未能执行的播放请求
	boolean pendingPlay = false;

	// 播放队列
	private PlayQueue playQueue;

	// 朗读状态
	int playState = PlaybackState.READY;

	//连续朗读空文章计数
	private int emptyTextCount;

	//朗读出错时的重试次数计数
	private int retryCount;

	//最近的自旋重试位置
	private int lastRetryPos;

	/**
	 * Cleared by resetState whenever the current item is dropped.
	 */
	boolean isPrepared;

	/**
	 * One listener instance is shared by every speech player that getSpeechPlayer creates, so a
	 * player rebuilt after releaseSpeechPlayer still reports to the same handler.
	 */
	private PlayerListener speechListener = new SpeechListener(this);

	// 播放完毕后由播放模式给出的跳转值
	int jumpDelay;

	/**
	 * Posted 4000 ms after an item finishes, alongside delayJumpRunnable. removeDelayJumpRunnable
	 * removes both together.
	 */
	private Runnable timeoutJumpRunnable = new TimeoutJumpRunnable(this);

	/**
	 * Posted 500 ms after an item finishes, when the play mode gives a jump value that is not -1.
	 * The value is kept in jumpDelay.
	 */
	private Runnable delayJumpRunnable = new DelayJumpRunnable(this);

	/**
	 * Posted 300 ms after the title finishes speaking, to start the body text.
	 * cancelBroadcastRunnable removes it before any seek, jump or stop, so a stale start cannot
	 * fire later.
	 */
	private Runnable broadcastContentRunnable = new BroadcastContentRunnable(this);

	// onBegin时是否发送开始事件
	boolean sendProgressEvent = true;

	/**
	 * 背景音乐播放监听器
	 */
	private PlayerListener bgMusicListener = new BgMusicListener(this);

	/**
	 * volatile is what makes the double-checked locking in getInstance see a fully built instance.
	 */
	private static volatile DocumentBroadcastController instance;

	/**
	 * Double-checked lazy creation: the unsynchronized check skips the lock once the instance
	 * exists, and the second check inside the lock stops two threads from each building one.
	 */
	public static DocumentBroadcastController getInstance() {
		if (instance == null) {
			synchronized (DocumentBroadcastController.class) {
				if (instance == null) {
					instance = new DocumentBroadcastController();
				}
			}
		}
		return instance;
	}

	/**
	 * The broadcaster is initialized and prepared before any listener is attached. The instance
	 * then registers on five bus channels, which is how onEventMainThread receives headset, novel,
	 * offline, content, speaker and music events.
	 */
	private DocumentBroadcastController() {
		Logger.d("DocumentBroadcastControllerImpl", "init()");
		broadcaster = new SpeechBroadcaster();
		broadcaster.initialize();
		broadcaster.prepare();

		// 初始化音频焦点管理
		audioFocus = new AudioFocusManager(context);
		audioFocus.setListener(this);

		broadcaster.setListener(this);

		EventBusHelper.register(this, EventBusChannel.ROUTE, EventBusChannel.SPEAKER, EventBusChannel.DOCUMENT, EventBusChannel.BGMUSIC, EventBusChannel.NOVEL);
	}

	/**
	 * Only drops the pending introduction and its flag. It does not stop a clip already playing,
	 * so callers that need silence also release the speech player.
	 */
	final void clearIntroduction() {
		Logger.d("DocumentBroadcastControllerImpl", "clearIntroduction()");
		playingIntroduction = false;
		introduction = null;
	}

	/**
	 * 重置朗读相关状态
	 */
	private void resetState(final boolean clearBroadcastState,
			final boolean clearCurrent) {
		// Two levels of reset. clearBroadcastState returns to idle, not playing, with the
		// empty-text streak and introduction cleared. clearCurrent forgets everything tied to the
		// current item. The highlight range is cleared on every call.
		Logger.d("DocumentBroadcastControllerImpl", "resetState() clearBroadcastState = " + clearBroadcastState
				+ ", clearHighlight = " + true + ", clearCurrent = " + clearCurrent);
		if (clearBroadcastState) {
			isIdle = true;
			isPlaying = false;
			emptyTextCount = 0;
			clearIntroduction();
		}

		// 清空朗读高亮内容
		highlightStart = 0;
		highlightEnd = 0;

		// playState goes back to READY so handlePlayOrPause does not treat the next item as a
		// failed load. The retry counters are reset so errors on the old item do not limit retries
		// on the new one.
		if (clearCurrent) {
			currentReadable = null;
			currentIndex = 0;
			readContent = null;
			contentLength = 0;
			highlightOffset = 0;
			contentOffset = 0;
			currentVoice = null;
			needRebroadcast = false;
			playState = PlaybackState.READY;
			playingMedia = false;
			isPrepared = false;
			synthesizingTitle=false;
			titleFinished=false;
			sendProgressEvent=true;
			readPosition=0;
			resetRetryState();
		}
	}

	/**
	 * 获取朗读播放对象
	 */
	final AudioPlayer getSpeechPlayer() {
		// Created lazily. releaseSpeechPlayer nulls the field, so the next call builds a fresh
		// player.
		if (speechPlayer == null) {
			speechPlayer = new AudioPlayer(context, speechListener);
		}
		return speechPlayer;
	}

	/**
	 * 获取背景音乐播放对象
	 */
	private AudioPlayer getBgMusicPlayer() {
		// initialize runs only when the player is created. Disabling background music sets the
		// field to null, so the next access recreates and initializes it.
		if (bgMusicPlayer == null) {
			bgMusicPlayer = new AudioPlayer(context, bgMusicListener);
			bgMusicPlayer.initialize();
		}
		return bgMusicPlayer;
	}

	/**
	 * Jumps to the exact position without snapping to a sentence start. That suits a slider or an
	 * external caller that already knows the offset.
	 */
	public final void jumpToPosition(final int position) {
		 jumpToPos(position, false);
	}

	/**
	 * The step is 67 characters of text, or 15000 in the media player's seek units. Example: text
	 * at readPosition 500 gives a forward target of 567, which jumpToPos then snaps to the start
	 * of its sentence.
	 */
	private int getSkipStep() {
		return !playingMedia ? 67 : 15000;
	}

	public final void seekBackward() {
		jumpToPos(readPosition - getSkipStep(), true);
	}

	public final void seekForward() {
		jumpToPos(readPosition + getSkipStep(), true);
	}

	public final void jumpToPos(final int startIndex, boolean auto) {
		Logger.d("DocumentBroadcastControllerImpl", "jumpToPos() startIndex = " + startIndex);
		// Media always needs the network. Text needs it only when offline synthesis is off. Either
		// way the jump is dropped with an error instead of leaving playback half-stopped.
		if (!NetworkUtils.isNetworkAvailable()
				&& (playingMedia || !OfflineSpeakerSupport.isOfflineEnabled())) {
			Logger.d("DocumentBroadcastControllerImpl", "jumpToPos() no network, ignore");
			view.showError("网络未连接");
			return;
		}

		// 移除延时跳过任务
		removeDelayJumpRunnable();

		// Delayed jumps are cleared first so a pending auto-advance cannot override the seek. The
		// delayed body start after a title is cancelled too, since it would restart from the old
		// offset.
		cancelBroadcastRunnable();

		// A seek during the introduction clip is ignored, because the speech player is busy with
		// the clip rather than the media.
		if (playingMedia) {
			if (playingIntroduction) {
				return;
			}
			// A contentLength of 0 means the media length is not known yet, so there is nothing to
			// seek within.
			if (contentLength == 0) {
				if (playState == PlaybackState.LOADING) {
					view.showError("加载中");
				}
				return;
			}

			// When playback is active the player seeks directly and resumes if paused. When idle,
			// the position is only recorded as progress and playback starts from the current item.
			// A target at or past the end releases the player and runs onFinish, which advances
			// according to the play mode.
			if (startIndex < contentLength) {
				if (!isIdle) {
					getSpeechPlayer().seekTo(startIndex);
					if (!isPlaying) {
						resume();
					}
				} else {
					dispatchReadProgress(startIndex, contentLength);
					tryBroadcastCurrentReadable();
				}
			} else {
				// 超出内容长度，结束播放
				releaseSpeechPlayer();
				// 完成播放
				onFinish();
			}
		} else {

			// Seeking text needs loaded content. The introduction clip is cut off here, because
			// speech from the new offset replaces it.
			if (TextUtils.isEmpty(readContent)) {
				return;
			}

			if (playingIntroduction) {
				Logger.d("DocumentBroadcastControllerImpl", "jumpToPos() playing introduction, clear it");
				clearIntroduction();
				releaseSpeechPlayer();
			}

			// Marking the title done keeps tryBroadcastCurrentReadable from reading the title
			// again after the seek.
			if (synthesizingTitle){
				Logger.d("DocumentBroadcastControllerImpl", "jumpToPos() synthesizing title, stop it");
				synthesizingTitle = false;
				titleFinished=true;
			}

			resetRetryState();

			// A negative target, for example seekBackward at position 30 giving -37, is clamped to
			// 0.
			int start = startIndex < 0 ? 0 : startIndex;
			// 设置当前播放内容开始位置
			if (start < contentLength) {
				// Seek-by-step snaps to the start of the sentence that contains the target.
				// Example: readPosition 100 minus 67 gives 33; if that sentence spans 20..60,
				// speech restarts at 20.
				if (auto) {
					PerfTrace.begin("sentenceSplit");
					SentenceSplitter splitter = new SentenceSplitter();
					splitter.setContent(readContent);
					SentenceSpan span = splitter.findSentence(start);
					if (span != null) {
						start = span.getStart();
					}
					PerfTrace.end();
				}

				// onProgress adds this offset to the synthesizer's positions, because only the
				// text from here on is sent.
				contentOffset = start;

				// 朗读进度设置为新的播放开始进度
				dispatchReadProgress(contentOffset, contentLength);

				broadcastFromOffset();
			} else {
				// A target past the end finishes the item, so the play mode decides what follows.
				broadcaster.stop();
				onFinish();
			}
		}
	}

	private void resetRetryState() {
		lastRetryPos=0;
		retryCount=0;
	}

	/**
	 * Clamps the position into 0..contentLength; for example 120 with length 100 becomes 100. When
	 * contentLength is not positive the call does nothing, so readPosition and the view keep their
	 * old values.
	 */
	final void dispatchReadProgress(int readPos, final int contentLength) {
		if (Logger.isDebugEnabled()) {
			Logger.d("DocumentBroadcastControllerImpl", "dispatchReadProgress() readPos = " + readPos
					+ ", contentLength = " + contentLength);
		}

		if(contentLength > 0) {
			readPos = Math.min(readPos, contentLength);
			readPos = Math.max(readPos, 0);
			
			if (currentReadable != null) {
				currentReadable.setProgress(readPos, contentLength);
				// The play record stores progress only for text items that are not
				// ArticleDocument. Media progress is kept only on the item itself.
				if (!(currentReadable instanceof ArticleDocument) && !playingMedia) {
					PlayListItem articleInfo = currentReadable.getArticleInfo();
					if (articleInfo != null) {
						PlayRecordManager.getInstance().updateProgress(articleInfo);
					}
				}
			}
			readPosition = readPos;
			view.updateProgress(readPos, contentLength, !playingMedia);
			EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new PlayProgressEvent());
		}
	}

	/**
	 * Single entry point for bus events on the main thread. Headset key actions map 1 to
	 * play/pause, 2 to next and 3 to previous; any other value is ignored.
	 */
	public void onEventMainThread(RouteEvent event) {
		// 耳机按键处理
		if (event instanceof HeadsetKeyEvent) {
			int keyAction = ((HeadsetKeyEvent) event).getKeyAction();
			if (keyAction == 1) {
				handlePlayOrPause();
			} else if (keyAction == 2) {
				next();
			} else if (keyAction == 3) {
				prev();
			}
		} else if (event instanceof HeadsetPauseEvent) {
			pause();
		} else if (event instanceof NovelDeleteEvent) {
			NovelDeleteEvent e = (NovelDeleteEvent) event;
			if (Logger.isDebugEnabled()) {
				Logger.d("DocumentBroadcastControllerImpl", "handleDocumentDelete() eventNovelDelete = " + e);
			}
			DocumentItem readable = currentReadable;
			// Reacts only when the current item is an ArticleDocument whose novel id matches the
			// deletion, so deleting another novel does not stop playback.
			boolean isDeleting = readable instanceof ArticleDocument && e.matches(((ArticleDocument) readable).getNovelId());
			if (isDeleting) {
				//释放播放资源
				PlayListCacheManager.getInstance().clearPlayListCache();
				stop(true);
			}
		} else if (event instanceof OfflineModeChangedEvent) {
			Logger.d("DocumentBroadcastControllerImpl", "handleOfflineModeChanged()");
			// The voice is refreshed because the recent speaker may change with the mode. Media
			// and the introduction do not use the synthesizer, so they are left alone.
			currentVoice = SpeakerManager.getInstance().getRecentSpeaker();
			if(playingMedia){
				Logger.d("DocumentBroadcastControllerImpl", "handleOfflineModeChanged() playing media, ignore");
			}else if (playingIntroduction) {
				Logger.d("DocumentBroadcastControllerImpl", "handleOfflineModeChanged() playing introduction, ignore");
			} else if (!isIdle) {
				// Active playback restarts with the engine now allowed, or pauses and is marked
				// for a restart when it is online-only and there is no network. A paused item is
				// only marked, so the next play restarts instead of resuming old synthesis.
				if (isPlaying) {
					if (OfflineSpeakerSupport.isOfflineEnabled()) {
						tryBroadcastCurrentReadable();
					} else if (NetworkUtils.isNetworkAvailable()) {
						tryBroadcastCurrentReadable();
					} else {
						// 网络未连接
						pause();
						needRebroadcast = true;
					}
				} else {
					needRebroadcast = true;
				}
				EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new PlayCompleteEvent());
			}
		} else if (event instanceof ContentPreparedEvent) {
			ContentPreparedEvent prepareEvent = (ContentPreparedEvent) event;
			Logger.d("DocumentBroadcastControllerImpl", "handleContentPrepared()");
			if(playingMedia){
				Logger.d("DocumentBroadcastControllerImpl", "handleContentPrepared() playing media, ignore content prepared");
			}else if (prepareEvent.isSuccess()) {
				Logger.d("DocumentBroadcastControllerImpl", "handleContentPrepared() content prepare success");
				// Content arrived for the current text item: the view gets the full text and
				// length before any speech starts.
				readContent = currentReadable.getContent();
				contentLength = readContent.length();
				view.setText(readContent);
				view.setContentLength(contentLength, true);
				// While the introduction plays, the method only updates the state once the player
				// is ready and returns without synthesizing, so the clip is not cut off.
				if (playingIntroduction){
					Logger.d("DocumentBroadcastControllerImpl", "handleContentPrepared() content prepare success but introduction is playing");
					if (getSpeechPlayer().isReady()){
						playState = PlaybackState.READY;
						view.setPlayState(playState);
						EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new PlayProgressEvent());
					}
					return;
				}
				Logger.d("DocumentBroadcastControllerImpl", "handleContentPrepared() synthesize content");
				playState = PlaybackState.READY;
				view.setPlayState(playState);
				EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new PlayProgressEvent());
				// isPlaying is true here when tryBroadcastCurrentReadable found the content
				// unprepared and set idle false and playing true before returning, so the wait
				// becomes an actual start.
				if (isPlaying) {
					tryBroadcastCurrentReadable();
				}
			} else {
				Logger.d("DocumentBroadcastControllerImpl", "handleContentPrepared() content prepare fail");
				if (playingIntroduction){
					if (getSpeechPlayer().isReady()){
						playState = PlaybackState.READY;
						view.setPlayState(playState);
						EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new PlayProgressEvent());
					}
				} else {
					// A failed load leaves FAILED state with a rebroadcast pending.
					// handlePlayOrPause treats any state other than READY or LOADING as a retry
					// through jumpTo.
					playState = PlaybackState.FAILED;
					view.setPlayState(playState);
					view.setPlaying(false);
					isIdle = false;
					isPlaying = false;
					needRebroadcast = true;
					//关闭背景音乐
					if(getBgMusicPlayer().isPlaying()){
						getBgMusicPlayer().stop();
					}
					EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new PlayStartEvent());
				}
			}
		} else if (event instanceof DocumentStateEvent) {
			updateDisplayInfo();
		} else if (event instanceof SpeakerChangedEvent) {
			handleVoiceChanged();
		} else if (event instanceof BgMusicSwitchEvent) {
			// When not playing, pendingPlay is cleared and play is toggled. If that toggle is
			// refused for lack of network it sets pendingPlay again, and the music is stopped
			// rather than started without speech.
			if (BgMusicManager.getInstance().isEnabled()){
				if (!isPlaying){
					pendingPlay = false;
					handlePlayOrPause();
				}
				if (pendingPlay){
					if (getBgMusicPlayer().isPlaying())
						getBgMusicPlayer().stop();
				} else {
					playBackgroundMusic();
				}
			} else {
				// Nulling the player lets getBgMusicPlayer create and initialize a new one when
				// music is enabled again.
				getBgMusicPlayer().stop();
				bgMusicPlayer = null;
			}
		} else if (event instanceof BgMusicVolumeEvent) {
			updateBgMusicVolume();
		}
	}

	/**
	 * Checks that the voice chosen when playback started still exists. Voices on the "purextts"
	 * engine are looked up in the offline list, others among SpeakerModel's items, each by equals.
	 */
	private void handleVoiceChanged() {
		if (currentVoice != null) {
			boolean exist = false;
			if ("purextts".equals(currentVoice.getEngine())) {
				List<SpeakerInfo> offlineSpeakers = OfflineSpeakerList.getInstance().getSpeakers();
				if (!CollectionUtils.isEmpty(offlineSpeakers)) {
					for (SpeakerInfo speakerInfo : offlineSpeakers) {
						if (currentVoice.equals(speakerInfo)) {
							exist = true;
							break;
						}
					}
				}
			} else {
				List<SpeakerItem> items = SpeakerModel.getInstance()
						.getSpeakerItems();
				if (!CollectionUtils.isEmpty(items)) {
					for (SpeakerItem item : items) {
						if (currentVoice.equals(item.getSpeakerInfo())) {
							exist = true;
							break;
						}
					}
				}
			}

			// A missing voice is replaced with the default speaker, which is saved as the recent
			// speaker so later requests pick it up.
			if (!exist) {
				SpeakerInfo speaker = currentVoice;
				currentVoice = SpeakerModel.getInstance().getDefaultSpeaker();
				SpeakerManager.getInstance().saveRecentSpeaker(currentVoice);
				EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new PlayCompleteEvent());
				// The toast and restart apply only when a text item is active. Playing text
				// restarts at once if online; otherwise it pauses and is marked to restart on the
				// next play.
				if (!isIdle && !playingMedia) {
					String str = "未获取到" + speaker.getSpeakerName() + "，已为你切换声音";
					ToastHelper.show(context, str);
					// 正在播放时使用新发音人重新播放
					if (isPlaying) {
						if (NetworkUtils.isNetworkAvailable()) {
							tryBroadcastCurrentReadable();
							return;
						}
						pause();
					}
					needRebroadcast = true;
				}
			}
		}
	}

	public final boolean isAudioFocused() {
		return audioFocus.hasFocus();
	}

	/**
	 * Returns a copy, so callers cannot change the play order through the returned list.
	 */
	public final List<DocumentItem> getReadables() {
		return new ArrayList<DocumentItem>(readableList);
	}

	public final int getReadableCount() {
		return readableList.size();
	}

	/**
	 * Indexes outside the list are ignored, which is also how next and prev stop at the ends when
	 * the play mode gives an invalid index.
	 */
	public final void jumpTo(final int index) {
		Logger.d("DocumentBroadcastControllerImpl", "jumpTo() index = " + index);

		if (index < 0 || index >= readableList.size()) {
			Logger.d("DocumentBroadcastControllerImpl", "jumpTo() index out of bounds, ignore");
			return;
		}

		if (playingIntroduction) {
			Logger.d("DocumentBroadcastControllerImpl", "jumpTo() playing introduction, clear it");
			clearIntroduction();
		}

		// 移除延时跳转以及超时跳转任务
		removeDelayJumpRunnable();

		cancelBroadcastRunnable();

		// Captured before resolveAsCurrentReadable stops the current playback, so whether the new
		// item starts follows what was playing before the switch.
		final boolean isPlaying = !isIdle && this.isPlaying;

		resolveAsCurrentReadable(readableList.get(index));

		PlayListCacheManager.getInstance().handleReadableChanged(index);

		EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new PlayCompleteEvent());

		EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new ReadableChangedEvent());

		if (isPlaying) {
			Logger.d("DocumentBroadcastControllerImpl", "jumpTo() isPlaying  = true, synthesize current chapter");
			// The same network rule as jumpToPos applies. Without network the new item is shown
			// paused and marked, so pressing play later starts it from its saved progress.
			if (!NetworkUtils.isNetworkAvailable()
					&& (playingMedia || !OfflineSpeakerSupport.isOfflineEnabled())) {
				Logger.d("DocumentBroadcastControllerImpl",
						"jumpTo() network is not available and offline mode is not open, "
								+ "don't synthesize current chapter");
				view.showError("网络未连接");
				onPause(false, null);
				needRebroadcast = true;
			} else {
				Logger.d("DocumentBroadcastControllerImpl",
						"jumpTo() network is available or offline mode is open, synthesize current chapter");
				tryBroadcastCurrentReadable();
			}
		} else {
			Logger.d("DocumentBroadcastControllerImpl", "jumpTo() isPlaying  = false, don't synthesize current chapter");
			// Not playing: the switch only loads the item. needRebroadcast makes the next play
			// start it fresh instead of resuming the old synthesis.
			needRebroadcast = true;
		}
	}

	private void updateDisplayInfo() {
		view.setHighlightOffset(PlayStateHolder.getInstance().getMode()
				.getContentOffset());
		view.setAutoNext(isAutoNextMode());
	}

	/**
	 * 开始朗读内容
	 */
	private void broadcastFromOffset() {
		// Sends readContent from contentOffset to the end as one request. Example: 1000 characters
		// with offset 400 speaks the last 600, and onProgress maps positions back by adding 400.
		// An empty text or an offset outside 0..length-1 sends nothing.
		Logger.d("DocumentBroadcastControllerImpl", "broadcastFromOffset()");
		if (TextUtils.isEmpty(readContent)) {
			Logger.d("DocumentBroadcastControllerImpl", "broadcastFromOffset() mReadContent is null or empty, return");
		} else if (contentOffset < 0 || contentOffset >= readContent.length()) {
			Logger.d("DocumentBroadcastControllerImpl", "broadcastFromOffset() mReadOffset is out of bounds, return");
		} else {
			String content = readContent.substring(contentOffset);
			Logger.d("DocumentBroadcastControllerImpl", "broadcastFromOffset() content = " + content);
			SpeechRequest request = new SpeechRequest();
			request.setText(content);
			request.setSpeed(BroadcastConfigHelper.getSpeed());

			// 设置发音人信息
			SpeakerInfo voiceInfo = SpeakerManager.getInstance().getRecentSpeaker();
			// Offline speakers are routed to the "purextts" engine. Other speakers keep the
			// request's default engine, with voice details copied from the recent speaker.
			if (OfflineSpeakerSupport.isOfflineSpeaker(voiceInfo)) {
				// 离线发音人使用离线引擎
				request.setEngine("purextts");
			}

			request.setVoiceName(voiceInfo.getVoiceName());
			request.setVoiceId(voiceInfo.getSpeakerId());
			request.setVoiceType(voiceInfo.getEngine());

			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("d_speaker", OfflineSpeakerSupport.getSpeakerKey(voiceInfo));
			// 记录文章播放事件
			DataStatisticsHelper.recordOpEventWithExtras(
					"FT06011", hashMap);

			// Re-armed before each request so the coming onBegin posts DocumentChangedEvent.
			sendProgressEvent = true;
			broadcaster.speak(request);
		}
	}

	/**
	 * 释放语音播放器
	 */
	private void releaseSpeechPlayer() {
		// The player is released and destroyed, then nulled, so getSpeechPlayer never hands back a
		// destroyed instance.
		if (speechPlayer != null) {
			speechPlayer.release();
			speechPlayer.destroy();

			speechPlayer = null;
		}
	}

	public final void next() {
		if (Logger.isDebugEnabled()) {
			Logger.d("DocumentBroadcastControllerImpl", "next()");
		}


		// The next index comes from the current play mode. jumpTo bounds-checks it, so an index
		// past the end is simply ignored.
		jumpTo(PlayStateHolder.getInstance()
				.getMode().getNextIndex());
	}

	public final void prev() {
		if (Logger.isDebugEnabled()) {
			Logger.d("DocumentBroadcastControllerImpl", "prev()");
		}

		jumpTo(PlayStateHolder.getInstance()
				.getMode().getPrevIndex());
	}

	/**
	 * 移除延迟播放事件
	 */
	private void removeDelayJumpRunnable() {
		if (Logger.isDebugEnabled()) {
			Logger.d("DocumentBroadcastControllerImpl", "removeDelayJumpRunnable() remove delay jump runnable");
		}
		// Clears the jump value as well as both posted tasks, and stops NoticeManager, so no
		// delayed advance survives a manual action.
		jumpDelay = 0;
		MainThread.getHandler().removeCallbacks(delayJumpRunnable);
		MainThread.getHandler().removeCallbacks(timeoutJumpRunnable);

		NoticeManager.getInstance().stop();
	}

	/**
	 * 播放或暂停
	 */
	public final void handlePlayOrPause() {
		// Three cases. LOADING refuses with a message. A state other than READY or LOADING reloads
		// the current item through jumpTo, with idle false and playing true so it starts once
		// loaded. READY toggles playback.
		Logger.d("DocumentBroadcastControllerImpl", "handlePlayOrPause()");
		if (playState == PlaybackState.LOADING) {
			Logger.d("DocumentBroadcastControllerImpl", "handlePlayOrPause() preparing content, ignore");
			view.showError("加载中");
			return;
		}else if(playState != PlaybackState.READY){
			Logger.d("DocumentBroadcastControllerImpl", "handlePlayOrPause() prepare fail, retry it");
			isIdle = false;
			isPlaying = true;
			jumpTo(currentIndex);
			return;
		}

		// Idle or marked for restart means a fresh start, not a resume. Without usable network the
		// request is remembered in pendingPlay, which the background-music switch handler checks.
		if (isIdle || needRebroadcast) {
			if (!NetworkUtils.isNetworkAvailable()
					&& (playingMedia || !OfflineSpeakerSupport.isOfflineEnabled())) {
				view.showError("网络未连接");
				pendingPlay = true;
			} else {
				tryBroadcastCurrentReadable();
			}
		} else {
			if (!isPlaying) {
				resume();
			} else {
				pause();
			}
		}
	}

	@Override
	public final boolean isIdle() {
		return isIdle;
	}

	@Override
	public final boolean isPlaying() {
		return isPlaying;
	}

	public final int getPlayState(){
		return playState;
	}

	public final String getCurrentTitle() {
		return currentReadable == null ? null : currentReadable.getTitle();
	}

	public final void pause() {
		Logger.d("DocumentBroadcastControllerImpl", "pause()");
		// Only routes the pause to whichever source is active. isPlaying and the view change
		// later, when the source reports back through onPause.
		if (isIdle || !isPlaying) {
			Logger.d("DocumentBroadcastControllerImpl", "pause() (mIsIdle || !mIsPlaying) is true, return");
			return;
		}
		if (playingMedia){
			getSpeechPlayer().pause();
		} else if (playingIntroduction){
			getSpeechPlayer().pause();
		} else {
			broadcaster.pause();
		}
	}

	public final void stopPlayback() {
		stop(false);
	}

	public final void stop(final boolean clearReadableList) {
		Logger.d("DocumentBroadcastControllerImpl", "stop()");
		// With the view finished, the method performs a full teardown: the broadcast type, player,
		// delayed tasks and play queue are dropped, plus the list and current item when
		// clearReadableList is set. Otherwise it only stops playback and clears the highlight,
		// keeping the current item so it can be played again. Both paths then give up audio focus
		// and stop background music.
		if (view.isFinished()) {
			Logger.d("DocumentBroadcastControllerImpl", "finish()");
			resetState(true, clearReadableList);
			broadcaster.stop();
			broadcastType = null;
			releaseSpeechPlayer();
			if (clearReadableList){
				readableList.clear();
			}
			removeDelayJumpRunnable();
			cancelBroadcastRunnable();
			if (playQueue != null) {
				playQueue.stop();
				playQueue = null;
			}
			EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new PlayPauseEvent());
		} else {
			broadcaster.stop();
			releaseSpeechPlayer();
			// 设置朗读未开始状态
			resetState(true, false);

			removeDelayJumpRunnable();

			cancelBroadcastRunnable();

			EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new PlayPauseEvent());
			view.setPlaying(false);
			view.setHighlight(0, 0);
			view.setPlayState(playState);
		}

		// 放弃音频焦点管理
		audioFocus.abandonFocus();
		// 停止背景音乐播放
		getBgMusicPlayer().stop();
	}

	public final void resume() {
		// Resumes only a paused, non-idle session. Audio focus is requested again first.
		// Background music resumes only for text and introduction playback, not for media items.
		if (isIdle || isPlaying) {
			return;
		}

		// 重新获取音频焦点
		audioFocus.requestFocus();

		if (playingMedia){
			getSpeechPlayer().resume();
		} else {
			if (playingIntroduction){
				getSpeechPlayer().resume();
			} else {
				broadcaster.resume();
			}
			getBgMusicPlayer().resume();
		}
	}

	@Override
	public final void onContinue() {
		// When the current item is marked for restart there is nothing to resume, so it is started
		// again from its saved progress.
		if(!needRebroadcast){
			resume();
		} else {
			tryBroadcastCurrentReadable();
		}
	}

	@Override
	public final void onPauseRequest() {
		pause();
	}

	private static boolean isAutoNextMode() {
		return PlayStateHolder.getInstance().getMode()
				.isAutoNext();
	}

	/**
	 * 启动语音服务
	 */
	private void startReadService() {
		// Started on each begin and resume.
		Intent service = new Intent(context, ReadService.class);
		context.startService(service);
	}

	/**
	 * 获取当前朗读内容在列表中的索引
	 */
	public final int getCurrentIndex(){
		return currentIndex;
	}

	/**
	 * The stored item is played by the next tryBroadcastCurrentReadable before any content, as
	 * long as it has a non-empty media URL.
	 */
	public final void setIntroduction(DocumentItem readable){
		this.introduction = readable;
	}

	public final DocumentItem getIntroduction(){
		return introduction;
	}


	/**
	 * @param readables 待朗读内容列表
	 * @param index 从第几个内容开始朗读
	 */
	public final void broadcast(List<? extends DocumentItem> readables, int index, BroadcastType broadcastType) {
		// Shortcut for a user-started broadcast that plays at once.
		broadcast(readables, index, broadcastType, true, true);
	}


	/**
	 * @param readables 待朗读内容列表
	 * @param index 从第几个内容开始朗读
	 * @param broadcastType 朗读类型
	 * @param broadcastNow 是否播放
	 */
	public final void broadcast(List<? extends DocumentItem> readables,
			final int index, BroadcastType broadcastType,
			boolean broadcastNow, boolean userAction) {
		if (Logger.isDebugEnabled()) {
			Logger.d("DocumentBroadcastControllerImpl", "broadcast() playList = " + readables + ", index = " + index + ", type = " + broadcastType);
		}

		//锁屏权限提示
		if (userAction) {
			Logger.d("LockScreenHelper", "handleBroadcast()");
			// Counts user broadcasts until the lock screen alert has been shown. Example: with
			// lock screen enabled and the app in the foreground, the third broadcast shows the
			// alert over the top activity, unless that activity is CopyReadDialogActivity.
			if (SettingsManager.getSettings("FLYSETTING")
					.getBoolean("com.iflytek.readassistant.listenreader.KEY_LOCK_SCREEN_PERMISSION_ALERTED", false)) {
				Logger.d("LockScreenHelper", "handleBroadcast() already alerted");
			} else {
				int broadcastCount = SettingsManager.getSettings("FLYSETTING")
						.getInt("com.iflytek.readassistant.listenreader.KEY_BROADCAST_COUNT_FOR_LOCK_SCREEN", 0) + 1;
				SettingsManager.getSettings("FLYSETTING")
						.putInt("com.iflytek.readassistant.listenreader.KEY_BROADCAST_COUNT_FOR_LOCK_SCREEN", broadcastCount);
				if (!LockScreenHelper.getLockScreenState()) {
					Logger.d("LockScreenHelper", "handleBroadcast() lockscreen is disabled, return");
				} else if (ActivityStack.getInstance().isForeground() && broadcastCount >= 3) {
					Activity activity = ActivityStack.getInstance().getTopActivity();
					if (activity != null && !CopyReadDialogActivity.class.isInstance(activity)) {
						LockScreenHelper.showLockScreenPermissionAlert(activity);
					}
				}
			}
		}

		if (userAction){
			DataStatisticsHelper.recordActive(RecordActiveParam.broacast);
		}

		// The lock screen count and the activity statistic are already recorded before an empty
		// list or bad index makes the call return.
		if (readables == null || readables.isEmpty()) {
			if (Logger.isDebugEnabled()) {
				Logger.d("DocumentBroadcastControllerImpl", "broadcast() play list is null or empty");
			}
			return;
		}

		if (index < 0 || index > readables.size() - 1) {
			if (Logger.isDebugEnabled()) {
				Logger.d("DocumentBroadcastControllerImpl", "broadcast() index out of bounds, ignore");
			}
			return;
		}

		// The old list is replaced, not merged. Only COLUMN_ALL keeps a pending introduction;
		// every other type drops it.
		this.broadcastType = broadcastType;
		// 重置待朗读内容列表
		readableList.clear();
		readableList.addAll(readables);
		if (this.broadcastType != BroadcastType.COLUMN_ALL) {
			// 清除片头
			clearIntroduction();
		}

		// 如果为播放整个栏目，则强制重播
		if (this.broadcastType == BroadcastType.COLUMN_ALL
				|| this.broadcastType == BroadcastType.FEED_ARTICLE_ALL
				|| this.broadcastType == BroadcastType.ARTICLE_DOC_ALL
				|| this.broadcastType == BroadcastType.HOT_EXPRESS_ALL
				|| this.broadcastType == BroadcastType.HOT_EXPRESS_CURRENT_DAY) {
			// Whole-list types force a restart, so even when the chosen item equals the current
			// one it is resolved again instead of resumed.
			needRebroadcast = true;
		}

		// The previous queue is stopped before a new one replaces it, so two queues are never
		// active at once.
		if (playQueue != null) {
			playQueue.stop();
		}

		playQueue = new PlayQueue();

		// The play list cache is updated only for user actions. Programmatic broadcasts leave the
		// cached list as it was.
		if (userAction) {
			PlayListCacheManager.getInstance().handlePlayListChanged(readableList, this.broadcastType);

			PlayListCacheManager.getInstance().handleReadableChanged(index);
		}


		EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new DocumentRemovedEvent());

		DocumentItem readable = readableList.get(index);

		Logger.d("DocumentBroadcastControllerImpl", "broadcast() readable = " + readable + ", broadcastNow = " + broadcastNow);
		if (readable != null) {
			boolean resumeCurrent = false;
			// The same item with no forced restart keeps its position. If it is already active it
			// is resumed when paused, and the load and start below are skipped.
			if (readable.equals(currentReadable)
					&& !needRebroadcast) {
				currentReadable = readable;
				currentIndex = readableList.indexOf(currentReadable);

				// 同一内容且未空闲时只需继续播放
				if (!isIdle) {
					if (!isPlaying) {
						resume();
					}
					resumeCurrent = true;
				}
			}
			if (!resumeCurrent) {
				// 停止移除延迟播放
				removeDelayJumpRunnable();
				cancelBroadcastRunnable();

				// 解析片段
				resolveAsCurrentReadable(readable);

				// 是否直接播放
				if (broadcastNow) {
					tryBroadcastCurrentReadable();
				} else {
					// broadcastNow false loads the item in a paused, non-idle state with a restart
					// pending, so the next play starts it.
					isIdle = false;
					isPlaying = false;
					needRebroadcast = true;
				}
			}
		}
		EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new ReadableChangedEvent());
	}


	public final void appendReadableList(List<DocumentItem> readableList) {
		Logger.d("DocumentBroadcastControllerImpl", "appendReadableList() readableList = " + readableList);
		if (CollectionUtils.isEmpty(readableList)) {
			Logger.d("DocumentBroadcastControllerImpl", "appendReadableList() readableList is empty");
			return;
		}
		// currentIndex is recomputed because indexOf gives the first occurrence, and the appended
		// items may change which position that is.
		this.readableList.addAll(readableList);
		if (currentReadable != null) {
			currentIndex = this.readableList.indexOf(currentReadable);
		}

		PlayListCacheManager.getInstance().handlePlayListChanged(this.readableList, broadcastType);

		PlayListCacheManager.getInstance().handleReadableChanged(
				currentIndex);

		EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new DocumentRemovedEvent());

		EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new ReadableChangedEvent());

		updateDisplayInfo();
	}


	/**
	 * 设置当前朗读内容
	 */
	private void resolveAsCurrentReadable(DocumentItem readable) {
		Logger.d("DocumentBroadcastControllerImpl", "resolveAsCurrentReadable() readable = " + readable);

		if (readable == null) {
			Logger.d("DocumentBroadcastControllerImpl", "resolveAsCurrentReadable() readable is null, return");
			return;
		}

		// 若为播放状态，执行停止操作
		if (!isIdle) {
			// An active session is stopped before switching, so the old synthesis or media cannot
			// report progress into the new item.
			broadcaster.stop();
			releaseSpeechPlayer();
		}

		// 重置朗读状态，不修改朗读内容列表状态
		resetState(false, true);

		// 设置当前段落
		currentReadable = readable;
		// The index is found with indexOf, so for duplicates the first matching position is used.
		currentIndex = readableList.indexOf(currentReadable);

		// 获取当前发音人
		currentVoice = SpeakerManager.getInstance().getRecentSpeaker();

		// A non-empty media URL decides whether the item plays through the audio player, which
		// disables speed, voice and seek controls.
		playingMedia = !TextUtils.isEmpty(currentReadable.getMediaUrl());

		view.setSpeedEnabled(!playingMedia);
		view.setVoiceEnabled(!playingMedia);
		view.setSeekEnabled(!playingMedia);

		// 设置标题内容
		view.setTitle(currentReadable.getTitle());
		view.setSubtitle(currentReadable.getSubtitle());

		// 设置高亮偏移量为0
		view.setHighlightOffset(0);

		//记录打开情况
		if (!(readable instanceof ArticleDocument) && !playingMedia) {
			// An open is recorded in the play record only for text items that are not
			// ArticleDocument.
			PlayListItem article = readable.getArticleInfo();
			if (article != null) {
				PlayRecordManager.getInstance().recordOpen(article);
			}
		}

		// 根据内容类型及准备状态设置播放状态
		if (playingMedia){
			// Finished media (progress 1) has its stored progress reset to 0. The length of 1 is
			// only a divisor for the clamp and the setProgress call.
			playState = PlaybackState.READY;
			if (currentReadable.getProgress() == 1) {
				dispatchReadProgress(0, 1);
			}
		} else if (currentReadable.isContentPrepared()) {
			playState = PlaybackState.READY;
			readContent = currentReadable.getContent();

			// Empty texts are skipped automatically in auto-next mode while the streak stays below
			// 5. Example: four empty articles in a row are skipped, and the fifth is kept with ""
			// as content. The return matters because next() has already resolved a different item.
			if (TextUtils.isEmpty(readContent)) {
				emptyTextCount ++;
				if (emptyTextCount < 5 && isAutoNextMode()) {
					next();

					view.showError("文本为空，已自动切换到下一篇");
					return;
				}
				readContent = "";
			} else {
				emptyTextCount = 0;
			}

			contentLength = readContent.length();

			view.setContentLength(contentLength, true);

			// 设置朗读进度
			double progress = currentReadable.getProgress();
			if (progress == 1) {
				// 已读完的内容从头开始
				progress = 0;
			}
			// Saved progress is a fraction; 0.25 of 2000 characters gives index 500. Progress 1
			// counts as finished and restarts from 0.
			int readIndex = (int) Math.round(progress * contentLength);
			dispatchReadProgress(readIndex, contentLength);
			view.setText(readContent);
		} else {
			// Unprepared text shows LOADING or NO_NETWORK. The later ContentPreparedEvent fills in
			// the text and starts it if a play was waiting.
			EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new ContentUnavailableEvent());
			view.setText(null);

			// 设置加载中的状态
			if (NetworkUtils.isNetworkAvailable()) {
				playState = PlaybackState.LOADING;
			} else {
				playState = PlaybackState.NO_NETWORK;
			}
		}

		// 设置加载状态
		view.setPlayState(playState);

		updateDisplayInfo();

		// 事件通知
		currentReadable.onSelected();
	}

	final void setNeedRebroadcast() {
		needRebroadcast = true;
	}

	final boolean isNeedRebroadcast() {
		return needRebroadcast;
	}

	/**
	 * 如果当前内容已准备好并且已获取网络权限， 则尝试播放当前内容
	 */
	final void tryBroadcastCurrentReadable() {
		// The order is: refresh the voice, check the network, start background music, then play
		// the introduction, the media or the text. Only one of the last three runs per call.
		Logger.d("DocumentBroadcastControllerImpl", "tryBroadcastCurrentReadable()");
		// 设置发音人信息
		currentVoice = SpeakerManager.getInstance().getRecentSpeaker();

		if (currentReadable == null) {
			return;
		}

		// Without usable network the start is refused. The item is shown paused and marked, so the
		// next play or onContinue tries again.
		if (!NetworkUtils.isNetworkAvailable()
				&& (playingMedia || !OfflineSpeakerSupport.isOfflineEnabled())) {
			// 不可朗读，这里关闭状态
			pause();
			onPause(false, null);
			needRebroadcast = true;
			return;
		} else {
			//播放背景音乐
			if (BgMusicManager.getInstance().isEnabled() && !getBgMusicPlayer().isPlaying()){
				playBackgroundMusic();
			}
		}

		// A pending introduction plays before any content. An introduction with an empty URL is
		// dropped so the content plays directly.
		if (introduction != null && TextUtils.isEmpty(introduction.getMediaUrl())) {
			clearIntroduction();
		}
		// The introduction takes the speech player first. Content starts only after the clip,
		// since this call does not touch it.
		if (introduction != null) {
			Logger.d("DocumentBroadcastControllerImpl", "tryBroadcastCurrentReadable() has introduction, play it");
			playingIntroduction = true;
			// 播放提示音
			if (!TextUtils.isEmpty(introduction.getMediaUrl())){
				Uri uri = Uri.parse(introduction.getMediaUrl());
				MediaSource source = new MediaSource(uri);
				getSpeechPlayer().play(source);
			}
		}else if(playingMedia){
			Logger.d("DocumentBroadcastControllerImpl", "tryBroadcastCurrentReadable() play media readable");
			// Uri.EMPTY is used when the URL is empty, so MediaSource is never given null.
			Uri uri = Uri.EMPTY;
			if(!TextUtils.isEmpty(currentReadable.getMediaUrl())) {
				uri = Uri.parse(currentReadable.getMediaUrl());
			}
			MediaSource source = new MediaSource(uri);

			// 已播完的媒体从头开始
			if (currentReadable.getProgress() == 1) {
				dispatchReadProgress(0, 1);
			}
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("d_playmode", "" + PlayStateHolder.getInstance().getMode().ordinal());
			DataStatisticsHelper.recordOpEventWithExtras("FT06015", hashMap);
			getSpeechPlayer().play(source);
		} else {
			Logger.d("DocumentBroadcastControllerImpl", "tryBroadcastCurrentReadable() synthesize text readable");
			// Content not yet loaded: the intent to play is recorded so the ContentPreparedEvent
			// handler starts synthesis once it arrives.
			if (!currentReadable.isContentPrepared()) {
				Logger.d("DocumentBroadcastControllerImpl",
						"tryBroadcastCurrentReadable() readable content not prepared, wait");
				isIdle = false;
				isPlaying = true;
				return;
			}
			if (!(currentReadable instanceof ArticleDocument)) {
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put("d_playmode", "" + PlayStateHolder.getInstance().getMode().ordinal());
				DataStatisticsHelper.recordOpEventWithExtras("FT06015", hashMap);
			}
			// Finished text restarts from the top, both in the stored progress and in the offset
			// computed below.
			double progress = currentReadable.getProgress();
			if (progress == 1) {
				// 已读完的内容从头开始
				progress = 0;
				dispatchReadProgress(0, contentLength);
			}

			Logger.d("DocumentBroadcastControllerImpl", "tryBroadcastCurrentReadable() read from percent " + progress);

			// 从头朗读且标题未读完时，先朗读标题
			if (currentReadable.needsTitle() && progress == 0
					&& !titleFinished) {
				Logger.d("DocumentBroadcastControllerImpl", "tryBroadcastCurrentReadable() need read title, read title now");

				// The title is spoken as its own request only at progress 0 and only until it has
				// finished once. onFinish clears synthesizingTitle and posts the body start after
				// 300 ms, and onProgress ignores positions while the title is spoken.
				synthesizingTitle = true;

				// 标题部分需要合成
				String title = currentReadable.getTitle();
				SpeechRequest request = new SpeechRequest();
				request.setText(title);
				request.setSpeed(BroadcastConfigHelper.getSpeed());

				// 设置发音人信息
				SpeakerInfo voiceInfo = SpeakerManager.getInstance()
						.getRecentSpeaker();
				if (OfflineSpeakerSupport.isOfflineSpeaker(voiceInfo)) {
					// 离线发音人使用离线引擎
					request.setEngine("purextts");
				}

				request.setVoiceName(voiceInfo.getVoiceName());
				request.setVoiceId(voiceInfo.getSpeakerId());
				request.setVoiceType(voiceInfo.getEngine());

				sendProgressEvent = true;
				broadcaster.speak(request);
			} else {
				Logger.d("DocumentBroadcastControllerImpl", "tryBroadcastCurrentReadable() don't need read title, read content now");
				// The offset follows the saved progress fraction; 0.4 of 1500 characters gives
				// offset 600.
				contentOffset = (int) Math.round(progress * contentLength);
				broadcastFromOffset();
			}
		}

	}


	/**
	 * 视图绑定方法
	 */
	public final void bindView(PlaybackListener playbackListener) {
		// Replays current state into the new listener, so a screen opened in the middle of
		// playback shows the same title, text, highlight, progress and control states.
		if (playbackListener != null) {
			view.addListener(playbackListener);

			// 设置标题内容
			if (currentReadable != null) {
				view.setTitle(currentReadable.getTitle());
				view.setSubtitle(currentReadable.getSubtitle());
				view.setText(readContent);
				view.setHighlight(highlightStart, highlightEnd);
			}

			view.setContentLength(contentLength, !playingMedia);
			view.updateProgress(readPosition, contentLength, !playingMedia);
			view.setHighlightOffset(highlightOffset);
			view.setSpeedEnabled(!playingMedia);
			view.setVoiceEnabled(!playingMedia);
			view.setSeekEnabled(!playingMedia);

			// 设置播放状态
			if (isIdle || !isPlaying) {
				view.setPlaying(false);
			}else{
				view.setPlaying(true);
			}

			view.setPlayState(playState);

			updateDisplayInfo();
		}
	}

	/**
	 * 设置视图事件监听器
	 */
	public final void setViewListener(PlaybackListener listener) {
		view.setListener(listener);
	}

	/**
	 * 移除视图事件监听器
	 */
	public final void removeViewListener(PlaybackListener listener) {
		view.removeListener(listener);
	}

	/**
	 * 获取当前内容
	 */
	public final DocumentItem getCurrentReadable() {
		return currentReadable;
	}

	public final BroadcastType getBroadcastType() {
		return broadcastType;
	}

	/**
	 * Synthesis or playback has really started: the state becomes active and playing and any
	 * pending restart is cleared. Headset control, the read service and audio focus are taken on
	 * each start.
	 */
	@Override
	public final void onBegin() {
		Logger.d("DocumentBroadcastControllerImpl", "onBegin()");

		isIdle = false;
		isPlaying = true;
		needRebroadcast = false;

		view.setPlaying(true);

		// 耳机按键控制
		HeadsetControlManager.getInstance(context).onMediaAlive();

		startReadService();

		// 请求音频焦点
		audioFocus.requestFocus();
		// A one-shot suppression flag: when it has been cleared, one onBegin skips
		// DocumentChangedEvent and re-arms it.
		if (sendProgressEvent){
			EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new DocumentChangedEvent());
		} else {
			sendProgressEvent = true;
		}
	}

	@Override
	public final void onResume() {
		// Posts DocumentSwitchedEvent and refreshes the headset hook and the read service, as
		// onBegin does, but leaves focus alone because resume() already requested it.
		Logger.d("DocumentBroadcastControllerImpl", "onResume()");
		isPlaying = true;
		view.setPlaying(true);
		EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new DocumentSwitchedEvent());

		// 耳机按键控制
		HeadsetControlManager.getInstance(context).onMediaAlive();

		startReadService();
	}

	@Override
	public final void onPause() {
		onPause(false, null);
	}

	/**
	 * Shared by plain pause, interruption and errors. The interrupted flag and error code travel
	 * on the posted PlayStartEvent, and background music pauses with speech.
	 */
	private void onPause(boolean interrupted, String errorCode) {
		Logger.d("DocumentBroadcastControllerImpl", "onPause()");

		isPlaying = false;
		view.setPlaying(false);
		PlayStartEvent pauseEvent = new PlayStartEvent();
		pauseEvent.setErrorCode(errorCode);
		pauseEvent.setInterrupted(interrupted);
		EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(pauseEvent);

		// A pause while the title is spoken marks the title unfinished and forces a restart, so
		// the next play reads the title again instead of resuming it.
		if (synthesizingTitle) {
			Logger.d("DocumentBroadcastControllerImpl", "onPause() read title interrupted");
			titleFinished = false;
			needRebroadcast = true;
		}

		// 背景音乐暂停
		getBgMusicPlayer().pause();
	}

	private void cancelBroadcastRunnable() {
		MainThread.getHandler().removeCallbacks(broadcastContentRunnable);
	}

	@Override
	public final void onFinish() {
		Logger.d("DocumentBroadcastControllerImpl", "handleFinish() synthesize finish");
		// The end of a title request is not the end of the item: the body follows after 300 ms,
		// but only if still playing, so a pause during the title does not auto-start the body.
		if (synthesizingTitle) {
			Logger.d("DocumentBroadcastControllerImpl", "handleFinish() title synthesize finish");
			synthesizingTitle = false;
			titleFinished = true;
			resetRetryState();
			if (isPlaying) {
				Logger.d("DocumentBroadcastControllerImpl", "handleFinish() delay to play content");
				MainThread.getHandler().postDelayed(broadcastContentRunnable, 300);
			} else {
				Logger.d("DocumentBroadcastControllerImpl",
						"handleFinish() title play finished and mIsPlaying = false, don't delay to play content");
			}
		} else {
			// The item is done: progress is set to full and titleFinished is cleared, so the next
			// item reads its own title.
			titleFinished=false;
			// 设置当前朗读进度
			dispatchReadProgress(contentLength, contentLength);

			// Pause-after-article wins over the play mode. The auto-pause setting is reset after
			// one use.
			EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new ReadCompleteEvent());
			// 设置了播完当前文章后暂停
			if (AutoPauseManager.getInstance().isPauseAfterArticle()){
				Logger.d("DocumentBroadcastControllerImpl", "pauseAfterPlayCurrentArticle() autoPause after current article");
				stopPlayback();
				AutoPauseManager.getInstance().reset();
				EventBusHelper.getBus(EventBusChannel.AUTO_PAUSE).post(new AutoPauseEvent());
			} else {
				// 按播放模式延迟跳转
				int jump = PlayStateHolder.getInstance().getMode().getAutoJumpIndex();
				if (jump != -1) {
					this.jumpDelay = jump;

					MainThread.getHandler().postDelayed(delayJumpRunnable, 500);
					MainThread.getHandler().postDelayed(timeoutJumpRunnable, 4000);
				} else {
					view.showError("播报完毕");
					stopPlayback();
				}
			}
		}
	}

	@Override
	public final void onInterrupt() {
		Logger.d("DocumentBroadcastControllerImpl", "onInterrupt()");
		onPause(true, null);
	}

	@Override
	public final void onError(String msg, int errorCode) {
		// Every error first pauses, with the code attached, and marks a restart. A retry is
		// attempted only while the network is up.
		boolean canRetry = false;
		Logger.d("DocumentBroadcastControllerImpl", "onError() msg = " + msg + ", errorCode = " + errorCode);
		needRebroadcast = true;
		onPause(false, String.valueOf(errorCode));

		// 检查网络状态
		if (NetworkUtils.isNetworkAvailable()) {
			// Retries are limited per position. Example: an error at highlight 300 after a retry
			// at 0 resets the count and retries, storing 300 with count 1. A second error still at
			// 300 finds count 1, so it shows the message and resets.
			if(lastRetryPos == highlightStart ){
				//按位置自旋重试一次
				if(retryCount <=0){
					canRetry =true;
				}
			}else{
				retryCount =0;
				canRetry =true;
			}
			((RouteModule) Router.getService(RouteModule.class)).updateEngineConfig();
		}

		Logger.d("DocumentBroadcastControllerImpl", "onError() canRetry = " + canRetry + ", mRetryCount = " + retryCount
				+ ", mLastRetryPos = " + lastRetryPos + ", mHighlightLastPos = " + highlightStart);

		// A retry restarts from the saved progress, which dispatchReadProgress keeps up to date
		// from onProgress.
		if (canRetry) {
			lastRetryPos = highlightStart;
			retryCount++;
			tryBroadcastCurrentReadable();
		} else {
			resetRetryState();
			view.showError(msg);
		}
	}

	/**
	 * True between an error retry and the next reset of the retry counters.
	 */
	public final boolean hasRetried() {
		return retryCount > 0;
	}

	@Override
	public final void onProgress(int startPos, int endPos) {
		Logger.d("DocumentBroadcastControllerImpl", "onProgress() startPos = " + startPos + ", endPos = " + endPos);
		if (synthesizingTitle) {
			Logger.d("DocumentBroadcastControllerImpl", "onProgress() playing title, ignore progress");
			return;
		}

		// Synthesizer positions are relative to the sent substring, so the offset is added back.
		// Example: offset 400 with 10..25 reported gives 410..435 in the full text.
		startPos = contentOffset + startPos;
		endPos = contentOffset + endPos;

		view.setHighlight(startPos, endPos);

		dispatchReadProgress(startPos, contentLength);

		highlightStart = startPos;
		highlightEnd = endPos;
	}

	@Override
	public final void onErrorCode(String errorCode) {
		// Posts a PlayErrorCodeEvent unless the code is "000000" or parses to -1024.
		if (!"000000".equals(errorCode)
				&& -1024 != Integer.valueOf(errorCode)) {
			EventBusHelper.getBus(EventBusChannel.DOCUMENT).post(new PlayErrorCodeEvent(errorCode));
		}
	}

	/**
	 * The call creates the background player if none exists, so asking whether music plays has
	 * that side effect.
	 */
	public final boolean isBgMusicPlaying(){
		return getBgMusicPlayer().isPlaying();
	}

	private void playBackgroundMusic(){
		try {
			// Asset music is opened through the asset manager; other music plays from its file
			// path. An empty path stops playback instead, and no stored info leaves the player
			// untouched.
			BgMusicInfo bgPlayInfo = BgMusicManager.getInstance().getMusicInfo();
			if (bgPlayInfo != null) {
				if (bgPlayInfo.isAssetMusic()) {
					AssetFileDescriptor afd = context.getAssets().openFd(bgPlayInfo.getPath());
					getBgMusicPlayer().playAsset(afd);
				} else {
					String bgMusicPath = bgPlayInfo.getPath();
					Logger.d("DocumentBroadcastControllerImpl", "playBackgroundMusicData() bgMusicPath = " + bgMusicPath);
					if (!StringUtils.isEmpty(bgMusicPath)) {
						getBgMusicPlayer().playFile(bgPlayInfo.getPath());
					} else {
						getBgMusicPlayer().stop();
					}
				}
			}
		} catch (IOException e) {
		}
	}

	final void updateBgMusicVolume(){
		// The same volume is applied to the left and right channels. Failures are logged and the
		// current volume is kept.
		float volume = BgMusicManager.getInstance().getVolume();
		Logger.d("DocumentBroadcastControllerImpl", "updataBgMusicVolume() | volume = " + volume);
		try {
			getBgMusicPlayer().setVolume(volume, volume);
		} catch(Exception e){
			Logger.e("DocumentBroadcastControllerImpl", "updataBgMusicVolume()", e);
		}
	}
}
