/* Stand-in for the app's backend: the parts every reply of the backend replacement shares. */
package server;

import com.google.gson.JsonObject;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;

/**
 * 应答的公共部分：protobuf应答的BaseResponse，云端接口应答的status和descinfo
 */
public final class Replies {

    /**
     * 成功的结果码
     */
    public static final String SUCCESS = "000000";

    private Replies() {
    }

    /**
     * 成功的应答头
     */
    public static BaseResponse ok() {
        return error(SUCCESS, "");
    }

    /**
     * 带结果码和描述的应答头
     */
    public static BaseResponse error(String code, String info) {
        BaseResponse base = new BaseResponse();
        base.code = code;
        base.errorInfo = info;
        return base;
    }

    /**
     * 云端接口的应答：{"status":status,"descinfo":descinfo}
     */
    public static JsonObject status(String status, String descinfo) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("descinfo", descinfo);
        return reply;
    }
}
