/* Stand-in for the app's backend: the registry of the command handlers of the backend replacement. */
package server;

import java.util.HashMap;
import java.util.Map;

/**
 * 命令字登记表：每个服务启动时新建一份，处理类的数据随服务存在。
 * 新命令在构造函数里加一行：protobuf命令（地址参数c）用proto，云端接口命令（JSON的cmd）用json；
 * 几个命令要共用数据时，把同一个处理类实例登记给它们
 */
final class Handlers {

    private final Map<String, ProtoHandler> protoHandlers = new HashMap<String, ProtoHandler>();
    private final Map<String, JsonHandler> jsonHandlers = new HashMap<String, JsonHandler>();

    Handlers(SeedFiles seedFiles) {
        // 全局配置（GetGlobalConfigRequest）
        proto("3005", new GlobalConfigHandler(seedFiles));
        // 文件上传（FileUploadRequest）
        proto("4003", new FileUploadHandler());
        // 云端接口（CloudRequest）
        json("feedback", new FeedbackHandler());
        json("uploadlog", new LogUploadHandler());
        json("checkversion", new VersionHandler(seedFiles));
    }

    private void proto(String cmd, ProtoHandler handler) {
        protoHandlers.put(cmd, handler);
    }

    private void json(String cmd, JsonHandler handler) {
        jsonHandlers.put(cmd, handler);
    }

    ProtoHandler proto(String cmd) {
        return protoHandlers.get(cmd);
    }

    JsonHandler json(String cmd) {
        return jsonHandlers.get(cmd);
    }

    /**
     * 命令字登记的处理类，protobuf命令优先
     */
    Object get(String cmd) {
        Object handler = protoHandlers.get(cmd);
        return handler != null ? handler : jsonHandlers.get(cmd);
    }
}
