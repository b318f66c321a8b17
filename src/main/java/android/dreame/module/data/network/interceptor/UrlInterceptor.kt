/*
 * Sends requests aimed at the listed IoT API hosts to the URL from TaskUrlProvider, carrying over
 * the original query parameters. Scheme, host and path come from the provider URL, so the original
 * path is not kept. When the provider returns null, the URL is rebuilt unchanged. Requests to any
 * other host proceed as they are.
 */
package android.dreame.module.data.network.interceptor

import android.mivaro.module.task.TaskUrlProvider
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.IOException

class UrlInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: HttpUrl.Builder
        val original = chain.request()
        val oldHttpUrl = original.url
        val host = oldHttpUrl.toUrl().host
        // Only these exact hosts and any host ending in "-pre.iot.mivaro.tech" are rewritten. All
        // other hosts pass through untouched.
        val isDreamTechServer = host == "cn.iot.mivaro.tech"
                || host == "sg.iot.mivaro.tech"
                || host == "us.iot.mivaro.tech"
                || host == "eu.iot.mivaro.tech"
                || host == "ru.iot.mivaro.tech"
                || host == "cn-uat.iot.mivaro.tech"
                || host == "sg-uat.iot.mivaro.tech"
                || host == "us-uat.iot.mivaro.tech"
                || host == "eu-uat.iot.mivaro.tech"
                || host == "ru-uat.iot.mivaro.tech"
                || host.endsWith("-pre.iot.mivaro.tech")
                || host == "dev.iot.mivaro.com"

        if (!isDreamTechServer) {
            return chain.proceed(original)
        }

        // toHttpUrl throws IllegalArgumentException if this string is not a valid http or https
        // URL.
        val taskUrl = TaskUrlProvider.getUrl()
        if (taskUrl != null) {
            builder = taskUrl.toHttpUrl().newBuilder()
            // 删除原有参数
            for (name in oldHttpUrl.queryParameterNames) {
                // Example: provider "?a=1&b=2" with original "?b=3&c=4" gives "?a=1&b=3&c=4", so
                // original values win on shared names.
                builder.removeAllQueryParameters(name)
            }
            // 重新添加新的参数
            for (i in 0 until oldHttpUrl.querySize) {
                // Indexing by position keeps repeated names and their original order.
                builder.addQueryParameter(oldHttpUrl.queryParameterName(i), oldHttpUrl.queryParameterValue(i))
            }
        } else {
            builder = oldHttpUrl.newBuilder()
        }

        val newHttpUrl = builder.build()
        // Only the URL changes, and method, headers and body are copied from the original request.
        val newRequest = original.newBuilder().url(newHttpUrl).build()
        return chain.proceed(newRequest)
    }

}
