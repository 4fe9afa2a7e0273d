/* Stand-in for the maker's shared library (com.iflytek.ys): the figures of one synthesis by the drip engine, for monitoring. */
package com.iflytek.ys.common.tts.drip.model;

/**
 * 一次drip合成的统计信息，时间为毫秒时间戳，0表示未记录
 */
public class DripSynthesizeInfo {
    /** 会话id */
    private String sid;
    /** 返回状态 */
    private String retStatus;
    /** 错误码 */
    private String retCode;
    /** 错误信息 */
    private String errorMsg;
    /** 请求大小 */
    private long reqSize;
    /** 角色 */
    private String role;
    /** 合成速度 */
    private int speed;
    /** 开始时间 */
    private long startTime;
    /** 首次返回时间 */
    private long firstTime;
    /** 首次业务数据返回时间 */
    private long firstDataTime;
    /** 结束时间 */
    private long endTime;
    /** 耗时 */
    private long useTime;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getRetStatus() {
        return retStatus;
    }

    public void setRetStatus(String retStatus) {
        this.retStatus = retStatus;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getReqSize() {
        return reqSize;
    }

    public void setReqSize(long reqSize) {
        this.reqSize = reqSize;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public long getFirstDataTime() {
        return firstDataTime;
    }

    public void setFirstDataTime(long firstDataTime) {
        this.firstDataTime = firstDataTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }
}
