package android.mivaro.module.util

import android.mivaro.module.LocalApplication
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Debug logging, written only in debug builds. */
object LogUtil {
    @JvmStatic
    fun d(tag: String, msg: String) {
        // This overload, and d(msg) through it, only goes to logcat, only when isDebug is set, and
        // never writes the log file.
        if (LocalApplication.isDebug) Log.d(tag, msg)
    }

    // The module's logging of the other callers: logcat plus the app's log file, which
    // LogSender uploads.
    private const val TAG = "LogUtil"
    /**
     * The open writer and the file it was opened on. Both change only inside the synchronized
     * write and close.
     */
    private var writer: Writer? = null
    private var writerFile: File? = null

    @JvmStatic fun d(msg: String) = d(TAG, msg)
    @JvmStatic fun e(msg: String) = error(TAG, msg)
    @JvmStatic fun log(msg: String) = log(TAG, msg)
    @JvmStatic fun log(tag: String, msg: String) = write(Log.DEBUG, tag, msg)
    @JvmStatic fun verbose(tag: String, msg: String) = write(Log.VERBOSE, tag, msg)
    @JvmStatic fun debug(tag: String, msg: String) = write(Log.DEBUG, tag, msg)
    @JvmStatic fun info(msg: String) = info(TAG, msg)
    @JvmStatic fun info(tag: String, msg: String) = write(Log.INFO, tag, msg)
    @JvmStatic fun warn(tag: String, msg: String) = write(Log.WARN, tag, msg)
    @JvmStatic fun error(tag: String, msg: String) = write(Log.ERROR, tag, msg)
    @JvmStatic fun wtf(tag: String, msg: String) = write(Log.ASSERT, tag, msg)

    /** The log file: files/log/app.log. */
    @JvmStatic
    fun logFile() = File(LocalApplication.getAppContext().filesDir, "log/app.log")

    @Synchronized
    private fun write(level: Int, tag: String, msg: String) {
        Log.println(level, tag, msg)
        val file = logFile()
        // File equality is by path, so the writer is reopened only if the log path changes.
        if (file != writerFile) close()
        // Opens in append mode after creating files/log. An IOException here reaches the caller
        // after logcat already has the line.
        val out = writer ?: file.let { it.parentFile?.mkdirs(); FileWriter(it, true) }.also { writer = it; writerFile = file }
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
        // The level picks the letter: VERBOSE (2) gives V, DEBUG (3) gives D, ERROR (6) gives E,
        // ASSERT (7) gives A.
        out.write("$time ${"VDIWEA"[level - Log.VERBOSE]}/$tag: $msg\n")
        // Flushed per line so the file holds every line written so far.
        out.flush()
    }

    /** Closes the log file; the next line opens it again. */
    @JvmStatic
    @Synchronized
    fun close() {
        writer?.close()
        writer = null
        writerFile = null
    }
}
