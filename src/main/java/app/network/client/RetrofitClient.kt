/*
 * Builds Retrofit service proxies on top of one shared OkHttp client whose interceptors run in the
 * order they were added. Logging comes last, so it sees each request after the earlier
 * interceptors have changed it. createService reuses that client by default.
 * createServiceWithTimeout derives a new client from it with newBuilder, which keeps the
 * interceptors and TLS settings but replaces the three timeouts. A public retry counter and its
 * limit sit alongside for callers to track attempts; this object itself never changes the counter.
 */
package app.network.client

import android.mivaro.module.LocalApplication
import android.mivaro.module.data.network.interceptor.HeaderInterceptor
import android.dreame.module.data.network.interceptor.NetworkErrorInterceptor
import android.mivaro.module.data.network.interceptor.ParamInterceptor
import android.dreame.module.data.network.interceptor.SignInterceptor
import android.mivaro.module.data.network.interceptor.TokenInterceptor
import android.dreame.module.data.network.interceptor.UrlInterceptor
import android.mivaro.module.util.LogUtil
import app.network.ssl.SslHostVerifier
import app.network.ssl.SslSocketProvider
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    const val BASE_URL = "http://dev.iot.example:30080"

    /**
     * Mutable global state shared by every caller of this object; hasReachedRetryLimit compares it
     * against maxRetries.
     */
    var retryCount = 0
    const val maxRetries = 5

    private fun logMessage(message: String) {
        LogUtil.d("AppClient okhttp", message)
    }

    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor { message ->
        logMessage(message)
    }.apply {
        // The level is chosen once, when the object initializes, so later changes to the debug
        // flag have no effect; BODY logs headers and full bodies.
        level = if (LocalApplication.isDebug) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * Built once at object initialization, so every service created with the default argument
     * shares its connection pool and interceptor chain; NO_PROXY makes connections direct and
     * ignores system proxy settings.
     */
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(
            NetworkErrorInterceptor
        )
        .addInterceptor(UrlInterceptor())
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(TokenInterceptor())
        .addInterceptor(ParamInterceptor())
        .addInterceptor(SignInterceptor())
        .addInterceptor(loggingInterceptor)
        .hostnameVerifier(
            SslHostVerifier
        )
        .sslSocketFactory(
            SslSocketProvider.socketFactory(), SslSocketProvider.trustManager()
        )
        .connectTimeout(10_000, TimeUnit.MILLISECONDS)
        .readTimeout(10_000, TimeUnit.MILLISECONDS)
        .writeTimeout(10_000, TimeUnit.MILLISECONDS)
        .proxy(Proxy.NO_PROXY)
        .build()


    @JvmOverloads
    fun <T> createService(
        serviceClass: Class<T>,
        baseUrl: String = BASE_URL,
        okhttpClient: OkHttpClient = okHttpClient
    ): T {
        // Each call builds a fresh Retrofit instance and Gson converter; Retrofit throws if
        // baseUrl cannot be parsed as an HTTP URL.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okhttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
    }

    @JvmOverloads
    fun <T> createServiceWithTimeout(
        serviceClass: Class<T>,
        baseUrl: String = BASE_URL,
        connectTimeout: Long = 10_000,
        readTimeout: Long = 10_000,
        writeTimeout: Long = 10_000
    ): T {
        // newBuilder keeps the shared client's interceptors, TLS setup and connection pool; for
        // example, connectTimeout = 30_000 gives a 30 s connect limit while read and write stay at
        // 10 s.
        val client = okHttpClient.newBuilder()
            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
    }

    /**
     * With maxRetries at 5, a retryCount of 4 gives false and 5 or more gives true.
     */
    fun hasReachedRetryLimit(): Boolean {
        return retryCount >= maxRetries
    }
}
