/*
 * Wraps a MscSynthesizeInfo and turns its metrics into one JSON line for the monitor cache. toJson
 * returns null and fromJson does nothing.
 */
package com.iflytek.readassistant.biz.b.monitor;

import android.text.TextUtils;

import com.iflytek.ys.common.tts.msc.MscSynthesizeInfo;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

public final class MscMonitorInfo extends MonitorInfo
{
	/**
	 * Held as a reference, so its values are read when toJsonString runs, not when this object is
	 * built.
	 */
	private MscSynthesizeInfo info;

	public MscMonitorInfo(MscSynthesizeInfo info)
	{
		this.info = info;
	}

	@Override
	public final void fromJson(JSONObject json)
	{
	}

	@Override
	public final JSONObject toJson()
	{
		return null;
	}

	@Override
	public final String toJsonString()
	{
		String result = null;
		try
		{
			JSONObject json = new JSONObject();
			json.putOpt("retstatus", this.info.getRetStatus());
			json.putOpt("retcode", this.info.getRetCode());
			json.putOpt("reqsize", Long.valueOf(this.info.getReqSize()));
			if (this.info.getStartTime() > 0L)
				json.putOpt("starttime", Long.valueOf(this.info.getStartTime()));
			if (this.info.getFirstTime() > 0L)
				json.putOpt("firsttime", Long.valueOf(this.info.getFirstTime()));
			if (this.info.getEndTime() > 0L)
				json.putOpt("endtime", Long.valueOf(this.info.getEndTime()));
			if (!TextUtils.isEmpty(this.info.getApn()))
				json.putOpt("apn", this.info.getApn());
			// usetime is always computed as end minus start, even when a time is unset. Example:
			// start 1000 and end 0 give -1000.
			json.putOpt("usetime", Long.valueOf(this.info.getEndTime() - this.info.getStartTime()));
			json.putOpt("role", this.info.getRole());
			json.putOpt("speed", Integer.valueOf(this.info.getSpeed()));
			json.putOpt("sid", this.info.getSid());
			result = json.toString();
		}
		catch (Exception e)
		{
			Logger.verbose("MscSynthesizeMonitorInfo", "", e);
		}
		// Any exception, including one from a null info, returns null.
		return result;
	}
}
