package android.mivaro.module.data.network.interceptor

import android.mivaro.module.BuildConfig
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/** Adds the app's language and version to every request. */
class HeaderInterceptor : Interceptor {
    /**
     * header() replaces any value the call already set, so these two values always take effect.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .header("App-Version", BuildConfig.VERSION_CODE.toString())
            .build()
    )
}
