/* Stand-in for the app's backend: the parts every reply of the backend replacement shares. */
package server;

import com.google.gson.JsonObject;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.ContentItem;

import java.util.List;

/**
 * 应答的公共部分：protobuf应答的BaseResponse和卡片列表，云端接口应答的status和descinfo
 */
public final class Replies {

    /**
     * 成功的结果码
     */
    public static final String SUCCESS = "000000";

    /**
     * 参数不合法的结果码
     */
    public static final String ERROR_PARAM = "300006";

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

    /**
     * 各张卡片（JSON）的ContentItem，content为卡片的JSON文本
     */
    public static ContentItem[] contents(List<JsonObject> cards) {
        ContentItem[] items = new ContentItem[cards.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new ContentItem();
            items[i].content = cards.get(i).toString();
        }
        return items;
    }
}
