/*
 * Replaces the body of JSON POST and PUT requests with the string SignUtil.sign returns, keeping
 * the original content type. SignUtil.sign is given the body's text and the parameters
 * SignParamBuilder builds from the request URL. Other methods and non-JSON bodies are sent
 * unchanged.
 */
package android.dreame.module.data.network.interceptor

import android.mivaro.module.util.SignUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import signing.SignParamBuilder
import java.io.IOException

class SignInterceptor : Interceptor {
    @Throws(IOException::class)
    private fun bodyToString(body: RequestBody?): String {
        val buffer = Buffer()
        // A null body reads as an empty string rather than failing.
        return if (body != null) {
            body.writeTo(buffer)
            buffer.readUtf8()
        } else {
            ""
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        if (request.method != "POST" && request.method != "PUT") {
            return chain.proceed(request)
        } else {
            // Only type/subtype is compared, so "application/json; charset=utf-8" is signed too. A
            // body without a type is not signed.
            val type = request.body?.contentType()
            if (type != null && "${type.type}/${type.subtype}".equals("application/json", ignoreCase = true)) {
                request.body?.let {
                    val signParam = SignUtil.sign(bodyToString(it), SignParamBuilder.build(request.url.toString()))
                    // The request keeps its method and headers, and only the body is swapped for
                    // the signed string.
                    val signRequest = request.newBuilder().method(
                        request.method,
                        signParam.toRequestBody(it.contentType())
                    ).build()
                    return chain.proceed(signRequest)
                }
            }
            // Reached when the content type is missing or not JSON, since a non-null type implies
            // a non-null body.
            return chain.proceed(request)
        }
    }
}
