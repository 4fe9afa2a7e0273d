/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): user-profile queries. No passport server can
 * be reached, so every query ends in the callback's onFail. */
package com.iflytek.drip.passport.sdk;

import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 通行证用户信息查询
 */
public final class PassportClient {
    private PassportClient() {
    }

    /**
     * 查询用户资料
     *
     * @param user     当前用户
     * @param userName 用户名
     * @param type     查询类型
     */
    public static void getSchTable(Object user, String userName, String type,
                                   PassportRequestCallback<PassportUserInfo> callback) {
        Logger.d("PassportClient", "getSchTable() userName = " + userName + ", type = " + type);
        PassportError.notAvailable(callback);
    }
}
