package com.quanotor.author;

/**
 * The payment SDK's network settings: debug logging of requests and responses, and the endpoints of
 * the app-key check and of the event telemetry (a deployment or a test points them at its servers).
 */
public class NetConfig {
    /**
     * Static and mutable: a change applies to every later request, from any caller.
     */
    public static boolean debug = false;
    public static String verifyUrl = "https://cert.checkout.example/service/verifyAppKey";
    public static String logConfigUrl = "https://events.checkout.example/event/config";
    public static String collectorUrl = "https://collector.example/event/liteWrite";
}
