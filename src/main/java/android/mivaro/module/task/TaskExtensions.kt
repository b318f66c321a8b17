/*
 * Helpers that run a block under a label and attach single-event callbacks to a BaseTask.
 */
package android.mivaro.module.task

private fun timeAndInvoke(what:String, block:() -> Unit) {
    block()
}

fun runTimed(what:String, block:() -> Unit) {
    timeAndInvoke(what, block)
}

/**
 * Each doOn helper replaces the task's whole callback, so only the last one set takes effect.
 */
fun BaseTask.doOnStart(block:() -> Unit) {
    this.callback = object : TaskCallback {
        override fun onStart() {
            block.invoke()
        }
    }
}

fun BaseTask.doOnComplete(block:() -> Unit) {
    this.callback = object : TaskCallback {
        override fun onComplete() {
            block.invoke()
        }
    }
}
fun BaseTask.doOnProgress(block:() -> Unit) {
    this.callback = object : TaskCallback {
        override fun onProgress(progress: Int?) {
            // The progress value is dropped, because the block takes no arguments.
            block.invoke()
        }
    }
}
