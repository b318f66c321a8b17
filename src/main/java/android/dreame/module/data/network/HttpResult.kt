package android.dreame.module.data.network

/**
 * Response wrapper holding the server's code, success flag, message and payload of type T.
 */
class HttpResult<T>(code: Int, success: Boolean, msg: String, data: T) {
    val code = code
    val success = success
    val msg = msg
    val data = data
}
