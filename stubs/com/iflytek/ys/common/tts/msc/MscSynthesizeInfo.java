/* Stand-in for the maker's shared library (com.iflytek.ys): the figures of one synthesis by the msc engine, for monitoring. */
package com.iflytek.ys.common.tts.msc;

/**
 * 一次msc合成的统计信息，时间为毫秒时间戳，0表示未记录
 */
public class MscSynthesizeInfo {
    /** 返回状态 */
    private String retStatus;
    /** 错误码 */
    private String retCode;
    /** 请求大小 */
    private long reqSize;
    /** 开始时间 */
    private long startTime;
    /** 首次返回时间 */
    private long firstTime;
    /** 结束时间 */
    private long endTime;
    /** 网络类型 */
    private String apn;
    /** 角色 */
    private String role;
    /** 合成速度 */
    private int speed;
    /** 会话id */
    private String sid;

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

    public long getReqSize() {
        return reqSize;
    }

    public void setReqSize(long reqSize) {
        this.reqSize = reqSize;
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

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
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

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
