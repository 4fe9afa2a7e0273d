/*
 * Holds one signed-in user's session and profile fields and converts them to and from a flat JSON
 * object. fromJson builds an instance from JSON text. toString goes through the private toJson,
 * which writes the same keys back, so text from toString can be passed to fromJson again. Callers
 * fill or read single fields through the setters and getters; email and gender can only be set
 * here.
 */
package com.iflytek.drip.passport.sdk.entity;

import java.io.Serializable;

import org.json.JSONObject;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 用户信息
 */
public final class PassportUserInfo implements Serializable {
    /**
     * 会话id
     */
    private String sid;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 手机
     */
    private String phone;
    /**
     * 性别
     */
    private String gender;

    /**
     * 头像地址
     */
    private String figureUrl;

    /**
     * json 转 UserInfo
     */
    public static PassportUserInfo fromJson(String json) {
        // Stays null only if the parse below throws; the catch sets it back to null explicitly.
        PassportUserInfo po = null;
        try {
            po = new PassportUserInfo();
            // Throws JSONException when the text is not a JSON object, which sends control to the
            // catch.
            JSONObject jsonObject = new JSONObject(json);
            // optString gives "" for a missing key, so absent fields become empty strings, never
            // null.
            po.sid = jsonObject.optString("sid");
            // Keys are lowercase ("userid", "figureurl") and must match the ones toJson writes.
            po.userId = jsonObject.optString("userid");
            // Example: {"userid":"7","username":"a"} gives userId "7", userName "a", and "" for
            // every other field.
            po.userName = jsonObject.optString("username");
            po.email = jsonObject.optString("email");
            po.nickname = jsonObject.optString("nickname");
            po.phone = jsonObject.optString("phone");
            po.gender = jsonObject.optString("gender");
            po.figureUrl = jsonObject.optString("figureurl");
        } catch (Exception e) {
            // Only logged at debug level with the tag "UserInfo"; callers see nothing but the null
            // result.
            Logger.d("UserInfo", "parseUserInfo() e = " + e);
            // Input that is not a valid JSON object yields null rather than a partly filled
            // object.
            po = null;
        }
        return po;
    }

    /**
     * UserInfo 转 json
     */
    private String toJson() {
        // Stays null if building or serializing the object throws.
        String json = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null field is left out, because put with a null value drops the key; fromJson
            // reads it back as an empty string.
            jsonObject.put("sid", this.sid);
            jsonObject.put("userid", this.userId);
            jsonObject.put("username", this.userName);
            jsonObject.put("email", this.email);
            jsonObject.put("nickname", this.nickname);
            jsonObject.put("phone", this.phone);
            jsonObject.put("gender", this.gender);
            jsonObject.put("figureurl", this.figureUrl);
            json = jsonObject.toString();
        } catch (Exception e) {
            Logger.d("UserInfo", "toJson() e = " + e);
        }
        return json;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFigureUrl() {
        return figureUrl;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    @Override
    public String toString() {
        // Returns null if building the JSON fails.
        return toJson();
    }
}
