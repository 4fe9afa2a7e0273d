/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): what a text-message code is asked for. */
package com.iflytek.drip.passport.sdk.model;

/**
 * 短信验证码的用途
 */
public enum SmsCodeType {
    /** 注册 */
    REGISTER,
    /** 找回密码 */
    FIND_PASSWORD_PHONE,
    /** 绑定手机号 */
    BIND_PHONE
}
