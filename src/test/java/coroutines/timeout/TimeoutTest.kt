package coroutines.timeout

import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TimeoutTest {

    @Test
    fun durationsBecomeClampedMillis() = runBlocking {
        // 1 ns is rounded up to 1 ms, not down to an instant timeout of 0
        assertNull(withTimeoutOrNull(Duration.ofNanos(1)) { delay(Duration.ofSeconds(5)); 1 })
        // a duration past Long.MAX_VALUE ms does not overflow
        assertEquals(2, withTimeout(Duration.ofSeconds(Long.MAX_VALUE)) { delay(Duration.ofMillis(1)); 2 })
        // Debounce keeps only the last value of a burst: 1, 2 and 3 arrive together, so only 3 is
        // emitted.
        assertEquals(listOf(3), flowOf(1, 2, 3).debounce(Duration.ofMillis(10)).toList())
    }
}
