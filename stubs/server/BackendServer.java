/* Stand-in for the app's backend (the api.*.example hosts): a plain JDK HTTP server on 127.0.0.1 that decodes the app's
 * requests with the app's own code and answers each command from the data it holds. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.ys.core.network.http.HttpRequest;
import com.iflytek.ys.core.util.io.GzipUtil;
import com.iflytek.ys.core.utils.crypto.CipherUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 后台服务的替代：在本机127.0.0.1的空闲端口上启动，并把地址写入系统属性ra.server，应用的请求就都发到这里。
 * <p>
 * protobuf请求：地址参数c为命令字，t为发送时间；请求体用t加请求体长度解密，再gzip解压，得到ProtoRequest
 * （文件上传时为分段的请求体，见ProtoCall），交给该命令字登记的ProtoHandler；应答gzip压缩后用t加压缩后长度加密。
 * <p>
 * 云端接口（路径/ossp/do）：请求体是JSON {"request":{"cmd","base","param"}}，交给cmd登记的JsonHandler，应答为JSON文本。
 * <p>
 * 文件下载（不带参数c的GET，如下载管理取安装包）：交给路径前缀登记的FileHandler，没有该文件时回404。
 * <p>
 * 没有登记的命令字回404，请求体解不开回400，处理出错回500。命令字的登记见Handlers，种子数据见SeedFiles
 */
public final class BackendServer {

    /**
     * 云端接口的路径
     */
    static final String CLOUD_PATH = "/ossp/do";

    private static final String HOST = "127.0.0.1";

    private final HttpServer httpServer;
    private final Handlers handlers;

    private BackendServer(HttpServer httpServer, Handlers handlers) {
        this.httpServer = httpServer;
        this.handlers = handlers;
    }

    /**
     * 在127.0.0.1的空闲端口上启动服务，种子数据取自工作目录（项目根目录）下的stubs/server，
     * 并把系统属性ra.server设为服务地址
     */
    public static BackendServer start() throws IOException {
        SeedFiles seedFiles = new SeedFiles(new File(System.getProperty("user.dir"), "stubs/server"));
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
        final BackendServer server = new BackendServer(httpServer, new Handlers(seedFiles));
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handle(exchange);
            }
        });
        httpServer.start();
        System.setProperty(HttpRequest.SERVER_PROPERTY, server.getAddress());
        return server;
    }

    /**
     * 停止服务；系统属性ra.server仍指向本服务时清除它
     */
    public void stop() {
        httpServer.stop(0);
        if (getAddress().equals(System.getProperty(HttpRequest.SERVER_PROPERTY))) {
            System.clearProperty(HttpRequest.SERVER_PROPERTY);
        }
    }

    /**
     * 服务地址，如http://127.0.0.1:40123
     */
    public String getAddress() {
        return "http://" + HOST + ":" + httpServer.getAddress().getPort();
    }

    /**
     * 命令字登记的处理类（ProtoHandler或JsonHandler），用来查看它保存的数据；没有登记时为null
     */
    public Object getHandler(String cmd) {
        return handlers.get(cmd);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (CLOUD_PATH.equals(exchange.getRequestURI().getPath())) {
                handleJson(exchange, body);
            } else if ("GET".equals(exchange.getRequestMethod()) && !query.containsKey("c")) {
                handleFile(exchange, exchange.getRequestURI().getPath());
            } else {
                handleProto(exchange, query, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            respond(exchange, 500, null, new byte[0]);
        } finally {
            exchange.close();
        }
    }

    private void handleProto(HttpExchange exchange, Map<String, String> query, byte[] body) throws IOException {
        String cmd = query.get("c");
        String time = query.get("t");
        if (cmd == null || time == null) {
            respond(exchange, 400, null, new byte[0]);
            return;
        }
        ProtoHandler handler = handlers.proto(cmd);
        if (handler == null) {
            respond(exchange, 404, null, new byte[0]);
            return;
        }
        ProtoCall call;
        try {
            byte[] plain = GzipUtil.decompress(CipherUtil.crypt(body, (time + body.length).getBytes()));
            call = ProtoCall.decode(cmd, plain);
        } catch (IOException e) {
            respond(exchange, 400, null, new byte[0]);
            return;
        }
        MessageNano reply = handler.handle(call);
        byte[] data = GzipUtil.compress(MessageNano.toByteArray(reply));
        respond(exchange, 200, "application/octet-stream", CipherUtil.crypt(data, (time + data.length).getBytes()));
    }

    private void handleJson(HttpExchange exchange, byte[] body) throws IOException {
        JsonObject request;
        String cmd;
        try {
            JsonElement root = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            request = root.getAsJsonObject().getAsJsonObject("request");
            cmd = request.get("cmd").getAsString();
        } catch (RuntimeException e) {
            respond(exchange, 400, null, new byte[0]);
            return;
        }
        JsonHandler handler = handlers.json(cmd);
        if (handler == null) {
            respond(exchange, 404, null, new byte[0]);
            return;
        }
        JsonObject reply = handler.handle(request);
        respond(exchange, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange exchange, String path) throws IOException {
        FileHandler handler = handlers.file(path);
        byte[] data = handler == null ? null : handler.read(path);
        if (data == null) {
            respond(exchange, 404, null, new byte[0]);
            return;
        }
        respond(exchange, 200, path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream", data);
    }

    private static void respond(HttpExchange exchange, int status, String contentType, byte[] data)
            throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(data);
            out.close();
        }
    }

    /**
     * 地址参数，如"&c=3005&t=20240101120000&v=1.0"；不解码，应用的参数都是数字和字母
     */
    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                query.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
