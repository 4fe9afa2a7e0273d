/* Stand-in for the maker's statistics SDK (com.iflytek.statssdk): the app's source of statistics settings. */
package com.iflytek.statssdk.config;

import android.content.Context;

public interface LogConfigProvider {
    /**
     * Fills in the app id, channel and the strategy of each log type.
     */
    void initConfig(Context context, LogConfigBuilder config);
}
