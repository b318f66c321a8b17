/*
 * Holds the shared default click interval, in milliseconds, for debouncing.
 */
@file:JvmName("ClickConfig")
package mivaro.common.util

const val DEFAULT_INTERVAL = 400L
