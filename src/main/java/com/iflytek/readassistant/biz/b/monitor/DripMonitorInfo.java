/*
 * Takes one synthesis run's metrics from a DripSynthesizeInfo and turns them into a JSON line for
 * the monitor cache. The constructor reads every value at once, including the current network
 * access point. Only toJsonString produces output: toJson returns null and fromJson reads nothing.
 */
package com.iflytek.readassistant.biz.b.monitor;

import android.text.TextUtils;

import com.iflytek.ys.common.tts.drip.model.DripSynthesizeInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import org.json.JSONObject;

public final class DripMonitorInfo extends MonitorInfo {
    /**
     * 错误码
     */
    private String retCode;
    /**
     * 请求大小
     */
    private long reqSize;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 首次业务数据返回时间
     */
    private long firstDataTime;
    /**
     * 首次返回时间
     */
    private long firstTime;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * 网络类型
     */
    private String apn;
    /**
     * 耗时
     */
    private long useTime;
    /**
     * 角色
     */
    private String role;
    /**
     * 合成速度
     */
    private int speed;
    /**
     * Sid
     */
    private String sid;
    /**
     * 返回状态
     */
    private String retStatus;
    /**
     * 错误信息
     */
    private String errorMsg;

    /**
     * info must not be null, and NetworkUtils.getAccessPoint() must not return null either,
     * because toString is called on its result.
     */
    public DripMonitorInfo(DripSynthesizeInfo info) {
        this.sid = info.getSid();
        this.apn = NetworkUtils.getAccessPoint().toString();
        this.retCode = info.getRetCode();
        this.reqSize = info.getReqSize();
        this.role = info.getRole();
        this.speed = info.getSpeed();
        this.useTime = info.getUseTime();
        this.startTime = info.getStartTime();
        this.endTime = info.getEndTime();
        this.firstDataTime = info.getFirstDataTime();
        this.firstTime = info.getFirstTime();
        this.retStatus = info.getRetStatus();
        this.errorMsg = info.getErrorMsg();
    }

	@Override
	public final void fromJson(JSONObject json) {
	}

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final String toJsonString() {
		String result = null;
		try {
			JSONObject json = new JSONObject();
			// putOpt skips null values, so a null string leaves its key out of the record.
			json.putOpt("retstatus", this.retStatus);
			json.putOpt("retcode", this.retCode);
			json.putOpt("reqsize", Long.valueOf(this.reqSize));
			// Times of zero or less are treated as unset and left out. Example: a run with
			// firstDataTime 0 has no firstdatatime key.
			if (this.startTime > 0L) {
				json.putOpt("starttime", Long.valueOf(this.startTime));
			}
			if (this.firstDataTime > 0L) {
				String key = "firstdatatime";
				Long value = Long.valueOf(this.firstDataTime);
				json.putOpt(key, value);
			}
			if (this.firstTime > 0L) {
				json.putOpt("firsttime", Long.valueOf(this.firstTime));
			}
			if (this.endTime > 0L) {
				json.putOpt("endtime", Long.valueOf(this.endTime));
			}
			if (!TextUtils.isEmpty(this.apn))
				json.putOpt("ap", this.apn);
			// usetime, reqsize and speed are written even when they are zero.
			json.putOpt("usetime", Long.valueOf(this.useTime));
			json.putOpt("role", this.role);
			json.putOpt("speed", Integer.valueOf(this.speed));
			json.putOpt("sid", this.sid);
			// These two constant fields are added to every record of this type.
			json.putOpt("enmod", "online");
			json.putOpt("ent", "xtts");
			json.putOpt("errormsg", this.errorMsg);
			result = json.toString();
		} catch (Exception e) {
			Logger.verbose("DripSynthesizeMonitorInfo", "", e);
		}
		// Any exception leaves result null, and LogFile.appendLine ignores a null line.
		return result;
	}
}
