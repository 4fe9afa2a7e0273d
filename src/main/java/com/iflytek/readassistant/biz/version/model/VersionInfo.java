/*
 * Holds one update offer and converts it to and from a JSON object. toJson and the String
 * constructor use the same keys, so parsing a toJson result gives back the same values, except
 * that null strings come back empty. The update type travels as the flag's toString text and is
 * parsed back by comparing against each known flag. Neither direction lets an exception escape:
 * the constructor keeps defaults for whatever it did not parse, and toJson returns whatever it
 * built.
 */
package com.iflytek.readassistant.biz.version.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.b.model.OperationInfo;

import org.json.JSONObject;

/**
 * 版本更新信息
 *
 */
public final class VersionInfo extends OperationInfo{
	/*
	 * 版本update类型
	 */
	private UpdateFlag versionUpdateType = UpdateFlag.noUpdate;
	/*
	 * 版本update消息
	 */
	private String mUpdateInfo;
	/*
	 * 版本更新的版本
	 */
	private String mUpdateVersion;
	/*
	 * 版本更新下载地址
	 */
	private String mDownloadUrl;
	/*
	 * 版本更新详细说明
	 */
	private String mUpdateDetail;
	
	/**
	 * File size and checksum only have setters; this class uses them only in toJson and toString.
	 */
	private long mFileSize;
	
	private String mFileMd5;
	
	/**
	 * 获取更新类型
	 * 
	 * @return
	 */
	public UpdateFlag getUpdateType() {
		return versionUpdateType;
	}

	/**
	 * 设置更新类型
	 * 
	 * @param updateVersionType
	 */
	public void setUpdateType(UpdateFlag updateVersionType) {
		this.versionUpdateType = updateVersionType;
	}

	/**
	 * 设置更新消息
	 * 
	 * @param updateInfo
	 */
	public void setUpdateInfo(String updateInfo) {
		this.mUpdateInfo = updateInfo;
	}

	/**
	 * 获取要更新的版本号
	 * 
	 * @return
	 */
	public String getUpdateVersion() {
		return mUpdateVersion;
	}

	/**
	 * 设置更新的版本号
	 * 
	 * @param updateVersion
	 */
	public void setUpdateVersion(String updateVersion) {
		this.mUpdateVersion = updateVersion;
	}

	/**
	 * 获取下载地址
	 * 
	 * @return
	 */
	public String getDownloadUrl() {
		return mDownloadUrl;
	}

	/**
	 * 设置下载地址
	 * 
	 * @param downloadUrl
	 */
	public void setDownloadUrl(String downloadUrl) {
		this.mDownloadUrl = downloadUrl;
	}

	/**
	 * 获取版本说明信息
	 * 
	 * @return
	 */
	public String getUpdateDetail() {
		return mUpdateDetail;
	}

	/**
	 * 设置版本说明信息
	 * 
	 * @param updateDetail
	 */
	public void setUpdateDetail(String updateDetail) {
		this.mUpdateDetail = updateDetail;
	}
	
	/**
	 * 设置文件大小
	 * @param fileSize
	 */
	public void setFileSize(long fileSize) {
	    this.mFileSize = fileSize;
	}
	
	/**
	 * 设置文件MD5
	 * @param fileMd5
	 */
	public void setFileMd5(String fileMd5) {
	    this.mFileMd5 = fileMd5;
	}
	@Override
	public String toString() {
		return "VersionInfo{" +
				"mVersionUpdateType=" + versionUpdateType +
				", mUpdateInfo='" + mUpdateInfo + '\'' +
				", mUpdateVersion='" + mUpdateVersion + '\'' +
				", mDownloadUrl='" + mDownloadUrl + '\'' +
				", mUpdateDetail='" + mUpdateDetail + '\'' +
				", mFileSize=" +mFileSize+
                ", mFileMd5='" + mFileMd5 + '\'' +
				'}';
	}

	public JSONObject toJson() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			// putOpt skips null values, so a null field leaves its key out, and the String
			// constructor then reads it back through optString as an empty string.
			jsonObject.putOpt("downloadurl", mDownloadUrl);
			jsonObject.putOpt("updateversion", mUpdateVersion);
			jsonObject.putOpt("updateinfo", mUpdateInfo);
			jsonObject.putOpt("updatedetail", mUpdateDetail);
			jsonObject.putOpt("filesize", mFileSize);
			jsonObject.putOpt("filecheck", mFileMd5);
			if (null != versionUpdateType) {
				// With a null type the key is left out, and the String constructor reads that back
				// as noUpdate.
				jsonObject.putOpt("needupdate", versionUpdateType.toString());
			}
		} catch (Exception e) {

		}
		return jsonObject;
	}

    public VersionInfo () {
        super();
    }

	public VersionInfo(String jsonStr){
		// If the text is not valid JSON, nothing is assigned: strings stay null, size stays 0 and
		// the type keeps noUpdate from the field initialiser.
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);

			mDownloadUrl = jsonObject.optString("downloadurl");
			mUpdateVersion = jsonObject.optString("updateversion");
			mUpdateInfo = jsonObject.optString("updateinfo");
			mUpdateDetail = jsonObject.optString("updatedetail");
			mFileMd5 = jsonObject.optString("filecheck");
			// A missing or non-numeric file size becomes 0.
			mFileSize = jsonObject.optLong("filesize", 0);
			String sUpdateType = jsonObject.optString("needupdate");

			// Unrecognised text such as "later" falls through to noUpdate, as does a missing key,
			// so the constructor never leaves the type null.
			if (TextUtils.isEmpty(sUpdateType)
					|| sUpdateType.equals(UpdateFlag.noUpdate.toString())) {
				versionUpdateType = UpdateFlag.noUpdate;
			} else if (sUpdateType.equals(UpdateFlag.chooseUpdate.toString())) {
				versionUpdateType = UpdateFlag.chooseUpdate;
			} else if (sUpdateType.equals(UpdateFlag.forceUpdate.toString())) {
				versionUpdateType = UpdateFlag.forceUpdate;
			} else if (sUpdateType.equals(UpdateFlag.backgroundUpdate.toString())) {
				versionUpdateType = UpdateFlag.backgroundUpdate;
			} else {
				versionUpdateType = UpdateFlag.noUpdate;
			}
		}catch (Exception e){
		}
	}
}
