/*
 * Declares a single start operation, which BaseTask implements to run its work.
 */
package android.mivaro.module.task

interface Startable {
    fun start()
}
