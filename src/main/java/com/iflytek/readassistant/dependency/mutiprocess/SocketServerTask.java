/*
 * Serves a minimal HTTP-like endpoint on the loopback interface for BackgroundService. Each
 * connection's request line is read, a fixed JSON success reply is written, and the request path
 * is forwarded to MainProcessService as a protocol intent. Connections are handled one at a time
 * until accept fails.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.content.Intent;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

final class SocketServerTask implements Runnable {

    final BackgroundService service;

    SocketServerTask(BackgroundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            // A null host name resolves to the loopback address, so only local clients can
            // connect; 50 is the pending-connection backlog.
            service.serverSocket = new ServerSocket(BackgroundService.BACKGROUND_SERVER_PORT, 50,
                    InetAddress.getByName(null));
            while (true) {
                Socket client = service.serverSocket.accept();
                if (client == null) { break; }
                Logger.debug("BackgroundService", "run() new socket coming");
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream()));

                    String line = reader.readLine();
                    // A request line like "GET /path HTTP/1.1" yields the path as the second
                    // space-separated token. A missing or short line throws, and the inner catch
                    // logs it and closes only that client.
                    String[] params = line.split(" ");
                    String path = params[1];
                    Logger.debug("BackgroundService", "run() path = " + path);
                    OutputStream output = client.getOutputStream();
                    // Content-Length 20 matches the body: 2 braces, 4 quotes, 6 letters of status,
                    // 1 colon and 7 of success.
                    String response = "HTTP/1.1 200 OK\n" +
                            "Content-Type: application/json\r\n" +
                            "Access-Control-Allow-Origin:*\r\n" +
                            "Content-Length: 20\r\n" +
                            "\r\n" +
                            "{\"status\":\"success\"}";
                    Logger.debug("BackgroundService", "run() response = " + response);
                    output.write(StringUtils.getBytes(response, "utf-8"));
                    output.flush();

                    // The reply is flushed before the intent is started, so the client gets its
                    // answer even if forwarding then fails.
                    Intent intent = new Intent(service, MainProcessService.class);
                    intent.setAction("com.iflytek.readassistant.listenreader.process_protocol_action");
                    intent.putExtra("com.iflytek.readassistant.listenreader.process_protocol_extra", path);
                    service.startService(intent);

                } catch (Exception e) {
                    Logger.error("BackgroundService", "run()", e);
                } finally {
                    client.close();
                }
            }
        } catch (Exception e) {
            Logger.error("BackgroundService", "run() server socket error", e);
        }
    }
}
