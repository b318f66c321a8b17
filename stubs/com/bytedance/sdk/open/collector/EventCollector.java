/*
 * Stand-in for the DouYin open platform's event collector (POST .../client_event/upload_event/):
 * binds 127.0.0.1 on a free port, keeps every pack it receives and answers status_code 0, or the
 * error it was told to give (failWith). Point the tracker at it with the SDK setting event_upload_url.
 */
package com.bytedance.sdk.open.collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventCollector {
    public static final String PATH = "/api/douyin/v1/client_event/upload_event/";

    private final HttpServer server;
    private final List<JSONObject> packs = new CopyOnWriteArrayList<>();
    private volatile int errorCode;
    private volatile String errorMessage;

    public EventCollector() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** Every pack received, in order, failed ones included. */
    public List<JSONObject> packs() {
        return packs;
    }

    /** Answers the given error from now on; code 0 answers success again. */
    public void failWith(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            JSONObject pack = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            packs.add(pack);
            int code = pack.optJSONArray("events") == null ? 1 : errorCode;
            answer.put("status_code", code);
            answer.put("status_message", code == 0 ? "" : code == 1 ? "no events" : errorMessage);
        } catch (Exception e) {
            try {
                answer.put("status_code", 1).put("status_message", "bad pack");
            } catch (Exception ignored) {
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
