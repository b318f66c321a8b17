package mivaro.common.util

import android.view.View

/**
 * 设置禁止快速点击监听器
 * @param intervalMillis 最小点击间隔，单位：ms
 * @param listener
 */
fun View.setDebouncedClickListener(intervalMillis: Long = DEFAULT_INTERVAL,
        listener: View.OnClickListener) {
    // Each call installs a new listener with its own last-click time.
    this.setOnClickListener(DebouncingClickListener(intervalMillis, listener))
}
