/*
 * Gives the app one shared scope and a dedicated SQL thread. runSql, runMain and run suspend the
 * caller, switch context with withContext and return once the block finishes, while launch starts
 * a coroutine on a MainScope without waiting for it.
 */
package android.mivaro.module

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GlobalMainScope {

    private val mainScope = MainScope()

    /**
     * One thread means SQL blocks run one at a time, in submission order. Being non-daemon, this
     * thread keeps the JVM running while it is alive.
     */
    private val sqlExecutor = Executors.newSingleThreadExecutor(
        threadFactory("sql-executor", daemon = false)
    )
    val dispatcher = sqlExecutor.asCoroutineDispatcher()

    /**
     * 在 SQL 专用线程上执行数据库逻辑的调用入口。
     */
    suspend fun runSql(block: suspend CoroutineScope.() -> Unit) {
        withContext(dispatcher) { block() }
    }

    /**
     * 切换到主线程执行。
     */
    suspend fun runMain(block: suspend CoroutineScope.() -> Unit) {
        withContext(Dispatchers.Main) { block() }
    }

    /**
     * 切换到指定协程上下文执行。
     */
    suspend fun run(
        context: CoroutineContext = Dispatchers.Default,
        block: suspend CoroutineScope.() -> Unit
    ) {
        withContext(context) { block() }
    }

    /**
     * Returns the Job. MainScope uses a SupervisorJob, so one child failing does not cancel the
     * others.
     */
    fun launch(
        context: CoroutineContext = Dispatchers.Main,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ) = mainScope.launch(context, start, block)

    private fun threadFactory(name: String, daemon: Boolean): ThreadFactory =
        ThreadFactory { runnable ->
            Thread(runnable, name).apply {
                isDaemon = daemon
            }
        }
}
