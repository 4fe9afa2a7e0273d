/*
 * Callback contract through which VersionRequest reports a parsed VersionInfo or an error code.
 */
package com.iflytek.readassistant.biz.version;

import com.iflytek.readassistant.biz.version.model.VersionInfo;

interface VersionListener {
    void onVersion(VersionInfo version);

    void onError(String errorCode);
}
