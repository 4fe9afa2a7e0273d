/*
 * Holds one logged-in user's details as mutable strings and converts them to and from JSON text.
 * toJson writes each non-null field under a lower-case key and fromJson reads the same keys back,
 * so the key names in both methods must stay in step for a round trip to restore every field. Any
 * field whose key is absent from the input comes back as null.
 */
package com.iflytek.readassistant.route.common.entities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录用户信息
 */
public final class UserInfo {
    /**
     * 会话id
     */
    private String sid;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 登录名
     */
    private String userName;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 头像地址
     */
    private String figureUrl;
    /**
     * 绑定的手机号
     */
    private String phone;
    /**
     * 个性签名
     */
    private String signature;

    /**
     * The sid field is exposed here as the session id, while the JSON key stays "sid".
     */
    public String getSessionId() {
        return sid;
    }

    public void setSessionId(String sid) {
        this.sid = sid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFigureUrl() {
        return figureUrl;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * 转为json文本，空字段不写入
     */
    public String toJson() throws JSONException {
        // putOpt skips null values, so an unset field writes no key at all rather than a JSON
        // null. For example, with only userId set, the result is {"userid":"..."}.
        JSONObject json = new JSONObject();
        json.putOpt("sid", sid);
        json.putOpt("userid", userId);
        json.putOpt("username", userName);
        json.putOpt("nickname", nickName);
        json.putOpt("figureurl", figureUrl);
        json.putOpt("phone", phone);
        json.putOpt("signature", signature);
        return json.toString();
    }

    /**
     * 从toJson写出的json中读取，缺少的字段为null
     */
    public void fromJson(JSONObject json) {
        // json must be non-null. Each read passes null as the fallback, so a missing key
        // overwrites the current field with null instead of keeping its old value.
        sid = json.optString("sid", null);
        userId = json.optString("userid", null);
        userName = json.optString("username", null);
        nickName = json.optString("nickname", null);
        figureUrl = json.optString("figureurl", null);
        phone = json.optString("phone", null);
        signature = json.optString("signature", null);
    }

    @Override
    public String toString() {
        // The signature field is not included in this text.
        return "UserInfo{sid='" + sid + "', userId='" + userId + "', userName='" + userName
                + "', nickName='" + nickName + "', figureUrl='" + figureUrl + "', phone='" + phone + "'}";
    }
}
