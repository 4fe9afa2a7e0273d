/* Stand-in for the app's backend: the cloud command "downres" (DownResXmlRequest), the download addresses of
 * resources by type, from a seed file, and the resource files they point to (offline speech, the PDF plugin). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 资源下载地址：按请求param中的type，给出种子文件seed/resources.txt（每行"类型=下载地址"）中该类型的各个地址，
 * 应答{"status":"000000","descinfo":"","res":[{"type","name","linkurl"}]}，name为地址中的文件名（不含扩展名，
 * 离线发音人资源以它对应发音人）；没有该类型的资源时status为"800001"。
 * 离线语音资源（/offline/下的地址）和PDF解析插件（/so/下的地址）的文件由本服务给出：不是真的引擎资源或原生库，
 * 只是写明资源名的一小段文本（所以PDF解析插件下载后加载不了）
 */
final class ResourceHandler implements JsonHandler, FileHandler {

    static final String SEED = "seed/resources.txt";

    /** 本服务给出文件的离线语音资源和PDF解析插件的路径前缀 */
    static final String OFFLINE_PATH = "/offline/";
    static final String PLUGIN_PATH = "/so/";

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
                    String linkUrl = line.substring(index + 1).trim();
                    item.addProperty("type", type);
                    item.addProperty("name", resourceName(linkUrl));
                    item.addProperty("linkurl", linkUrl);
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

    /**
     * 资源文件：种子文件中有以此路径结尾的地址时给出，内容写明资源名；否则为null
     */
    @Override
    public byte[] read(String path) throws IOException {
        for (String line : seedFiles.lines(SEED)) {
            int index = line.indexOf('=');
            String linkUrl = index > 0 ? line.substring(index + 1).trim() : "";
            if (linkUrl.endsWith(path)) {
                return ("resource " + resourceName(linkUrl) + " (not real data)\n").getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /**
     * 地址中的文件名，不含扩展名，如"http://host/offline/xiaopei.jet"为"xiaopei"
     */
    private static String resourceName(String linkUrl) {
        String name = linkUrl.substring(linkUrl.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
