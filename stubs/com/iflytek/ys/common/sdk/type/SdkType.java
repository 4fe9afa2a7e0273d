/* Stand-in for the maker's shared library (com.iflytek.ys): the modules of the speech SDK. */
package com.iflytek.ys.common.sdk.type;

/**
 * 语音SDK的模块类型
 */
public enum SdkType {
    /**
     * 云端合成（drip）模块
     */
    DRIP
}
