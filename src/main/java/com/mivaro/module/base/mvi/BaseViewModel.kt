package com.mivaro.module.base.mvi

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * MVI ViewModel基类
 * @param S 状态类型
 * @param E 事件类型
 */
abstract class BaseViewModel<S : UiState, E : UiEvent> : ViewModel() {

    // 初始状态
    private val initialStateLazy: Lazy<S> = lazy { createInitialState() }

    private fun getInitialState(): S = initialStateLazy.value

    /**
     * createInitialState() is called during construction, before subclass properties are
     * initialized, so it must not rely on subclass fields.
     */
    protected val mutableState = MutableStateFlow(getInitialState())

    /** The same state flow under the names the subclasses use. */
    protected val uiState get() = mutableState
    protected val _state get() = mutableState

    val state = mutableState.asStateFlow()

    // 一次性事件通道
    protected val eventChannel = Channel<E>()

    /**
     * receiveAsFlow lets each event be consumed once, unlike state which replays the latest value.
     */
    private val eventFlow = eventChannel.receiveAsFlow()

    /**
     * 处理意图
     */
    open fun handleIntent(intent: UiIntent) = dispatchAction(intent)

    /** Subclasses override either this or handleIntent. */
    open fun dispatchAction(acton: UiIntent) {}

    /**
     * 创建初始状态
     */
    abstract fun createInitialState(): S

    /**
     * 获取事件Flow
     */
    fun getEventFlow(): Flow<E> = eventFlow
}
