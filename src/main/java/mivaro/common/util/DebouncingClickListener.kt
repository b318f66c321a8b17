/*
 * Wraps a click listener and drops clicks that arrive within intervalMillis of the last forwarded
 * click.
 */
package mivaro.common.util

import android.view.View

open class DebouncingClickListener(
        private val intervalMillis: Long = DEFAULT_INTERVAL,
        private val origin: View.OnClickListener
) :
        View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val curTimestamp = System.currentTimeMillis()
        if (curTimestamp - lastClickTime < intervalMillis) {
            return
        }
        origin.onClick(v)
        // Timed after origin runs, so the window starts when the handler ends.
        lastClickTime = System.currentTimeMillis()
    }
}
