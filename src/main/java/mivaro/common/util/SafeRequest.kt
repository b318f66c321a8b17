/*
 * Runs a network call, passes the HttpResult to handleHttpResult, and turns any caught exception
 * into Result.Error with a localized message.
 */
@file:JvmName("SafeRequest")
package mivaro.common.util

import android.dreame.module.data.network.HttpResult
import android.mivaro.module.data.Result
import android.mivaro.module.exception.DreameException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import resource.ResourceUtil
import result.handleHttpResult
import retrofit2.HttpException

/**
 * Wraps a network call so it returns a Result and never throws; handleHttpResult handles the body of a
 * completed call.
 */
inline fun <R> request(request: () -> HttpResult<R>): Result<R> {
    // Because the function is inline, the lambda body runs inside this try, so exceptions from
    // handleHttpResult are caught too.
    return try {
        handleHttpResult(request())
    } catch (e: UnknownHostException) {
        e.printStackTrace()
        Result.Error(DreameException(-1, ResourceUtil.getString(android.dreame.module.R.string.toast_net_error)))
    } catch (e: SocketTimeoutException) {
        e.printStackTrace()
        Result.Error(DreameException(-1, ResourceUtil.getString(android.dreame.module.R.string.toast_net_error)))
    } catch (e: IOException) {
        e.printStackTrace()
        Result.Error(DreameException(-1, ResourceUtil.getString(android.dreame.module.R.string.toast_net_error)))
    } catch (e: HttpException) {
        e.printStackTrace()
        Result.Error(DreameException(e.code(), ResourceUtil.getString(android.dreame.module.R.string.toast_server_error)))
    } catch (e: Exception) {
        e.printStackTrace()
        Result.Error(DreameException(-1, ResourceUtil.getString(android.dreame.module.R.string.toast_server_error)))
    }
}
