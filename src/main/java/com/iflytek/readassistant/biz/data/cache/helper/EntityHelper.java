/*
 * Adds nothing to BaseDbHelper; it only exposes the shared context and database access.
 */
package com.iflytek.readassistant.biz.data.cache.helper;

import android.content.Context;

/**
 * 实体数据帮助类，由DataHelperProvider按单例提供
 */
public class EntityHelper extends BaseDbHelper {

    public EntityHelper(Context context) {
        super(context);
    }
}
