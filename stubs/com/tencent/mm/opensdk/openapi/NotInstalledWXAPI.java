/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): WeChat is not installed here. A sign-in request is
 * answered the way WeChat answers, by starting the app's <package>.wxapi.WXEntryActivity with the answer in the
 * intent, and the answer is always a failure (ERR_COMM, no code); handleIntent reads it back. Without that
 * activity (or for any other request) sendReq returns false and nothing comes back. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.iflytek.ys.core.util.log.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

final class NotInstalledWXAPI implements IWXAPI {
    private static final String TAG = "WXAPI";
    private static final String EXTRA_ERR_CODE = "_wxapi_resp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_resp_errstr";
    private static final String EXTRA_TRANSACTION = "_wxapi_resp_transaction";

    private final Context context;
    private String appId;

    NotInstalledWXAPI(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        Logger.d(TAG, "registerApp() appId = " + appId);
        return appId != null && appId.length() > 0;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        Logger.d(TAG, "sendReq() appId = " + appId + ", req = " + req);
        // Other requests return false here; the WeChat SDK passes them, such as shares, to WeChat.
        if (!(req instanceof SendAuth.Req)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            Logger.w(TAG, "sendReq() no WXEntryActivity, nothing answers");
            return false;
        }
        // Always ERR_COMM without a code, where WeChat answers with the user's choice and a code
        // on success.
        intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        intent.putExtra(EXTRA_ERR_STR, "WeChat is not installed");
        intent.putExtra(EXTRA_TRANSACTION, req.transaction);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
