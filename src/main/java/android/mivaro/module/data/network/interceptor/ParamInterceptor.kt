package android.mivaro.module.data.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the request time (ms) as a query parameter, which the signature then covers. */
class ParamInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder()
            .setQueryParameter("timestamp", System.currentTimeMillis().toString())
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
