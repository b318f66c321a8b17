/*
 * A lifecycle listener whose methods all default to doing nothing, so implementers override only
 * what they need.
 */
package android.mivaro.module.task

interface TaskCallback {
    fun onStart() {}

    fun onCancel() {}

    fun onProgress(progress: Int?) {}

    fun onError(throwable: Throwable?) {}

    fun onComplete() {}
}
