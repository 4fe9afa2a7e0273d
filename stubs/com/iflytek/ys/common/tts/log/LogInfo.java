/* Stand-in for the maker's shared library (com.iflytek.ys): a log record of the speech engine. */
package com.iflytek.ys.common.tts.log;

/**
 * 合成引擎的一条日志记录，具体内容见各实现（DripLogInfo、MscLogInfo）
 */
public interface LogInfo {
}
