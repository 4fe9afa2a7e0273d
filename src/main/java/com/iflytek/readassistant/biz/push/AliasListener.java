package com.iflytek.readassistant.biz.push;

/**
 * 推送别名设置的结果
 */
public interface AliasListener {

    /**
     * @param success 是否设置成功
     * @param message 结果说明
     */
    void onAliasResult(boolean success, String message);
}
