package com.iflytek.readassistant;

import com.iflytek.readassistant.biz.push.AliasListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 启动时为当前uid设置推送别名的结果，只记录日志
 */
final class AliasCallback implements AliasListener {

    /**
     * The constructor keeps nothing, so one instance can serve any number of alias results.
     */
    AliasCallback(AppLoadHandler handler) {
    }

    @Override
    public void onAliasResult(boolean success, String message) {
        // Both outcomes are only logged at info level under the "AppLoader" tag; a failed alias
        // triggers no retry here.
        Logger.info("AppLoader", "executeHighImpl() set alias success = " + success + ", message = " + message);
    }
}
