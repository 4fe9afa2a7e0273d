/* Stand-in for the maker's shared library (com.iflytek.ys): the log record of one synthesis by the cloud
 * (drip) engine. */
package com.iflytek.ys.common.tts.engine.drip;

import com.iflytek.ys.common.tts.drip.model.DripSynthesizeInfo;
import com.iflytek.ys.common.tts.log.LogInfo;

/**
 * 云端（drip）引擎一次合成的日志记录，字段见DripSynthesizeInfo
 */
public class DripLogInfo extends DripSynthesizeInfo implements LogInfo {

    @Override
    public String toString() {
        return "DripLogInfo{sid=" + getSid() + ", retCode=" + getRetCode() + ", role=" + getRole()
                + ", reqSize=" + getReqSize() + ", useTime=" + getUseTime() + "}";
    }
}
