/*
 * Runs one version check through CloudRequest and turns the server reply into a VersionInfo for
 * its VersionListener. requestVersionUpdate checks the network, maps the check type to a source
 * value and calls checkVersion with itself as the RequestListener2. onSucceed parses the reply
 * into a map, copies its fields into a VersionInfo and reports it, while onFailed forwards the
 * error code. Each path makes one listener call when a listener is set.
 */
package com.iflytek.readassistant.biz.version;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.request.CloudRequest;
import com.iflytek.readassistant.biz.request.RequestListener2;
import com.iflytek.readassistant.biz.version.model.CheckType;
import com.iflytek.readassistant.biz.version.model.UpdateFlag;
import com.iflytek.readassistant.biz.version.model.VersionInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.HashMap;

final class VersionRequest extends CloudRequest implements RequestListener2 {

    private VersionListener listener2;

    VersionRequest(Context context, VersionListener versionListener) {
        super(context);
        listener2 = versionListener;
    }

    @Override
    protected final String getCmdName() {
        return "VersionRequest";
    }

    @Override
    public final void onSucceed(String result, long id, int type) {
        Logger.debug("VersionRequest", "onResult result = " + result + " id = " +
                " type = " + type);
        // An empty reply and a reply that cannot be parsed both end as error 800002.
        if (!TextUtils.isEmpty(result)) {

            VersionInfo versionInfo = parseVersion(result);
            if (listener2 != null) {
                if (versionInfo == null) {
                    listener2.onError("800002");
                } else {
                    listener2.onVersion(versionInfo);
                }
            }

        } else if (listener2 != null) {    // no data
            listener2.onError("800002");
        }
    }


    @Override
    public final void onFailed(String errorCode, long id, int type) {
        Logger.debug("VersionRequest", "void errorCode = " + errorCode + " id = " +
                " type = " + type);

        if (listener2 != null) {
            listener2.onError(errorCode);
        }
    }

    public final void requestVersionUpdate(CheckType checkType) {
        if (checkType == null) {
            checkType = CheckType.auto;
        }

        // With no network nothing is sent, and the listener gets 800001 synchronously, before this
        // method returns.
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug("VersionRequest", "requestVersionUpdate no network");
            if (listener2 != null) {
                listener2.onError("800001");
            }
            return;
        }

        // manual is sent as source 0; auto and any other type are sent as 1.
        int src = 1;
        switch (checkType) {
            case manual:
                src = 0;
                break;
            case auto:
                src = 1;
                break;
            default:
                src = 1;
                break;
        }

        checkVersion(src, this);
    }

    private VersionInfo parseVersion(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        // parseToMap splits the reply into key/value pairs; a null map makes the whole result
        // null.
        HashMap<String, String> hashMap = parseToMap(result);
        if (hashMap == null) {
            return null;
        }

        VersionInfo versionInfo = null;

        try {
            versionInfo = new VersionInfo();

            versionInfo.setDownloadUrl(hashMap.get("downloadurl"));
            versionInfo.setUpdateInfo(hashMap.get("updateinfo"));
            versionInfo.setUpdateDetail(hashMap.get("updatedetail"));
            versionInfo.setUpdateVersion(hashMap.get("updateversion"));

            UpdateFlag updateFlag;
            String flag = hashMap.get("needupdate");
            // "1" gives chooseUpdate, "2" forceUpdate and "3" backgroundUpdate; a missing flag,
            // "0" or any other value gives noUpdate, which VersionCallback reports but never
            // caches.
            if (TextUtils.isEmpty(flag)) {
                updateFlag = UpdateFlag.noUpdate;
            } else if (flag.equals("0")) {
                updateFlag = UpdateFlag.noUpdate;
            } else if (flag.equals("1")) {
                updateFlag = UpdateFlag.chooseUpdate;
            } else if (flag.equals("2")) {
                updateFlag = UpdateFlag.forceUpdate;
            } else if (flag.equals("3")) {
                updateFlag = UpdateFlag.backgroundUpdate;
            } else {
                updateFlag = UpdateFlag.noUpdate;
            }
            versionInfo.setUpdateType(updateFlag);

            versionInfo.setFileMd5(hashMap.get("filecheck"));
            // A non-numeric filesize throws NumberFormatException, which the catch below turns
            // into a null result, so onSucceed reports 800002.
            if (!TextUtils.isEmpty(hashMap.get("filesize"))) {
                versionInfo.setFileSize(Long.parseLong(hashMap.get("filesize")));
            }
            versionInfo.setStatusCode(hashMap.get("status"));
            versionInfo.setDesc(hashMap.get("descinfo"));

            String statusCode = versionInfo.getStatusCode();
            boolean isSuccessful = false;

            // A status of "success" or "000000", in any letter case, marks the result successful;
            // any other status still returns a VersionInfo, with the flag left false.
            if (!TextUtils.isEmpty(statusCode)) {
                isSuccessful |= statusCode.equalsIgnoreCase("success");
                isSuccessful |= statusCode.equalsIgnoreCase("000000");
            }

            versionInfo.setSuccessful(isSuccessful);

        } catch (Exception e) {
            Logger.error("VersionRequest", "", e);
            versionInfo = null;
        }

        return versionInfo;
    }

}
