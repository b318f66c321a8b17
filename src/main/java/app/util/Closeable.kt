@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import kotlin.internal.InlineOnly

/**
 * Closes the resource; a failure while closing is attached to [e] as suppressed when [e] is set.
 */
@SinceKotlin("1.2")
@PublishedApi
internal fun closeFinally(closeable: AutoCloseable?, e: Throwable?) = when {
    closeable == null -> {
    }
    // With no pending exception, a failure from close propagates to the caller.
    e == null -> closeable.close()
    else -> try {
        closeable.close()
    } catch (closeException: Throwable) {
        // Adding the close failure as suppressed keeps the original exception from the block as
        // the one that propagates.
        e.addSuppressed(closeException)
    }
}

/**
 * Runs [block] on this resource and closes it afterwards, whether or not [block] throws.
 */
@SinceKotlin("1.2")
@InlineOnly
internal inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        // Recorded so the finally step can attach any close failure to it.
        exception = e
        throw e
    } finally {
        closeFinally(this, exception)
    }
}
