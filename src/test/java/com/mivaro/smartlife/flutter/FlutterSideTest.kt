package com.mivaro.smartlife.flutter

import accountserver.AccountServer
import android.dreame.module.manager.RequestManagerExt
import android.mivaro.module.LocalApplication
import android.mivaro.module.task.ServerConfig
import android.mivaro.module.data.Result
import android.mivaro.module.util.LogUtil
import android.mivaro.module.util.log.LogSender
import android.mivaro.module.util.PreferenceUtil
import android.os.Build
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.tracker2.DefaultEvent
import app.tracker2.EventTracker
import com.mivaro.smartlife.flutter.bridge.AuthEvents
import com.mivaro.smartlife.flutter.service.AccountServiceProvider
import flutter.engine.EngineId
import flutter_assets.DartApp
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.MessageDigest
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

/** The MAIN engine that the app's start-up runs: its plugins and channels as the Dart side sees them. */
@RunWith(RobolectricTestRunner::class)
class FlutterSideTest {
    private val app = ApplicationProvider.getApplicationContext<LocalApplication>()
    /**
     * The MAIN engine is created and cached by the app's start-up. !! fails the test if it is
     * missing.
     */
    private val engine = FlutterEngineCache.getInstance().get(EngineId.MAIN.id)!!
    /**
     * The Dart program appears once the engine has run it, so it is awaited.
     */
    private val dart: DartApp = awaitValue { engine.dartExecutor.program as DartApp? }

    private fun call(channel: String, method: String, arguments: Any? = null): Any? {
        // The answer is wrapped in an array so that a null success result can be told apart from
        // no answer yet.
        var answer: Array<Any?>? = null
        dart.invokeMethod(channel, method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = arrayOf(result) }
            // Errors and notImplemented are turned into strings so that assertions can compare
            // them.
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answer = arrayOf("error $errorMessage") }
            override fun notImplemented() { answer = arrayOf("notImplemented") }
        })
        return awaitValue { answer }[0]
    }

    @Test
    fun dartCallsReachThePluginsAndTheirAnswersComeBack() {
        assertEquals("Android ${Build.VERSION.RELEASE}", call("io.abner.flutter_js", "getPlatformVersion"))
        assertEquals("notImplemented", call("io.abner.flutter_js", "evaluate"))

        // The "warn" level is written to the log file with a "W/Flutter" prefix, and the call
        // answers null.
        assertEquals(null, call(LocalApplication.LOG_CHANNEL, "log", mapOf("level" to "warn", "message" to "low battery")))
        assertTrue(LogUtil.logFile().readText().contains("W/Flutter: message: low battery, stackTrace: "))
        // An unknown method on the log channel answers true.
        assertEquals(true, call(LocalApplication.LOG_CHANNEL, "somethingElse"))
        assertEquals(null, call(LocalApplication.LOG_CHANNEL, "close"))
    }

    @Test
    fun trackerEventsAndAuthEventsReachTheDartSide() {
        call("io.abner.flutter_js", "getPlatformVersion") // the Dart side's listen, sent before it, is in
        app.authEvents.sendAuthEvent(AuthEvents.Event(0, "c1"))
        assertEquals(mapOf("errorCode" to 0, "authCode" to "c1"), awaitValue { dart.authEvents.firstOrNull() })

        val tracker = EventTracker.getInstance()
        tracker.track(DefaultEvent(modelCode = 7, eventCode = 6, pageId = 1, pluginVer = 2, str1 = "tap"))
        // The event tracked before enableUpload is still uploaded once uploads are enabled. That
        // gives two uploads in all, with nothing left in dart.events.
        tracker.forceUpload()
        tracker.enableUpload()
        tracker.track(DefaultEvent(modelCode = 7, eventCode = 8, pageId = 1, pluginVer = 2))
        tracker.forceUpload()
        val uploaded = awaitValue { dart.uploaded.takeIf { it.size == 2 } }
        assertTrue(uploaded[0], uploaded[0].contains("\"eventCode\":6") && uploaded[0].contains("\"str1\":\"tap\""))
        assertTrue(dart.events.isEmpty())
    }

    @Test
    fun logoutAndTheDismissCallbackGoToTheDartSide() {
        var dismissed = false
        AccountServiceProvider.getInstance().registerDismissCallback { dismissed = true }
        // Registering the callback leads the Dart side to call it, so the test waits until it
        // runs.
        awaitValue { dismissed.takeIf { it } }
        AccountServiceProvider.getInstance().logout()
        // Logging out makes the Dart side switch to LOGIN_ROUTE.
        awaitValue { dart.route.takeIf { it == DartApp.LOGIN_ROUTE } }

        var reply: Any? = null
        AccountServiceProvider.getInstance().sendMessage(mapOf("messageName" to "unknown", "requestParams" to emptyMap<String, Any>())) { reply = it }
        // An unknown messageName is answered with code "-1", as a string.
        assertEquals(mapOf("code" to "-1", "message" to "sendMessage is not implemented"), awaitValue { reply })
    }

    @Test
    fun uploadLog_sendsTheLogFileToTheServer() {
        // This test uses a server of its own, stopped in finally.
        val server = AccountServer().start()
        try {
            PreferenceUtil.put(app, ServerConfig.KEY_BASE_URL, server.baseUrl)
            LogUtil.info("Test", "before the upload")
            // uploadLog answers true before the upload lands, so the server's record is awaited.
            assertEquals(true, call(LocalApplication.LOG_CHANNEL, "uploadLog", mapOf("msgId" to "m1")))
            val form = awaitValue { server.logUploads.firstOrNull() }
            assertTrue(form["file"]!!.contains("I/Test: before the upload"))
            assertEquals("m1", form["remark"])
            assertEquals("0", form["type"])
            // the server's HttpResult answer is parsed into the Result
            var result: Result<Any>? = null
            // runBlocking runs on another thread so that awaitValue can keep idling the main
            // looper while the request completes.
            thread { result = runBlocking { LogSender.sendLogMessage("1", "m2") } }
            assertTrue(awaitValue { result }.toString(), result is Result.Success)
            // a typed request gets the answer's data as that type (here the uploaded file's length)
            val file = File(app.cacheDir, "typed.txt").apply { writeText("abc") }
            // This is the lowercase hex MD5 of the file, two digits per byte.
            val md5 = MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
            val params = mapOf("url" to server.baseUrl + LogSender.UPLOAD_PATH, "files" to listOf(file.path), "data" to mapOf("md5" to md5))
            var length: Result<Int>? = null
            thread { length = runBlocking { RequestManagerExt.requestData<Int>(params) } }
            // "abc" is 3 bytes, so the data comes back as 3.
            assertEquals(3, (awaitValue { length } as Result.Success).data)
            // a refused upload reaches the plugin's catch, which logs it
            PreferenceUtil.put(app, ServerConfig.KEY_BASE_URL, server.baseUrl + "refused/")
            call(LocalApplication.LOG_CHANNEL, "uploadLog", mapOf("msgId" to "m3"))
            // The error is logged asynchronously, so the log file is polled until the line shows
            // up.
            awaitValue { LogUtil.logFile().readText().takeIf { it.contains("E/Flutter: uploadLog error: ") } }
        } finally {
            server.stop()
        }
    }

    companion object {
        /** Runs the main looper until value gives non-null (10 s at most). */
        fun <T> awaitValue(value: () -> T?): T {
            // The deadline is 10 s. The looper is idled before each check so that posted work can
            // produce the value.
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                value()?.let { return it }
                Thread.sleep(5)
            }
            throw AssertionError("timed out")
        }
    }
}
