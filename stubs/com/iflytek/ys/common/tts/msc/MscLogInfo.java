/* Stand-in for the maker's shared library (com.iflytek.ys): the log record of one synthesis by the msc engine. */
package com.iflytek.ys.common.tts.msc;

import com.iflytek.ys.common.tts.log.LogInfo;

/**
 * msc引擎一次合成的日志记录，字段见MscSynthesizeInfo
 */
public class MscLogInfo extends MscSynthesizeInfo implements LogInfo {

    @Override
    public String toString() {
        return "MscLogInfo{sid=" + getSid() + ", retCode=" + getRetCode() + ", role=" + getRole()
                + ", reqSize=" + getReqSize() + "}";
    }
}
