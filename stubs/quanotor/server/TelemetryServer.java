/*
 * Stand-in for the payment SDK's log-config server, on 127.0.0.1 (POST /event/config with the
 * EventHeader JSON; answers the config it holds, {"needLog":..,"logLevel":..}, set with setConfig).
 * Point com.quanotor.author.NetConfig.logConfigUrl at configUrl().
 */
package quanotor.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TelemetryServer implements Closeable {
    private final HttpServer server;
    private final List<String> configRequests = new CopyOnWriteArrayList<>();
    private volatile boolean needLog = true;
    private volatile int logLevel = 0;

    public TelemetryServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/event/config", this::config);
        server.start();
    }

    public String configUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/event/config";
    }

    public void setConfig(boolean needLog, int logLevel) {
        this.needLog = needLog;
        this.logLevel = logLevel;
    }

    /** The bodies of the config requests received, in order. */
    public List<String> configRequests() {
        return configRequests;
    }

    private void config(HttpExchange exchange) throws IOException {
        String body = read(exchange);
        JsonObject answer = new JsonObject();
        try {
            if (!JsonParser.parseString(body).getAsJsonObject().has("version")) {
                throw new IllegalStateException("no version");
            }
        } catch (RuntimeException e) {
            answer(exchange, 400, answer);
            return;
        }
        configRequests.add(body);
        answer.addProperty("needLog", needLog);
        answer.addProperty("logLevel", logLevel);
        answer(exchange, 200, answer);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
