/*
 * Lets java.time.Duration be passed to the coroutine timeout, delay, select-timeout, debounce and
 * sample functions. Each wrapper runs its Duration through toMillisClamped and calls the
 * Long-millisecond overload of the same name, so they all share one conversion rule.
 */
package coroutines.timeout

import java.time.Duration
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

// 转换为毫秒：非正数为 0，不足 1 毫秒为 1，溢出时为 Long.MAX_VALUE
private fun Duration.toMillisClamped(): Long {
    return when {
        this <= Duration.ZERO -> 0L
        // Any positive duration up to one millisecond, such as 200 microseconds, becomes 1, so a
        // tiny wait is not truncated to 0.
        this <= ChronoUnit.MILLIS.duration -> 1L
        // At or beyond 9223372036854775 seconds plus 807 ms, the millisecond count would reach
        // Long.MAX_VALUE, so it saturates there instead of letting toMillis overflow.
        seconds >= Long.MAX_VALUE / 1000L
                && (seconds != Long.MAX_VALUE / 1000L || nano >= 807_000_000) -> Long.MAX_VALUE

        else -> toMillis()
    }
}

suspend fun <T> withTimeout(
    duration: Duration,
    block: suspend CoroutineScope.() -> T
): T = withTimeout(duration.toMillisClamped(), block)

suspend fun <T> withTimeoutOrNull(
    duration: Duration,
    block: suspend CoroutineScope.() -> T
): T? = withTimeoutOrNull(duration.toMillisClamped(), block)

fun <R> SelectBuilder<R>.onTimeout(
    duration: Duration,
    block: suspend () -> R
) = onTimeout(duration.toMillisClamped(), block)

suspend fun delay(duration: Duration) = delay(duration.toMillisClamped())

@FlowPreview
fun <T> Flow<T>.debounce(duration: Duration): Flow<T> = debounce(duration.toMillisClamped())

@FlowPreview
fun <T> Flow<T>.sample(duration: Duration): Flow<T> = sample(duration.toMillisClamped())
