/*
 * Generic response envelope: status code, success flag, message and typed payload.
 */
package android.dreame.module.data.network

class HttpResult<T>(val code: Int, val success: Boolean, val msg: String, val data: T)
