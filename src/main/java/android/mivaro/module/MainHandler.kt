/*
 * Gives callers one shared Handler that posts to the main thread.
 */
package android.mivaro.module

import android.os.Handler
import android.os.Looper

/**
 * Created on first use, then reused by every call.
 */
private val mainThreadHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

fun getMainHandler(): Handler = mainThreadHandler
