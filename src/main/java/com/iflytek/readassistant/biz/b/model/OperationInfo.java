/*
 * Holds a status code, a description and a success flag for one server operation. The description
 * has a setter but no getter and is read back only through toString.
 */
package com.iflytek.readassistant.biz.b.model;

public class OperationInfo {
	private String mStatusCode;
	private String mDesc;
	/**
	 * Defaults to false, so an instance never marked successful reads as failed.
	 */
	private boolean mSuccessful;
	
	public final String getStatusCode() {
		return this.mStatusCode;
	}
	
	public final void setStatusCode(String statusCode) {
		this.mStatusCode = statusCode;
	}
	
	public final void setDesc(String desc) {
		this.mDesc = desc;
	}

	public final boolean isSuccessful() {
		return this.mSuccessful;
	}

	public final void setSuccessful(boolean successful) {
		this.mSuccessful = successful;
	}
	
    @Override
    public String toString() {
        return "OperationInfo{" +
                "mStatusCode='" + mStatusCode + '\'' +
                ", mDesc='" + mDesc + '\'' +
                ", mSuccessful=" + mSuccessful +
                '}';
    }
}
