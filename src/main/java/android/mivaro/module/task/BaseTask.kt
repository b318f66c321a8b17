/*
 * Defines a background task, built on ThreadUtils.SimpleTask, whose subclasses supply the work by
 * overriding runTask. Every lifecycle outcome is forwarded to one optional TaskCallback.
 */
package android.mivaro.module.task

import com.blankj.utilcode.util.ThreadUtils

abstract class BaseTask(val id: String, val isRepeatable: Boolean)
    : ThreadUtils.SimpleTask<Int>(), Startable {

    var callback: TaskCallback? = null

    /**
     * Runs runTask directly on the calling thread, without the onStart and onComplete
     * notifications that doInBackground sends.
     */
    override fun start() {
        runTask(id)
    }

    protected open fun runTask(name: String) {}

    // Runs the task in the background, notifying the callback before and after.
    override fun doInBackground(): Int {
        runTimed("$id before running"){
            callback?.onStart()
        }
        runTimed("$id running"){
            runTask(id)
        }
        runTimed("$id behind running"){
            callback?.onComplete()
        }
        return 0
    }

    /**
     * doInBackground always returns 0, so onProgress receives 0 here, after onComplete has fired.
     */
    override fun onSuccess(currentProgress: Int?) {
        callback?.onProgress(currentProgress)
    }

    override fun onCancel() {
        callback?.onCancel()
    }

    override fun onFail(e: Throwable?) {
        callback?.onError(e)
    }
}
