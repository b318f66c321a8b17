package android.dreame.module.data.network.interceptor

import android.mivaro.module.task.ServerConfig
import android.mivaro.module.task.TaskUrlProvider
import android.mivaro.module.util.PreferenceUtil
import androidx.test.core.app.ApplicationProvider
import app.network.client.RetrofitClient
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
    private val sent = mutableListOf<Request>()

    /** A client with the given interceptors whose calls end here, recording what would be sent. */
    private fun client(vararg interceptors: Interceptor) = OkHttpClient.Builder().apply {
        interceptors.forEach { addInterceptor(it) }
        // Added after the interceptors under test, so it records the request they produced. It
        // never calls proceed, so nothing goes on the network and every call gets 200 with "{}".
        addInterceptor { chain ->
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }
    }.build()

    /**
     * Fails with a null body, so only use it on requests that carry one.
     */
    private fun Request.bodyText() = Buffer().also { body!!.writeTo(it) }.readUtf8()

    @Test
    fun signInterceptor_signsJsonBodiesWithACharset() {
        val json = "application/json; charset=UTF-8".toMediaType()
        val c = client(SignInterceptor())
        // Three requests: JSON with a charset, plain text, and a GET with no body. Only the first
        // should gain a sign field.
        c.newCall(Request.Builder().url("http://127.0.0.1/user/password/set?timestamp=5")
            .post("""{"newPassword":"a"}""".toRequestBody(json)).build()).execute()
        c.newCall(Request.Builder().url("http://127.0.0.1/x").post("plain".toRequestBody("text/plain".toMediaType())).build()).execute()
        c.newCall(Request.Builder().url("http://127.0.0.1/user/info").build()).execute()

        val signed = JsonParser.parseString(sent[0].bodyText()).asJsonObject
        assertEquals("a", signed["newPassword"].asString)
        // Only the length of sign is checked, not its value.
        assertEquals(64, signed["sign"].asString.length)
        // Signing must keep the full content type, charset included.
        assertEquals(json, sent[0].body!!.contentType())
        assertEquals("plain", sent[1].bodyText())
        assertEquals("GET", sent[2].method)
    }

    @Test
    fun urlInterceptor_sendsKnownHostsToTheTaskUrl() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        PreferenceUtil.put(app, ServerConfig.KEY_BASE_URL, "http://127.0.0.1:9/")
        val c = client(UrlInterceptor())
        // A task URL is not stored yet, so even a known host keeps its own URL.
        c.newCall(Request.Builder().url("https://cn.iot.mivaro.tech/user/info?a=1").build()).execute()
        PreferenceUtil.put(app, TaskUrlProvider.KEY_TASK_URL, "http://127.0.0.1:9/task/run?a=0")
        c.newCall(Request.Builder().url("https://cn.iot.mivaro.tech/user/info?a=1&a=2&b=3").build()).execute()
        c.newCall(Request.Builder().url("https://other.example/user/info?a=1").build()).execute()

        assertEquals("https://cn.iot.mivaro.tech/user/info?a=1", sent[0].url.toString())
        // Scheme, host, port and path come from the task URL. Its query "a=0" is replaced by the
        // request's query, with repeated keys kept in order.
        assertEquals("http://127.0.0.1:9/task/run?a=1&a=2&b=3", sent[1].url.toString())
        // Hosts outside the known set are never rewritten.
        assertEquals("https://other.example/user/info?a=1", sent[2].url.toString())
    }

    @Test
    fun unknownHost_reachesTheRetryLimit() {
        // The retry counter is static, so reset it in case another test left it raised.
        RetrofitClient.retryCount = 0
        assertFalse(RetrofitClient.hasReachedRetryLimit())
        // The throwing interceptor sits after NetworkErrorInterceptor, so the exception passes
        // back through it. The recording interceptor is never reached.
        val c = client(NetworkErrorInterceptor, Interceptor { throw UnknownHostException("no.such.host") })
        // Whether the exception escapes or not, only the retry-limit flag is checked.
        try {
            c.newCall(Request.Builder().url("http://no.such.host/").build()).execute()
        } catch (expected: UnknownHostException) {
        }
        assertTrue(RetrofitClient.hasReachedRetryLimit())
    }
}
