/*
 * Handles log calls from Dart on a method channel, dispatching by method name to the LogUtil and
 * LogSender helpers. "uploadLog" starts a main-scope coroutine that moves the send onto the IO
 * dispatcher, while "log" writes one entry tagged "Flutter" at the requested level. Every branch
 * answers the result, so the Dart caller is always replied to.
 */
package com.mivaro.smartlife.flutter.bridge

import android.content.Context
import android.mivaro.module.util.LogUtil
import android.mivaro.module.util.log.LogSender
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogModulePlugin(val context: Context): MethodChannel.MethodCallHandler {

    val logTag = "Flutter"

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "uploadLog" -> {
                // The coroutine is not awaited, so Dart receives true below before the upload
                // finishes, and an upload failure is only logged here.
                MainScope().launch {
                    try {
                        // A missing msgId becomes an empty string rather than aborting the upload.
                        val msgId = call.argument<String>("msgId") ?: ""
                        withContext(Dispatchers.IO) {
                            LogSender.sendLogMessage("0",msgId);
                        }
                    } catch (t: Throwable) {
                        LogUtil.error(logTag,"uploadLog error: ${t.message}")
                    }
                }
                result.success(true)
            }
            "close" -> {
                LogUtil.close()
                result.success(null)
            }
            "log" -> {
                // Missing arguments default to empty strings, so an absent level falls through to
                // the else branch below and logs at debug.
                val level = call.argument<String>("level") ?: ""
                val message = call.argument<String>("message") ?: ""
                val stackTrace = call.argument<String>("stackTrace") ?: ""
                val line = call.argument<Int>("line")
                val filename = call.argument<String>("filename")
                val function = call.argument<String>("function")
                // Level names must match exactly; for example "Info" or "warning" match no branch
                // and are logged at debug.
                when(level){
                    "verbose" -> {
                        LogUtil.verbose(logTag,"message: ${message}, stackTrace: ${stackTrace}")
                    }
                    "debug" -> {
                        LogUtil.debug(logTag,"message: ${message}, stackTrace: ${stackTrace}")
                    }
                    "info" -> {
                        LogUtil.info(logTag,"message: ${message}, stackTrace: ${stackTrace}")
                    }
                    "warn" -> {
                        LogUtil.warn(logTag,"message: ${message}, stackTrace: ${stackTrace}")
                    }
                    "error" -> {
                        LogUtil.error(logTag,"message: ${message}, stackTrace: ${stackTrace}")
                    }
                    "wtf" -> {
                        LogUtil.wtf(logTag,"message: ${message}, stackTrace: ${stackTrace}")
                    }
                    else -> {
                        LogUtil.debug(logTag,"message: ${message}, stackTrace: ${stackTrace}")
                    }
                }
                result.success(null)
            }
            else -> {
                // Unknown method names still report true rather than a not-implemented result.
                result.success(true)
            }
        }
    }
}
