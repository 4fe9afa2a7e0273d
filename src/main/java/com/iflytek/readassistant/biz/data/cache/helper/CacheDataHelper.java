/*
 * Table helper that adds no members beyond what BaseDbHelper provides.
 */
package com.iflytek.readassistant.biz.data.cache.helper;

import android.content.Context;

/**
 * 缓存数据帮助类，由DataHelperProvider按单例提供
 */
public class CacheDataHelper extends BaseDbHelper {

    public CacheDataHelper(Context context) {
        super(context);
    }
}
