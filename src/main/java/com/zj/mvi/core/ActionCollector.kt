/*
 * Wraps a plain callback as a FlowCollector, calling it once per emitted value.
 */
package com.zj.mvi.core

import kotlinx.coroutines.flow.FlowCollector

internal class ActionCollector<T>(
    private val action: (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        action(value)
    }
}
