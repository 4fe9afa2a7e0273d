/* Stand-in for the app's backend: the handler of one JSON command (path /ossp/do) of the backend replacement. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 一个云端接口命令的处理：收到请求JSON中的request对象（cmd、base协议头、param业务参数），返回应答JSON，
 * 应用把应答当作一层键值读取（status为"000000"时成功，descinfo为描述）。在服务线程上调用，同一时刻只处理一个请求
 */
public interface JsonHandler {

    /**
     * @return 应答，不能为null
     */
    JsonObject handle(JsonObject request);

    /**
     * request中part对象（"base"或"param"）的name成员的文本；没有或为null时为空串
     */
    static String text(JsonObject request, String part, String name) {
        JsonElement partElement = request.get(part);
        if (partElement == null || !partElement.isJsonObject()) {
            return "";
        }
        return SeedFiles.text(partElement.getAsJsonObject(), name);
    }
}
