package com.zj.mvi.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1

/** Replaces the state with the reducer's copy of it. */
fun <T> MutableStateFlow<T>.setState(reducer: T.() -> T) {
    value = value.reducer()
}

/** Calls action with the three properties whenever one of them changes, until owner is destroyed. */
@Suppress("UNCHECKED_CAST")
fun <T, A, B, C> StateFlow<T>.observeState(
    owner: LifecycleOwner,
    prop1: KProperty1<T, A>,
    prop2: KProperty1<T, B>,
    prop3: KProperty1<T, C>,
    action: (A, B, C) -> Unit
) {
    val observe = ObserveStateCoroutine(
        this,
        prop1 as KProperty1<Any?, Any?>,
        prop2 as KProperty1<Any?, Any?>,
        prop3 as KProperty1<Any?, Any?>
    ) { a, b, c -> action(a as A, b as B, c as C) }
    owner.lifecycleScope.launch { observe(this) }
}

internal fun ActionSuspendLambda(
    action: (Any?, Any?, Any?) -> Unit
): FlowCollector<Triple<Any?, Any?, Any?>> = ActionCollector { (a, b, c) -> action(a, b, c) }

/** Two properties: the second one is watched twice. */
fun <T, A, B> StateFlow<T>.observeState(
    owner: LifecycleOwner,
    prop1: KProperty1<T, A>,
    prop2: KProperty1<T, B>,
    action: (A, B) -> Unit
) = observeState(owner, prop1, prop2, prop2) { a, b, _ -> action(a, b) }
