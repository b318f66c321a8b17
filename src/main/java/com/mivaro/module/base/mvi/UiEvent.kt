package com.mivaro.module.base.mvi

/**
 * 一次性事件
 */
interface UiEvent
