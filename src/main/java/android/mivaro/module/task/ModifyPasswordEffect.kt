package android.mivaro.module.task

import android.os.SystemClock
import com.blankj.utilcode.util.z3zZZZZzzZZz_2

abstract class ModifyPasswordEffect(val id: String, val isRepeatable: Boolean)
    : z3zZZZZzzZZz_2.z33Z333Z_2<Int>(), Startable {

    var callback: TaskCallback? = null

    /**
     * Calls runTask directly, so no callback events fire on this path.
     */
    override fun start() {
        val start = SystemClock.elapsedRealtime()
        runTask(id)
    }

    /**
     * Receives id as name; the default does nothing.
     */
    protected open fun runTask(name: String) {}

    // Runs the task in the background, notifying the callback before and after.
    override fun z33Z333Z(): Int {
        // Order is fixed: onStart, then runTask, then onComplete; with no callback only runTask
        // runs.
        runTimed("$id before running"){
            callback?.onStart()
        }
        runTimed("$id running"){
            runTask(id)
        }
        runTimed("$id behind running"){
            callback?.onComplete()
        }
        // Always returns 0, whatever runTask did.
        return 0
    }

    override fun z3zz33z333z(currentProgress: Int?) {
        callback?.onProgress(currentProgress)
    }

    override fun Z33z() {
        callback?.onCancel()
    }

    override fun z3Z3zzZz3ZzZ(e: Throwable?) {
        callback?.onError(e)
    }
}
