/*
 * Wraps the user-account endpoints behind one cached service proxy, created against the server
 * base URL when the object initializes. Most methods simply forward to that proxy as suspend
 * calls. setBaseUrl replaces the proxy, so later calls go to the new host while calls already
 * running keep the old one. The OAuth token request builds its own client instead, with only the
 * token and logging interceptors, 15-second timeouts and the same TLS settings, so the shared
 * client's other interceptors never touch it.
 */
package app.network.client

import android.mivaro.module.LocalApplication
import android.mivaro.module.bean.OAuthBean
import android.mivaro.module.data.entry.AppConfigRes
import android.mivaro.module.data.entry.ModifyPassword
import android.mivaro.module.data.entry.SettingPassword
import android.mivaro.module.data.entry.TencentMapGeocoderRes
import android.mivaro.module.data.entry.UserInfo
import android.dreame.module.data.network.HttpResult
import android.mivaro.module.data.network.interceptor.TokenInterceptor
import android.mivaro.module.task.ServerConfig
import app.network.api.UserApi
import app.network.ssl.SslHostVerifier
import app.network.ssl.SslSocketProvider
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call

object UserRepository {
    /**
     * Evaluated once on first access; later changes to the server config are not picked up until
     * setBaseUrl is called.
     */
    private var api: UserApi = RetrofitClient.createService(
        UserApi::class.java,
        ServerConfig.getBaseUrl()
    )

    fun requestOAuthToken(
        tenantId: String,
        params: Map<String, String>
    ): Call<OAuthBean> {
        // A new client on every call, so it shares no connection pool with the shared client.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor())
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    // Request bodies carry credentials; only log them in debug builds
                    level = if (LocalApplication.isDebug) {
                        HttpLoggingInterceptor.Level.BODY
                    } else {
                        HttpLoggingInterceptor.Level.NONE
                    }
                }
            ).apply {
                hostnameVerifier(SslHostVerifier)
                sslSocketFactory(SslSocketProvider.socketFactory(), SslSocketProvider.trustManager())
                connectTimeout(15, TimeUnit.SECONDS)
                readTimeout(15, TimeUnit.SECONDS)
                writeTimeout(15, TimeUnit.SECONDS)
                proxy(Proxy.NO_PROXY)
            }.build()

        // The base URL is read from ServerConfig at call time; the returned Call is not executed
        // here, so the caller must execute or enqueue it.
        return RetrofitClient.createService(
            UserApi::class.java,
            ServerConfig.getBaseUrl(),
            okHttpClient
        ).getOAuthToken(
            tenantId,
            params
        )
    }


    suspend fun modifyPassword(pwd: ModifyPassword): HttpResult<Boolean> {
        return api.modifyPassword(pwd)
    }

    suspend fun applySettingPassword(pwd: SettingPassword): HttpResult<Boolean> {
        return api.settingPassword(pwd)
    }

    suspend fun getAppConfig(tenantId: String): AppConfigRes {
        return api.getAppConfig(tenantId)
    }

    fun setBaseUrl(url: String) {
        // The replacement uses RetrofitClient's shared client, so its full interceptor chain
        // applies to every later call.
        api = RetrofitClient.createService(
            UserApi::class.java,
            url
        )
    }

    suspend fun getUserInfo(): HttpResult<UserInfo> {
        return api.getUserInfo()
    }

    /**
     * type defaults to 1 and is passed to the service unchanged along with key and address.
     */
    suspend fun geocodeAddress(
        key: String,
        address: String,
        type: Int = 1
    ): TencentMapGeocoderRes = api.geocoder(
        key,
        address,
        type
    )
}
