/*
 * Carries the fields of a user-info update for the user named at construction. userName is fixed,
 * password, nickname, avatar bytes and phone can be set afterwards, and any field never set stays
 * null. toString summarises the whole object and reports the avatar only as a byte count.
 */
package com.iflytek.drip.passport.sdk.model;

/**
 * 这个类用来封装用户完善信息的数据
 */
public final class UpdateInfo {
    /**
     * 以谁的名义进行修改
     */
    private String userName;

    /**
     * 修改密码
     */
    private String password;

    /**
     * 修改昵称
     */
    private String nickName;

    /**
     * 修改性别
     */
    private Gender gender;

    /**
     * 修改邮箱
     */
    private String email;

    /**
     * 修改头像数据
     */
    private byte[] figure;

    /**
     * 修改手机号码
     */
    private String phone;

    /**
     * 修改用户账号状态
     */
    private UserStatus userStatus;

    /**
     * Only userName is assigned here, and every other field starts as null.
     */
    public UpdateInfo(String userName) {
        super();
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Gender getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this object.
     */
    public byte[] getFigure() {
        return figure;
    }

    /**
     * Keeps the caller's array reference without copying it.
     */
    public void setFigure(byte[] figure) {
        this.figure = figure;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }

    @Override
    public String toString() {
        // The figure bytes are printed as their length, with 0 when null, instead of their
        // contents.
        return "UpdateInfo{" +
                "userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", nickName='" + nickName + '\'' +
                ", gender=" + gender +
                ", email='" + email + '\'' +
                ", figureDataLength=" + (figure == null ? 0 : figure.length) +
                ", phone='" + phone + '\'' +
                ", userStatus=" + userStatus +
                '}';
    }
}
