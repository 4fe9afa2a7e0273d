/*
 * Drives text-to-speech playback of read-aloud text. Public calls and TtsSpeaker callbacks become
 * numbered messages posted to a worker HandlerThread, while the notify methods post numbered
 * messages to a handler on the main looper. Each text that is spoken or pre-synthesized goes
 * through the polyphony processor and is queued together with its original form, a position mapper
 * over the replaced text, and the replacement list. Progress callbacks walk this queue to turn
 * engine byte offsets back into character ranges of the original text. One lazily created instance
 * starts the worker thread, loads the role map from global config, and reloads it when a
 * config-update event arrives.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.readassistant.biz.broadcast.model.document.statistics.SynthesizeStatistics;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigUpdatedEvent;
import com.iflytek.readassistant.biz.offline.engine.OfflineEngineResource;
import com.iflytek.readassistant.biz.offline.voice.RoleResourceHelper;
import com.iflytek.readassistant.biz.polyphony.processor.text.PolyphonyProcessor;
import com.iflytek.readassistant.biz.polyphony.replace.ReplaceInfo;
import com.iflytek.readassistant.dependency.event.EventDefault;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.common.tts.TtsSpeaker;
import com.iflytek.ys.common.tts.callback.TtsListener;
import com.iflytek.ys.common.tts.role.mapping.RoleMapManager;
import com.iflytek.ys.common.tts.text.position.TextPosition;
import com.iflytek.ys.common.tts.text.position.TextPositionMapper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.system.SystemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @ClassName: SynthesizerController
 * @Description: 语音合成控制类，控制文本的合成与播放
 */
public final class SynthesizerController implements TtsListener

{
    private static final String TAG = "SynthesizerController";

    private static SynthesizerController instance = null;
    private Context context;
    private WorkerHandler workerHandler;
    /**
     * Handler on the main looper that receives every notify message, so listeners get playback
     * events on the UI thread.
     */
    MainHandler uiHandler;
    /**
     * Starts as IDLE and is read and written only through the synchronized getState and setState,
     * so callback threads and the worker thread see a consistent value.
     */
    private int state = PlaybackState.IDLE;
    private Object lock = new Object();

    /**
     * 当前播放的语音合成参数
     */
    SpeechRequest            currentParams;

    /**
     * 待播放文本队列 = ((原始文本, 替换后文本的位置映射), 多音字替换信息)
     */
    LinkedList<Pair<Pair<String, TextPositionMapper>, List<ReplaceInfo>>> pendingQueue = new LinkedList<Pair<Pair<String, TextPositionMapper>, List<ReplaceInfo>>>();

    /**
     * Its looper backs workerHandler, so every sendMessage call runs its work in order on this one
     * thread.
     */
    private HandlerThread workerThread;
    /**
     * 朗读来源类型，由调用方传入
     */
    private int              sourceType;

    /**
     * Last original-text character index reported by handlePlayProgress; it is compared with the
     * next index to tell when a new range begins.
     */
    int                      lastIndex;
    /**
     * Byte offset from the previous progress callback. A new offset between this value and the
     * head text's byte length still belongs to the queue head.
     */
    int                      lastProgress;
    /**
     * Start of the range currently reported to the UI; it only moves when the end index changes.
     */
    int                      segmentIndex;

    /**
     * Decides whether spoken text gets the "[si1]" prefix: only when speed rate is enabled and the
     * cloud engine type is not "aisound". Null params give false, so no prefix is added and
     * progress offsets are left unshifted.
     */
    private static boolean isPrefixNeeded(SpeechRequest params) {
        return null != params && params.isSpeedRateEnabled()
                && !"aisound".equals(params.getCloudEngineType());
    }

    @Override
    public final void onInterruptedCallback()
    {
        Logger.d(TAG, "onInterruptedCallback");
        // Engine callbacks can arrive on any thread, so they are forwarded as messages and handled
        // in order on the worker thread.
        sendMessage(103, null, 0);
    }

    private void sendMessage(int what, Object obj, int arg1) {
        Message message = workerHandler.obtainMessage();
        message.what = what;
        message.obj = obj;
        message.arg1 = arg1;
        workerHandler.sendMessage(message);
    }

    /**
     * The HandlerThread must be started before getLooper is called, which is why the worker
     * handler is built only after start().
     */
    private SynthesizerController(Context context) {
        this.context = context;
        uiHandler = new MainHandler(this, this, Looper.getMainLooper());
        workerThread = new HandlerThread(TAG);
        workerThread.setPriority(Thread.NORM_PRIORITY);
        workerThread.start();
        workerHandler = new WorkerHandler(this, workerThread.getLooper());
        loadRoleMap();
        // Registering here is what routes bus events to onEventBackgroundThread for the lifetime
        // of the singleton.
        EventBusHelper.register(this, EventBusChannel.DEFAULT);
    }

    /**
     * Double-checked lazy creation. Only the Context passed on the first call is kept, and later
     * arguments are ignored.
     */
    public static SynthesizerController getInstance(Context context) {
        if (instance == null) {
            synchronized (SynthesizerController.class) {
                if (instance == null) {
                    instance = new SynthesizerController(

                            context);
                }
            }
        }
        return instance;
    }

    /**
     * @Title: startSynthesize
     * @param params 合成参数，为空时回调错误码
     * @param mSourceType 朗读来源类型
     */
    public final void startSynthesize(SpeechRequest params, int mSourceType)
    {
        Logger.d(TAG, "startSynthesize()| params= " + params);
        if (null == params)
        {
            Logger.i(TAG, "startSynthesize params is empty");
            // A null request is not dropped: it is reported through the same message used by
            // cancel, carrying error code "300006" instead of "000000".
            SynthesizeRequest data = new SynthesizeRequest();
            data.errorCode = "300006";
            sendMessage(106, data, 0);
            return;
        }
        this.sourceType = mSourceType;
        // One timestamp serves as the request's TTS id and, for cloud requests, as the statistics
        // start key, so start and end records can be matched.
        long startBroadcastTime = System.currentTimeMillis();
        params.setTtsId(startBroadcastTime);
        SynthesizeRequest synthesizeRequest = new SynthesizeRequest();
        synthesizeRequest.params = params;
        sendMessage(3, synthesizeRequest, 0);
        if (params.getEngineType().equals(
                "cloud"))
        {
            SynthesizeStatistics.getInstance().recordStart(
                    startBroadcastTime, false);
        }
    }

    /**
     * The text is processed on the worker thread by handlePreSynthesize, which appends it to
     * pendingQueue behind any earlier text.
     */
    public final void preSynthesize(String text)
    {
        Logger.d(TAG, "preSynthesize() text = " + text);
        sendMessage(8, text, 0);
    }

    /**
     * Cancel shares the message used for a null start request, told apart only by the "000000"
     * error code.
     */
    public final void cancel()
    {
        SynthesizeRequest data = new SynthesizeRequest();
        data.errorCode = "000000";
        sendMessage(106, data, 0);
    }

    public final void pause()
    {
        sendMessage(5, null, 0);
    }

    public final void resume()
    {
        sendMessage(6, null, 0);
    }


    public final int getSourceType()
    {
        return sourceType;
    }

    /**
     * 获取当前合成播放状态
     * @return
     */
    public final synchronized int getState()
    {
        return state;
    }

    /**
     * 设置当前合成播放状态
     */
    synchronized void setState(int state)
    {
        this.state = state;
    }

    final synchronized SpeechRequest getCurrentParams()
    {
        return currentParams;
    }

    private synchronized void setCurrentParams(SpeechRequest currentParams)
    {
        this.currentParams = currentParams;
    }

    /**
     * Goes through the synchronized setter so the reset is seen by threads that read
     * getCurrentParams.
     */
    void clearCurrentParams()
    {
        setCurrentParams(null);
    }

    /**
     * 将引擎回调的播放进度映射回原始文本中的位置，并通知主线程
     */
    void handlePlayProgress(int progress, String charset)
    {
        // Stays null unless the queue head is used, and the range is only filled in when a mapper
        // locates the offset.
        List<ReplaceInfo> replaceInfos = null;
        PlayProgressMessage progressMessage = new PlayProgressMessage();
        progressMessage.progress = progress;
        progressMessage.charset = charset;
        Pair<Pair<String, TextPositionMapper>, List<ReplaceInfo>> head = pendingQueue.peek();
        if (head != null)
        {
            TextPositionMapper mapper = head.first.second;
            // Byte length of the replaced text in the engine's charset, used as the end of the
            // head entry. For example, 10 ASCII characters give 10, so progress 0..10 maps against
            // this entry.
            int textEnd = StringUtils.getByteLength(mapper.getText(), charset);
            // An offset past the head's end, or one lower than the last offset, counts as
            // belonging to the next entry. If nothing else is queued, the message goes out without
            // a range.
            if (progress >= lastProgress && progress <= textEnd)
            {
                replaceInfos = head.second;
            }
            else if (pendingQueue.size() > 1)
            {
                // 进度已进入下一段文本
                pendingQueue.poll();
                head = pendingQueue.peek();
                mapper = head.first.second;
                replaceInfos = head.second;
            }
            else
            {
                // With no next entry to move to, the raw progress is forwarded with hasRange left
                // false.
                mapper = null;
            }
            if (mapper != null)
            {
                TextPosition position = mapper.locate(progress, charset);
                if (position != null)
                {
                    int replacedIndex = position.charIndex;
                    int index = replacedIndex;
                    // 扣除多音字替换带来的长度差
                    for (ReplaceInfo info : replaceInfos)
                    {
                        if (info.getFrom() <= replacedIndex)
                        {
                            index -= info.getNewLength() - info.getOldLength();
                            if (index <= info.getOldFrom())
                            {
                                index = info.getOldTo();
                            }
                        }
                    }
                    String text = head.first.first;
                    // The byte progress is rewritten to cover original characters 0..index. When
                    // index is past the original text, the engine's value is kept.
                    if (index + 1 <= text.length())
                    {
                        progressMessage.progress = StringUtils.getByteLength(text.substring(0, index + 1),
                                charset);
                    }
                    // Example: with lastIndex 0 and index 4, the range is 0..4. With next index 9,
                    // segmentIndex becomes 4 + 1 = 5 and the range is 5..9. A repeated index keeps
                    // the same start.
                    if (lastIndex != index)
                    {
                        segmentIndex = lastIndex;
                        if (lastIndex != 0)
                        {
                            segmentIndex++;
                        }
                    }
                    progressMessage.startPos = segmentIndex;
                    lastIndex = index;
                    progressMessage.endPos = index;
                    progressMessage.hasRange = true;
                }
            }
        }
        // Updated even when no range was found, so the next callback's bounds check uses this
        // offset.
        lastProgress = progress;
        Logger.d(TAG, "handlePlayProgress() progressMsg = " + progressMessage);
        Message message = uiHandler.obtainMessage();
        message.what = 209;
        message.obj = progressMessage;
        uiHandler.sendMessage(message);
    }

    void handleStartSynthesize(SpeechRequest params)
    {
        if (params != null)
        {
            Logger.d(TAG, "handleStartSynthsize params = " + params.toString());
            // Stops the speaker and marks the state IDLE before anything is queued, so callbacks
            // from the old utterance can't play against the new request.
            TtsSpeaker.getInstance().stop(this);
            setState(PlaybackState.IDLE);
            // The queue and position counters belong to this worker thread. They are reset here,
            // before new work is queued, so old entries don't map new progress against stale text.
            pendingQueue.clear();
            lastIndex = lastProgress = segmentIndex = 0;
            SynthesizeRequest request = new SynthesizeRequest();
            request.params = params;
            // Message 105 is posted ahead of message 4 and the worker handles them in order, so
            // whatever 105 does happens before the play request is processed.
            sendMessage(105, request, 0);
            // Copies content into the text field before the request is handed on for playback.
            params.setText(params.getContent());
            sendMessage(4, params, 0);
        }
    }

    void sendStopMessage(Object obj)
    {
        sendMessage(106, obj, 0);
    }

    void handlePreSynthesize(String text)
    {
        Logger.d(TAG, "handlePreSynthesize() preSynthesizeText = " + text);
        // The timestamp is both the statistics key and the id given to preSynthesize, matching the
        // synthesizeId later passed to onMscSessionEnd.
        long synthesizeId = System.currentTimeMillis();
        SynthesizeStatistics.getInstance().recordStart(synthesizeId, true);
        List<ReplaceInfo> replaceInfos = new ArrayList<>();
        String replacedText = PolyphonyProcessor.getInstance().process(text, replaceInfos);
        TextPositionMapper mapper = new TextPositionMapper();
        mapper.setText(replacedText);
        pendingQueue.offer(new Pair<>(new Pair<>(text, mapper), replaceInfos));
        // The prefix is chosen from currentParams, the request now playing, so queued text is
        // spoken and its progress offset in the same way as that request.
        String speakText = isPrefixNeeded(currentParams) ? "[si1]" + replacedText : replacedText;
        TtsSpeaker.getInstance().preSynthesize(synthesizeId, speakText);
    }

    void notifyPlayStarted()
    {
        Message message = uiHandler.obtainMessage();
        message.what = 201;
        uiHandler.sendMessage(message);
    }

    void notifyBufferProgress(int arg1)
    {
        Message message = uiHandler.obtainMessage();
        message.what = 210;
        message.arg1 = arg1;
        uiHandler.sendMessage(message);
    }

    void handlePlay(SpeechRequest params)
    {
        // Nothing is played while the state is IDLE, so the state must have left IDLE by the time
        // this play request is handled.
        if (getState() == PlaybackState.IDLE)
        {
            Logger.i(TAG, "handlePlay tts state is idle");
        }
        else
        {
            // Stored before the empty-content check, so an empty request still becomes the current
            // params used for prefix and progress decisions.
            setCurrentParams(params);
            String content = params.getContent();
            if (TextUtils.isEmpty(content))
            {
                Logger.i(TAG, "handlePlay content is empty");
            }
            else
            {
                String role = params.getRole();
                String cloudEngineType = params.getCloudEngineType();
                String engineType = params.getEngineType();
                int speed = params.getSpeed();
                Bundle bundle = new Bundle();
                bundle.putString("tts_engine_type", engineType);
                StringBuffer resPath = new StringBuffer();
                String commonResPath = OfflineEngineResource.getCommonResourcePath();
                File commonResFile = new File(commonResPath);
                // Builds the resource string as "fo|<path>|0|<size>" for the common file, then
                // ";", then the same form for the role file. A missing file gives an empty part,
                // so with only the common file present the result is "fo|<path>|0|<size>;".
                StringBuffer commonResInfo = resPath.append(commonResFile.exists() && commonResFile.isFile()
                        ? "fo|" + commonResPath + "|0|" + commonResFile.length()
                        : "").append(";");
                String roleResInfo;
                if (!TextUtils.isEmpty(role))
                {
                    String roleResPath = RoleResourceHelper.getRoleResourcePath(role);
                    File roleResFile = new File(roleResPath);
                    if (roleResFile.exists() && roleResFile.isFile())
                    {
                        roleResInfo = "fo|" + roleResPath + "|0|" + roleResFile.length();
                    }
                    else
                    {
                        roleResInfo = "";
                    }
                }
                else
                {
                    roleResInfo = "";
                }
                bundle.putString("tts_res_path", commonResInfo.append(roleResInfo).toString());
                bundle.putString("cloud_tts_engine_type", cloudEngineType);
                bundle.putString("role", role);
                bundle.putInt("speed", speed);
                bundle.putLong("tts_id", params.getTtsId());
                bundle.putBoolean("enable_speed_rate", params.isSpeedRateEnabled());
                bundle.putInt("speed_rate_threshold", params.getSpeedRateThreshold());
                bundle.putFloat("speed_rate", params.getSpeedRate());
                Logger.d(TAG, "handlePlay text = " + content);
                List<ReplaceInfo> replaceInfos = new ArrayList<>();
                String replacedText = PolyphonyProcessor.getInstance().process(content, replaceInfos);
                TextPositionMapper mapper = new TextPositionMapper();
                mapper.setText(replacedText);
                // Queued before speak is called, so the first progress callback already finds this
                // entry at or after the queue head.
                pendingQueue.offer(new Pair<>(new Pair<>(content, mapper), replaceInfos));
                // The added prefix is five characters long; onProgressCallBack subtracts the same
                // five so offsets line up with replacedText again.
                String speakText = isPrefixNeeded(params) ? "[si1]" + replacedText : replacedText;
                TtsSpeaker.getInstance().speak(speakText, bundle, this);
                sendMessage(101, null, 0);
            }
        }
    }

    void notifyError(String errorCode)
    {
        Message message = uiHandler.obtainMessage();
        message.what = 200;
        SynthesizeRequest data = new SynthesizeRequest();
        data.errorCode = errorCode;
        message.obj = data;
        uiHandler.sendMessage(message);
    }

    void notifyPlayPaused()
    {
        Message message = uiHandler.obtainMessage();
        message.what = 203;
        uiHandler.sendMessage(message);
    }

    void notifyStateChanged(int arg1)
    {
        Message message = uiHandler.obtainMessage();
        message.what = 212;
        message.arg1 = arg1;
        uiHandler.sendMessage(message);
    }

    void notifyPlayCompleted(String errorCode)
    {
        Message message = uiHandler.obtainMessage();
        message.what = 206;
        message.obj = errorCode;
        uiHandler.sendMessage(message);
    }

    void notifyPlayInterrupted()
    {
        Message message = uiHandler.obtainMessage();
        message.what = 204;
        uiHandler.sendMessage(message);
    }

    void notifySessionEnd(String error)
    {
        Message message = uiHandler.obtainMessage();
        message.what = 211;
        message.obj = error;
        uiHandler.sendMessage(message);
    }

    void notifyPlayResumed()
    {
        Message message = uiHandler.obtainMessage();
        message.what = 202;
        uiHandler.sendMessage(message);
    }

    void notifyPlayStopped()
    {
        Message message = uiHandler.obtainMessage();
        message.what = 205;
        uiHandler.sendMessage(message);
    }

    /* 播放回调 */

    @Override
    public final void onPlayBegin(long synthesizeId)
    {
        Logger.d(TAG, "onPlayBegin()| synthesizeId= " + synthesizeId);
    }

    @Override
    public final void onPlayCompletedCallBack(String error)
    {
        Logger.d(TAG, "onPlayCompletedCallBack error = " + error);
        // "0" and "000000" both become "000000". Any other value is passed on as its string form,
        // and a null error arrives as "null".
        error = !"0".equals(error) && !"000000".equals(error) ? String.valueOf(error) : "000000";
        sendMessage(100, error, 0);
    }

    @Override
    public final void onProgressCallBack(String charset, long synthesizeId, int pos)
    {
        Logger.d(TAG, "onProgressCallBack pos = " + pos + " charset = " + charset + " synthesizeId= " + synthesizeId);
        // Example: an engine offset of 3 becomes -2 and is clamped to 0, so positions inside the
        // prefix report the first character.
        if (isPrefixNeeded(currentParams))
        {
            // 扣除 "[si1]" 前缀的长度
            pos -= 5;
            if (pos < 0)
            {
                pos = 0;
            }
        }
        // Charset travels in obj and the adjusted offset in arg1, which handlePlayProgress needs
        // together.
        sendMessage(107, charset, pos);
    }

    @Override
    public final void onPlayPauseCallBack() {
        Logger.d(TAG, "onPlayPauseCallBack");
        sendMessage(104, null, 0);
    }

    @Override
    public final void onPlayResumeCallBack() {
        Logger.d(TAG, "onPlayResumeCallBack");
        sendMessage(102, null, 0);
    }

    @Override
    public final void onMscSessionEnd(long synthesizeId, String error) {
        Logger.d(TAG, "onMscSessionEnd error = " + error);
        // Closes the statistics record opened with the same synthesizeId in handlePreSynthesize or
        // startSynthesize.
        SynthesizeStatistics.getInstance().recordEnd(synthesizeId, error);
        sendMessage(109, error, 0);
    }

    /**
     * 事件总线回调（后台线程）
     * @param event
     */

    public final void onEventBackgroundThread(RouteEvent event)
    {
        // An EventDefault pushes fresh system info to the speaker, and a config update reloads the
        // role map. Any other event type is ignored.
        if (event instanceof EventDefault)
        {
            TtsSpeaker.getInstance().updateSystemInfo(SystemInfo.getInfo());
        }
        else if (event instanceof GlobalConfigUpdatedEvent)
        {
            loadRoleMap();
        }
    }

    private static void loadRoleMap()
    {
        String json = GlobalConfigHelper.getInstance().getConfigWithMigration(
                "drip_role_map", null, null);
        // An empty or missing config value leaves the role map that is already loaded in place.
        if (!StringUtils.isEmpty((CharSequence) json))
        {
            RoleMapManager.getInstance().setRoleMap(json);
        }
    }
}
