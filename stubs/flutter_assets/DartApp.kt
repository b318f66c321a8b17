// Stand-in for the app's Dart bundle (flutter_assets): the Dart side of an engine, serving the account service over HTTP (OkHttp) and the channels that the app's plugins talk to.
package flutter_assets

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Made on the Dart thread when the engine runs its entrypoint. Tracker events wait in [events]
 * until an upload while uploading is enabled moves them to [uploaded] (the stand-in has no
 * collector); auth events arrive in [authEvents], the scanner's barcode events in [scannerEvents]; a
 * logout leaves [route] on the login page.
 */
class DartApp(private val messenger: BinaryMessenger, val entrypoint: String, initialRoute: String, val args: List<String>) {
    @Volatile var route = initialRoute
    val events = mutableListOf<String>()
    val uploaded = mutableListOf<String>()
    var uploadEnabled = false
    val authEvents = mutableListOf<Any?>()
    val scannerEvents = mutableListOf<Any?>()

    init {
        MethodChannel(messenger, ACCOUNT_CHANNEL).setMethodCallHandler(::account)
        MethodChannel(messenger, TRACKER_CHANNEL).setMethodCallHandler(::tracker)
        listen(AUTH_CHANNEL, authEvents)
        listen(SCANNER_EVENT_CHANNEL, scannerEvents)
    }

    /** Listens to an event channel of the platform side: its events (or error codes) go to received. */
    private fun listen(channel: String, received: MutableList<Any?>) {
        messenger.setMessageHandler(channel) { event, _ ->
            if (event != null) StandardMethodCodec.INSTANCE.decodeEnvelope(event, object : MethodChannel.Result {
                override fun success(result: Any?) { received.add(result) }
                override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { received.add(errorCode) }
                override fun notImplemented() {}
            })
        }
        MethodChannel(messenger, channel).invokeMethod("listen", null)
    }

    /** Calls a method of the platform side, as the Dart code does. */
    fun invokeMethod(channel: String, method: String, arguments: Any?, result: MethodChannel.Result) =
        MethodChannel(messenger, channel).invokeMethod(method, arguments, result)

    private fun tracker(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "trackEvent" -> events.add(call.arguments as String)
            "enableUpload" -> uploadEnabled = true
            "disableUpload" -> uploadEnabled = false
            "forceUpload" -> if (uploadEnabled) { uploaded.addAll(events); events.clear() }
            "destroy" -> events.clear()
            else -> return result.notImplemented()
        }
        result.success(null)
    }

    private fun account(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "sendMessage" -> {
                val params = call.argument<Map<*, *>>("requestParams")!!
                when (call.argument<String>("messageName")) {
                    "request" -> send(request(params), result)
                    "upload" -> send(upload(params), result)
                    else -> result.notImplemented()
                }
            }
            // No account dialog is open on this side, so it counts as dismissed at once.
            "registerDismissCallback" -> result.success(null)
            "logout" -> {
                route = LOGIN_ROUTE
                result.success(true)
            }
            else -> result.notImplemented()
        }
    }

    /** data (JSON text) goes in the query of a GET, the form if isForm, else the JSON body; headers is JSON text. */
    private fun request(params: Map<*, *>): Request {
        val method = params["requestType"] as String
        val data = params["data"] as String?
        val fields = data?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet().orEmpty()
        val url = (params["url"] as String).toHttpUrl().newBuilder()
        val body: RequestBody? = when {
            method == "GET" -> null.also { fields.forEach { url.addQueryParameter(it.key, text(it.value)) } }
            params["isForm"] == true -> FormBody.Builder().apply { fields.forEach { add(it.key, text(it.value)) } }.build()
            else -> (data ?: "").toRequestBody(JSON)
        }
        val builder = Request.Builder().url(url.build()).method(method, body)
        (params["headers"] as String?)?.let { headers ->
            JsonParser.parseString(headers).asJsonObject.entrySet().forEach { builder.header(it.key, text(it.value)) }
        }
        return builder.build()
    }

    /** A multipart form: the fields of data and each file of files under "file". */
    private fun upload(params: Map<*, *>): Request {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        (params["data"] as Map<*, *>?)?.forEach { (key, value) -> form.addFormDataPart(key.toString(), value.toString()) }
        (params["files"] as List<*>).forEach {
            val file = File(it as String)
            form.addFormDataPart("file", file.name, file.asRequestBody(OCTET_STREAM))
        }
        return Request.Builder().url(params["url"] as String).post(form.build()).build()
    }

    /** Answers {response, statusCode, contentType, headers}, or {code: "-1", message} when the call fails. */
    private fun send(request: Request, result: MethodChannel.Result) {
        http.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) =
                result.success(hashMapOf("code" to "-1", "message" to e.toString()))

            override fun onResponse(call: Call, response: Response) = response.use {
                result.success(hashMapOf(
                    "response" to it.body?.bytes(),
                    "statusCode" to it.code,
                    "contentType" to it.header("Content-Type"),
                    "headers" to HashMap(it.headers.toMap())
                ))
            }
        })
    }

    private fun text(value: JsonElement) = if (value.isJsonPrimitive) value.asString else value.toString()

    companion object {
        const val ACCOUNT_CHANNEL = "ServiceApi.AccountService"
        const val TRACKER_CHANNEL = "mivaro_flutter_base_event_tracker"
        const val AUTH_CHANNEL = "mivaro_flutter_base_auth_event"
        const val SCANNER_CHANNEL = "dev.renravex.mobile_scanner/scanner/method"
        const val SCANNER_EVENT_CHANNEL = "dev.renravex.mobile_scanner/scanner/event"
        const val LOGIN_ROUTE = "/login"
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val OCTET_STREAM = "application/octet-stream".toMediaType()
        private val http = OkHttpClient()
    }
}
