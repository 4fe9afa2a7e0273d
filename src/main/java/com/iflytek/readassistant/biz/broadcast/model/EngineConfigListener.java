/*
 * Clears the owner's requesting flag first on both outcomes, so a later updateConfig can run
 * again. A result is passed to EngineConfig.update, which ignores text it cannot parse, and an
 * error is only logged.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.ys.core.callback.ResultListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 朗读引擎配置请求的结果：取到的配置交给EngineConfig
 */
final class EngineConfigListener implements ResultListener<String> {

    final BroadcastModelImpl owner;

    EngineConfigListener(BroadcastModelImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String config, long requestId) {
        owner.requesting = false;
        EngineConfig.getInstance().update(config);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        owner.requesting = false;
        Logger.d("BroadcastModelImpl", "updateConfig() error, errorCode = " + errorCode);
    }
}
