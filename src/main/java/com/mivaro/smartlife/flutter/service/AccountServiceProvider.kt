package com.mivaro.smartlife.flutter.service

import ServiceApi.AccountService
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * The AccountService that the router hands out. Each call goes to the Flutter side of the engine
 * that it is attached to, as a method of the same name on the channel [CHANNEL]; a call that cannot
 * be answered there gets the service's failure reply {code: "-1", message}.
 */
class AccountServiceProvider private constructor() : AccountService, FlutterPlugin {
    /**
     * Null while no engine is attached, and every call then fails at once.
     */
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, CHANNEL)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = null
    }

    override fun sendMessage(message: Map<*, *>, callback: (Any?) -> Unit) = invoke("sendMessage", message, callback)

    /**
     * The callback runs on any reply, failure included, not only on success.
     */
    override fun registerDismissCallback(callback: () -> Unit) = invoke("registerDismissCallback", null) { callback() }

    /**
     * Any reply, failure included, is ignored.
     */
    override fun logout() = invoke("logout", null) {}

    private fun invoke(method: String, arguments: Any?, callback: (Any?) -> Unit) {
        // Without an engine the callback still runs exactly once, synchronously, with the failure
        // reply.
        val channel = channel ?: return callback(failure("no Flutter engine"))
        channel.invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) = callback(result)

            // Flutter's error code and details are dropped; only the message is kept, under code
            // "-1".
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) =
                callback(failure(errorMessage))

            override fun notImplemented() = callback(failure("$method is not implemented"))
        })
    }

    companion object {
        const val CHANNEL = "ServiceApi.AccountService"
        /**
         * Single instance: the private constructor keeps the channel state in one object.
         */
        private val instance = AccountServiceProvider()

        @JvmStatic
        fun getInstance() = instance

        /**
         * code is the string "-1", not a number.
         */
        private fun failure(message: String?) = mapOf("code" to "-1", "message" to message)
    }
}
