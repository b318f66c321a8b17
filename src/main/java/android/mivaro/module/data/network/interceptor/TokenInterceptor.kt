package android.mivaro.module.data.network.interceptor

import activity.SessionStore
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the signed-in session's token, if there is one. */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read on every request, so a new or cleared token applies from the next
        // call.
        val token = SessionStore.getInstance().getToken()
            ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
