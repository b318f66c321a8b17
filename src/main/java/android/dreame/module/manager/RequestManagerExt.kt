/*
 * Turns a callback-based upload request into a suspending call that returns a Result. requestData
 * suspends the caller, wraps the continuation and the HttpResult<T> type in a ResponseCallback,
 * and passes it to ServiceRequest.uploadFiles. The callback resumes the coroutine with a
 * Result.Error when the request fails or the response is blank, unsuccessful or unparsable.
 * Otherwise it resumes with what handleHttpResult returns. Callbacks that arrive once the
 * continuation is inactive are only logged.
 */
package android.dreame.module.manager

import android.mivaro.module.data.Result
import android.dreame.module.data.network.HttpResult
import android.mivaro.module.exception.DreameException
import android.mivaro.module.manager.NetworkRequests
import android.mivaro.module.manager.ServiceRequest
import android.mivaro.module.util.LogUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import result.handleHttpResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * @Description： 扩展挂起函数
 */
object RequestManagerExt {

    /**
     * 把传统接口扩展为kotlin协程接口
     */
    suspend inline fun <reified T> requestData(map: Map<String, Any>) =
        suspendCancellableCoroutine<Result<T>> { continuation ->
            val callback = ResponseCallback<T>(continuation, object : TypeToken<HttpResult<T>>() {}.type)
            // The TypeToken is created inside this inline function, so the reified T stays in the
            // Type that Gson later uses.
            ServiceRequest.uploadFiles(map, callback)
        }

    class ResponseCallback<T> constructor(private val continuation: CancellableContinuation<Result<T>>, private val type: Type) :
        NetworkRequests.ResponseCallback() {
        override fun onError(errorCode: Int, msg: String?) {
            // An inactive continuation has been cancelled or already resumed, so the callback is
            // logged and dropped.
            if (!continuation.isActive) {
                LogUtil.d("suspendCancellableCoroutine is active and on error, error is $msg")
                return
            }
            continuation.resume(Result.Error(DreameException(errorCode, msg)))
        }

        override fun onSuccess(response: String?) {
            if (!continuation.isActive) {
                LogUtil.d("suspendCancellableCoroutine is active")
                return
            }
            try {
                // A null response makes this check false and reaches the !! below; its exception
                // becomes a -1 parse error.
                if (response?.isBlank() == true)
                    continuation.resume(Result.Error(DreameException(-1, "response is null or empty")))
                else {
                    val result: HttpResult<T> = Gson().fromJson(response!!, type)

                    // Both conditions must pass: code 0 with success false still resumes with an
                    // error.
                    if (result.code != 0 || !result.success) {
                        val dreamException = DreameException(result.code, result.msg)
                        continuation.resume(Result.Error(dreamException))
                    } else {
                        continuation.resume(handleHttpResult(result))
                    }
                }
            } catch (e: Exception) {
                // Any exception from Gson parsing or the !! is reported with code -1.
                continuation.resume(
                    Result.Error(
                        DreameException(
                            -1,
                            "response data parse error, ${e.message}"
                        )
                    )
                )
            }
        }
    }
}
