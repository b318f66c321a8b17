package android.mivaro.module.data

import android.mivaro.module.exception.DreameException

/** Outcome of a request: its data, or the error code and message. */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: DreameException) : Result<Nothing>()
}

/**
 * True only for Success. Any Error is false, whatever its code.
 */
fun Result<*>.isSuccess() = this is Result.Success
