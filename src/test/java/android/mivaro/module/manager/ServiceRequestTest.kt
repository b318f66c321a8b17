package android.mivaro.module.manager

import accountserver.AccountServer
import com.mivaro.smartlife.flutter.FlutterSideTest.Companion.awaitValue
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** HTTP through the account-service bridge: ServiceRequest → AccountService → the Dart side (OkHttp). */
@RunWith(RobolectricTestRunner::class)
class ServiceRequestTest {

    private class Outcome : NetworkRequests.ResponseCallback() {
        var text: String? = null
        override fun onError(errorCode: Int, msg: String?) { text = "error $errorCode: $msg" }
        override fun onSuccess(response: String?) { text = response }
    }

    /**
     * Blocks until the callback sets text. Success and error both set it, so either result ends
     * the wait. The JSON body is the same for every call.
     */
    private fun send(url: String, headers: String? = null) = Outcome().also {
        ServiceRequest.sendRequestWithHeaders(url, ServiceRequest.HttpMethod.GET, """{"lang":"en"}""", headers, it)
    }.let { awaitValue { it.text } }

    @Test
    fun requestWithHeaders_comesBackFromTheServer() {
        server.addAccount("bridge@x", "pass1234")
        val token = server.issueToken("bridge@x")
        // Headers travel as a JSON object string, carrying a token issued by the test server.
        val body = send(server.baseUrl + "user/info", """{"Authorization":"Bearer $token"}""")
        assertTrue(body, body.contains("\"username\":\"bridge@x\""))
    }

    @Test
    fun failures_reachOnError() {
        assertTrue(send(server.baseUrl + "nothing").startsWith("error 404: "))
        // Nothing listens on port 1, so the failure is reported as -1 rather than an HTTP status.
        assertTrue(send("http://127.0.0.1:1/").startsWith("error -1: "))
        // An empty URL is rejected with a fixed message.
        assertEquals("error -1: service or interfaceName is null or empty", send(""))
    }

    companion object {
        /**
         * One server is shared by the whole class and stopped after all its tests.
         */
        private val server = AccountServer().start()

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }
}
