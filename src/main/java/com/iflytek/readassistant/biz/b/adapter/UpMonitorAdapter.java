/*
 * Uploads a batch of monitor lines through the inherited cloud request and reports the result to
 * one UploadCallback. upload reports error 100001 for an empty type, a null or empty list, or a
 * request id of -1. Otherwise the reply arrives through onSucceed or onFailed on this object.
 * onSucceed reads the status and descinfo fields of the reply map into a MonitorResult, where
 * status 000000 sets successful and 150001 sets stopToday. Each callback call is skipped while no
 * callback is set.
 */
package com.iflytek.readassistant.biz.b.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.request.CloudRequest;
import com.iflytek.readassistant.biz.request.RequestListener2;
import com.iflytek.readassistant.biz.b.model.MonitorResult;
import com.iflytek.readassistant.biz.b.upload.Uploader;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.List;

public final class UpMonitorAdapter extends CloudRequest implements RequestListener2, Uploader {
    /**
     * Set through setCallback and may be null, so every use below checks it first.
     */
    private UploadCallback mCallback;

    @Override
    public final void setCallback(UploadCallback callback) {
        this.mCallback = callback;
    }
    
    public UpMonitorAdapter(Context context) {
        super(context);
    }

	@Override
	protected final String getCmdName() {
		return "UpMonitorAdapter";
	}

	@Override
	public final void upload(String uploadType, List<String> monitors) {
		if (TextUtils.isEmpty(uploadType) || monitors == null || monitors.size() == 0) {
		    Logger.debug("UpMonitorAdapter", "uploadMd but param is empty");
			if (this.mCallback != null) {
			    this.mCallback.onError("100001");
			}
		} else {
		    // A returned id of -1 is reported as a failure at once; any other id leaves the
		    // outcome to the asynchronous onSucceed or onFailed.
		    long id = this.uploadLog(uploadType, monitors, this);
		    if (-1L == id) {
		        if (this.mCallback != null) {
                    mCallback.onError("100001");
                }
		    } 
		}
	}
	
	@Override
	public final void onSucceed(String result, long id, int localId) {
        Logger.debug("UpMonitorAdapter", "onResult");
        if (TextUtils.isEmpty(result)) {
            Logger.debug("UpMonitorAdapter", "onResult data is empty");
            if (this.mCallback != null) {
                this.mCallback.onError("800002");
            }
            return;
        }

        MonitorResult resultMd;
        if (TextUtils.isEmpty(result)) {
            resultMd = null;
        } else {
            HashMap<String, String> resultMap = parseToMap(result);
            if (resultMap == null) {
                resultMd = null;
            } else {
                // A missing or empty status is reported as 800002. Example: status 150001 gives
                // successful false and stopToday true, and any other non-empty status gives both
                // false.
                String status = resultMap.get("status");
                if (status != null && status.length() != 0) {
                    resultMd = new MonitorResult();
                    resultMd.setSuccessful("000000".equals(status));
                    resultMd.setStopToday("150001".equals(status));
                    resultMd.setDesc(resultMap.get("descinfo"));
                } else {
                    resultMd = null;
                }
            }
        }
        if (resultMd == null) {
            if (this.mCallback != null) {
                this.mCallback.onError("800002");
            }
            return;
        } 
        
        if (mCallback != null) {
            mCallback.onResult(resultMd);
        }
    }
	
	@Override
    public final void onFailed(String errorCode, long id, int localId) {
	    Logger.debug("UpMonitorAdapter", "onError errorCode = " + errorCode);
        if (this.mCallback != null) {
            this.mCallback.onError(errorCode);
        }
    }
}
