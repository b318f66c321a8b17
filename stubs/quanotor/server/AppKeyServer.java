/*
 * Stand-in for the payment SDK's app-key check server (POST /service/verifyAppKey), on 127.0.0.1.
 * It holds no merchant's app key, so it refuses every check with resultCode "1": a body that is not
 * the check's JSON object gets errorCode "PARAM_ERROR", a check without appKey or merchantNo
 * "PARAM_MISSING", any other "APPKEY_INVALID". Point com.quanotor.author.NetConfig.verifyUrl at url().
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

public final class AppKeyServer implements Closeable {
    private final HttpServer server;

    public AppKeyServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/service/verifyAppKey", this::verify);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/service/verifyAppKey";
    }

    private void verify(HttpExchange exchange) throws IOException {
        String errorCode;
        try {
            JsonObject check = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            errorCode = check.has("appKey") && check.has("merchantNo") ? "APPKEY_INVALID" : "PARAM_MISSING";
        } catch (RuntimeException e) {
            errorCode = "PARAM_ERROR";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "1");
        answer.addProperty("errorCode", errorCode);
        answer.addProperty("resultMsg", "app key refused");
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
