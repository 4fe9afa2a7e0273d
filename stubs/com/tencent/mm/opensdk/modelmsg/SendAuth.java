/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the sign-in request and its answer. */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        /**
         * The WeChat SDK's Req also has a state field, absent here.
         */
        public String scope;
    }

    public static class Resp extends BaseResp {
        /**
         * Authorisation code, set only when errCode is ERR_OK.
         */
        public String code;
    }
}
