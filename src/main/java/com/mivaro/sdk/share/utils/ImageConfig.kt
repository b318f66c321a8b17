/*
 * Shared limits: a 700-pixel side for scaling, plus three load-state codes.
 */
package com.mivaro.sdk.share.utils

/**
 * 图片宽高尺寸，超过这个大值的图片会被缩小
 */
const val MAX_DIMENSION = 700

/**
 * 图片下载状态
 */
const val STATE_LOADING = 1

const val STATE_ERROR = 2

const val STATE_SUCCESS = 3
