package com.iflytek.readassistant.biz.actionprotocol.dispatch;

import java.util.Map;

/**
 * 一种协议动作的处理
 */
public interface ProtocolHandler {

    /**
     * 按参数执行动作
     *
     * @param paramMap 协议参数（地址中的参数已解码），可为null
     * @return 是否已处理
     */
    boolean handleImpl(Map<String, String> paramMap);
}
