package result

import android.dreame.module.data.network.HttpResult
import android.mivaro.module.data.Result
import android.mivaro.module.exception.DreameException

/** code 0 with success set is the data; anything else is the server's code and message. */
fun <T> handleHttpResult(httpResult: HttpResult<T>): Result<T> =
    if (httpResult.code == 0 && httpResult.success) Result.Success(httpResult.data)
    else Result.Error(DreameException(httpResult.code, httpResult.msg))
