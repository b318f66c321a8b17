package com.zj.mvi.core

import kotlin.reflect.KProperty1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Runs as a coroutine block: collects the state flow and calls action with the three property
 * values, suspending until the collecting scope is cancelled.
 */
internal class ObserveStateCoroutine(
    // 被收集的数据
    private val thisObserveState: StateFlow<Any?>,
    // 三个属性
    private val prop1: KProperty1<Any?, Any?>,
    private val prop2: KProperty1<Any?, Any?>,
    private val prop3: KProperty1<Any?, Any?>,
    // 跟随属性变动做的操作
    private val action: (Any?, Any?, Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is never used; collection runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 只有三个属性变化时才回调 only call back when the three properties change
        MappingFlow(thisObserveState, prop1, prop2, prop3).distinctUntilChanged().collect(ActionSuspendLambda(action))
    }

    /**
     * 中转的Flow，把每个数据的三个属性变成[Triple].<br><br>
     * map the three properties of each value to a [Triple].
     * @property flow 被收集的数据，原始数据 origin data
     * @property prop1 要收集的属性1 property 1 want to collect
     * @property prop2 要收集的属性2 property 2 want to collect
     * @property prop3 要收集的属性3 property 3 want to collect
     */
    class MappingFlow(
        private val flow: Flow<Any?>,
        private val prop1: KProperty1<Any?, Any?>,
        private val prop2: KProperty1<Any?, Any?>,
        private val prop3: KProperty1<Any?, Any?>,
    ) : Flow<Triple<Any?, Any?, Any?>> {
        /**
         * Cold: each collect starts a new collection of the source flow, reading the properties
         * once per emitted value.
         */
        override suspend fun collect(collector: FlowCollector<Triple<Any?, Any?, Any?>>) {
            flow.collect(MappingCollector(collector, prop1, prop2, prop3))
        }

        /**
         * @param collector 接收[Triple]的收集器 collector that receives the [Triple]
         * @param prop1 要收集的属性1 property 1 want to collect
         * @param prop2 要收集的属性2 property 2 want to collect
         * @param prop3 要收集的属性3 property 3 want to collect
         */
        class MappingCollector<T>(
            private val collector: FlowCollector<Triple<Any?, Any?, Any?>>,
            private val prop1: KProperty1<Any?, Any?>,
            private val prop2: KProperty1<Any?, Any?>,
            private val prop3: KProperty1<Any?, Any?>,
        ) : FlowCollector<T> {
            /**
             * emit [Triple] to who will be collect
             */
            override suspend fun emit(value: T) {
                // Triple is a data class, so distinctUntilChanged compares the three values with
                // equals and drops a state whose three properties all match the previous one.
                collector.emit(Triple(prop1.get(value), prop2.get(value), prop3.get(value)))
            }
        }
    }
}
