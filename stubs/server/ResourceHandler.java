/* Stand-in for the app's backend: the cloud command "downres" (DownResXmlRequest), the download addresses of
 * resources by type, from a seed file. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * 资源下载地址：按请求param中的type，给出种子文件seed/resources.txt（每行"类型=下载地址"）中该类型的各个地址，
 * 应答{"status":"000000","descinfo":"","res":[{"type","linkurl"}]}；没有该类型的资源时status为"800001"。
 * 地址所指的文件本服务并不持有（如PDF解析插件的原生库），下载时得到404
 */
final class ResourceHandler implements JsonHandler {

    static final String SEED = "seed/resources.txt";

    /**
     * 没有该类型资源的结果码
     */
    static final String ERROR_NO_RESOURCE = "800001";

    private final SeedFiles seedFiles;

    ResourceHandler(SeedFiles seedFiles) {
        this.seedFiles = seedFiles;
    }

    @Override
    public JsonObject handle(JsonObject request) {
        String type = JsonHandler.text(request, "param", "type");
        JsonArray res = new JsonArray();
        try {
            for (String line : seedFiles.lines(SEED)) {
                int index = line.indexOf('=');
                if (index > 0 && line.substring(0, index).trim().equals(type)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("type", type);
                    item.addProperty("linkurl", line.substring(index + 1).trim());
                    res.add(item);
                }
            }
        } catch (IOException e) {
            return Replies.status("801706", "seed not readable");
        }
        if (res.size() == 0) {
            return Replies.status(ERROR_NO_RESOURCE, "no resource of type " + type);
        }
        JsonObject reply = Replies.status(Replies.SUCCESS, "");
        reply.add("res", res);
        return reply;
    }
}
