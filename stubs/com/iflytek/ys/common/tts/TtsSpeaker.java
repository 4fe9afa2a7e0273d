/* Stand-in for the maker's shared library (com.iflytek.ys): the speech engine. No synthesis and no sound: a
 * plain stand-in that walks the given text at a speaking pace and reports begin, progress, session end and
 * completion to its listener, as the engine does. */
package com.iflytek.ys.common.tts;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.ys.common.sdk.SdkInitializer;
import com.iflytek.ys.common.tts.callback.TtsListener;
import com.iflytek.ys.common.tts.engine.drip.DripLogInfo;
import com.iflytek.ys.common.tts.msc.MscLogInfo;
import com.iflytek.ys.common.tts.role.mapping.RoleMapManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.SystemInfo;

/**
 * 合成播放引擎（替代实现，不发声）。
 * <p>
 * speak开始一次播放，之前的播放被静默停止（不回调）。回调都在引擎线程上，依次为：
 * onPlayBegin(tts_id)；合成完成onMscSessionEnd(tts_id, "000000")；随后每读过一个字符
 * onProgressCallBack("UTF-8", tts_id, 已读部分的UTF-8字节数)；读完onPlayCompletedCallBack("000000")。
 * 读速由参数speed（0~100，默认50时每秒5个字）决定。参数取自Bundle：tts_id、speed、role、tts_engine_type。
 * 每次合成结束时生成一条合成日志（tts_engine_type为"cloud"时为DripLogInfo，否则为MscLogInfo）交给SdkInitializer
 */
public final class TtsSpeaker {
    private static final String TAG = "TtsSpeaker";
    /** 进度所用的字符集 */
    private static final String CHARSET = "UTF-8";
    /** 成功 */
    private static final String SUCCESS = "000000";
    private static final int DEFAULT_SPEED = 50;
    /** 默认读速时每秒读的字数 */
    private static final int CHARS_PER_SECOND = 5;

    private static volatile TtsSpeaker instance;

    private final Handler handler;
    /** 当前播放，只在引擎线程读写 */
    private Session session;
    private volatile SystemInfo systemInfo;

    private TtsSpeaker() {
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static TtsSpeaker getInstance() {
        if (instance == null) {
            synchronized (TtsSpeaker.class) {
                if (instance == null) {
                    instance = new TtsSpeaker();
                }
            }
        }
        return instance;
    }

    /**
     * 合成并播放text
     */
    public void speak(String text, Bundle params, TtsListener listener) {
        Bundle bundle = params == null ? new Bundle() : params;
        final Session next = new Session(text == null ? "" : text, bundle.getLong("tts_id"),
                bundle.getInt("speed", DEFAULT_SPEED), bundle.getString("role"),
                bundle.getString("tts_engine_type"), listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopSession();
                session = next;
                next.start();
            }
        });
    }

    /**
     * 预先合成下一段文本：合成完成后向当前播放的监听者回调onMscSessionEnd(synthesizeId, "000000")，
     * 不播放；没有正在进行的播放时忽略
     */
    public void preSynthesize(final long synthesizeId, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Session current = session;
                if (current == null) {
                    Logger.debug(TAG, "preSynthesize()| no session, ignore");
                    return;
                }
                long now = System.currentTimeMillis();
                recordLog(current, synthesizeId, text, now);
                current.listener.onMscSessionEnd(synthesizeId, SUCCESS);
            }
        });
    }

    /**
     * 停止listener的播放，不回调
     */
    public void stop(final TtsListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session != null && session.listener == listener) {
                    stopSession();
                }
            }
        });
    }

    /**
     * 暂停listener的播放，回调onPlayPauseCallBack
     */
    public void pause(final TtsListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session != null && session.listener == listener) {
                    session.pause();
                }
            }
        });
    }

    /**
     * 恢复listener暂停的播放，回调onPlayResumeCallBack
     */
    public void resume(final TtsListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session != null && session.listener == listener) {
                    session.resume();
                }
            }
        });
    }

    /**
     * 更新系统信息（网络接入点等），记入之后的合成日志
     */
    public void updateSystemInfo(SystemInfo info) {
        Logger.debug(TAG, "updateSystemInfo()| info = " + info);
        systemInfo = info;
    }

    private void stopSession() {
        if (session != null) {
            handler.removeCallbacks(session);
            session = null;
        }
    }

    private void recordLog(Session owner, long synthesizeId, String text, long startTime) {
        long endTime = System.currentTimeMillis();
        String role = RoleMapManager.getInstance().getMappedRole(owner.role);
        long reqSize = StringUtils.getByteLength(text, CHARSET);
        if ("cloud".equals(owner.engineType)) {
            DripLogInfo info = new DripLogInfo();
            info.setSid(String.valueOf(synthesizeId));
            info.setRetStatus(SUCCESS);
            info.setRetCode(SUCCESS);
            info.setReqSize(reqSize);
            info.setRole(role);
            info.setSpeed(owner.speed);
            info.setStartTime(startTime);
            info.setFirstTime(endTime);
            info.setFirstDataTime(endTime);
            info.setEndTime(endTime);
            info.setUseTime(endTime - startTime);
            SdkInitializer.recordLog(info);
        } else {
            MscLogInfo info = new MscLogInfo();
            info.setSid(String.valueOf(synthesizeId));
            info.setRetStatus(SUCCESS);
            info.setRetCode(SUCCESS);
            info.setReqSize(reqSize);
            info.setRole(role);
            info.setSpeed(owner.speed);
            info.setStartTime(startTime);
            info.setFirstTime(endTime);
            info.setEndTime(endTime);
            SystemInfo system = systemInfo;
            info.setApn(system == null ? null : system.getAccessPoint());
            SdkInitializer.recordLog(info);
        }
    }

    /**
     * 一次播放：每次run读过一个字符并报告进度
     */
    private final class Session implements Runnable {
        final String text;
        final long ttsId;
        final int speed;
        final String role;
        final String engineType;
        final TtsListener listener;
        /** 每个字符的播放时长（毫秒） */
        final long charInterval;
        /** 已读的字符数（char下标） */
        int spokenChars;
        /** 已读部分的字节数 */
        int spokenBytes;
        boolean paused;

        Session(String text, long ttsId, int speed, String role, String engineType, TtsListener listener) {
            this.text = text;
            this.ttsId = ttsId;
            this.speed = speed;
            this.role = role;
            this.engineType = engineType;
            this.listener = listener;
            int clamped = Math.max(10, Math.min(100, speed));
            this.charInterval = 1000L * DEFAULT_SPEED / (CHARS_PER_SECOND * clamped);
        }

        void start() {
            Logger.debug(TAG, "speak()| ttsId = " + ttsId + ", length = " + text.length());
            long startTime = System.currentTimeMillis();
            listener.onPlayBegin(ttsId);
            recordLog(this, ttsId, text, startTime);
            listener.onMscSessionEnd(ttsId, SUCCESS);
            scheduleNext();
        }

        void pause() {
            if (!paused) {
                paused = true;
                handler.removeCallbacks(this);
                listener.onPlayPauseCallBack();
            }
        }

        void resume() {
            if (paused) {
                paused = false;
                listener.onPlayResumeCallBack();
                scheduleNext();
            }
        }

        private void scheduleNext() {
            handler.postDelayed(this, charInterval);
        }

        @Override
        public void run() {
            if (session != this || paused) {
                return;
            }
            if (spokenChars < text.length()) {
                int next = text.offsetByCodePoints(spokenChars, 1);
                spokenBytes += StringUtils.getByteLength(text.substring(spokenChars, next), CHARSET);
                spokenChars = next;
                listener.onProgressCallBack(CHARSET, ttsId, spokenBytes);
            }
            if (spokenChars >= text.length()) {
                session = null;
                listener.onPlayCompletedCallBack(SUCCESS);
            } else {
                scheduleNext();
            }
        }
    }
}
