package com.mivaro.module.base.mvi

/**
 * 用户意图
 */
interface UiIntent
