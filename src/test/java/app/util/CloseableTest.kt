package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CloseableTest {

    @Test
    fun closeFailureIsKeptBehindTheBlocksFailure() {
        var closed = false
        assertEquals(1, AutoCloseable { closed = true }.use { 1 })
        assertTrue(closed)
        // When both the block and close throw, the block's exception propagates and the close
        // failure is attached to it as suppressed.
        val failure = runCatching {
            AutoCloseable { throw IllegalStateException("close") }.use { throw IllegalArgumentException("block") }
        }.exceptionOrNull()!!
        assertTrue(failure is IllegalArgumentException)
        assertEquals("close", failure.suppressed[0].message)
    }
}
