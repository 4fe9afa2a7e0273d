/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): user-profile queries, sent to the app's
 * backend replacement through PassportServer (the passport server can't be had). */
package com.iflytek.drip.passport.sdk;

import com.google.gson.JsonObject;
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
     * 查询当前会话用户的资料
     *
     * @param user     当前用户
     * @param userName 用户名
     * @param type     查询类型
     */
    public static void getSchTable(Object user, String userName, String type,
                                   PassportRequestCallback<PassportUserInfo> callback) {
        Logger.d("PassportClient", "getSchTable() userName = " + userName + ", type = " + type);
        JsonObject param = new JsonObject();
        param.addProperty("username", userName);
        param.addProperty("type", type);
        PassportServer.requestUser("passport.userinfo", param, callback);
    }
}
