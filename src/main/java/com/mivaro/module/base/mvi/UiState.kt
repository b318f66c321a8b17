package com.mivaro.module.base.mvi

/**
 * MVI基类定义
 * 界面状态
 */
interface UiState
