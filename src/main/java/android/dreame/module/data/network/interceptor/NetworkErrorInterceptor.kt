/*
 * OkHttp interceptor that, when a request fails with UnknownHostException, sets
 * RetrofitClient.retryCount to 5, records an event and raises a flag. The next request through it
 * records another event and clears the flag before proceeding. The flag lives in this singleton,
 * so every client sharing the interceptor shares it.
 */
package android.dreame.module.data.network.interceptor

import android.mivaro.module.trace.EventCommonHelper
import app.network.client.RetrofitClient
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.UnknownHostException

object NetworkErrorInterceptor : Interceptor {
    private var unknownHostReported = false

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            if (unknownHostReported) {
                unknownHostReported = false
                EventCommonHelper.recordMinimalEvent(100, 14, 0, 4)
            }
            return chain.proceed(request)
        } catch (e: Exception) {
            if (e is UnknownHostException) {
                RetrofitClient.retryCount = 5
                unknownHostReported = true
                EventCommonHelper.recordMinimalEvent(100, 14, 0, 1)
            }
            // Every exception is rethrown, so callers still see the failure.
            throw e
        }
    }
}
