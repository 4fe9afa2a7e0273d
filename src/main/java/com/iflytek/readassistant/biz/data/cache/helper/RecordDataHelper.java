/*
 * Passes its Context to BaseDbHelper and adds no behaviour of its own.
 */
package com.iflytek.readassistant.biz.data.cache.helper;

import android.content.Context;

/**
 * 记录数据帮助类，由DataHelperProvider按单例提供
 */
public class RecordDataHelper extends BaseDbHelper {

    public RecordDataHelper(Context context) {
        super(context);
    }
}
