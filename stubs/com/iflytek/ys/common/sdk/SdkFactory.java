/* Stand-in for the maker's shared library (com.iflytek.ys): creates the modules of the speech SDK. */
package com.iflytek.ys.common.sdk;

import android.content.Context;

import com.iflytek.ys.common.sdk.module.SdkModule;
import com.iflytek.ys.common.sdk.type.SdkType;

/**
 * SDK模块工厂
 */
public final class SdkFactory {

    private SdkFactory() {
    }

    /**
     * 创建指定类型的模块，type为null时返回null
     */
    public static SdkModule create(Context context, SdkType type, SdkConfig config) {
        return type == null ? null : new SdkModule(type);
    }
}
