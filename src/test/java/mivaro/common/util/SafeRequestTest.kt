package mivaro.common.util

import android.dreame.module.R
import android.dreame.module.data.network.HttpResult
import android.mivaro.module.data.Result
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class SafeRequestTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun error(result: Result<*>) = (result as Result.Error).error.let { it.code to it.message }

    @Test
    fun requestGivesTheDataOrTheCodeAndMessage() {
        // Code 0 counts as success, and the data field becomes the result.
        assertEquals(Result.Success(true), request { HttpResult(0, true, "", true) })
        // Any other code passes the server's code and message through unchanged.
        assertEquals(30400 to "no such phone", error(request { HttpResult(30400, false, "no such phone", false) }))
        // A host that cannot be resolved maps to -1 with the network error text, and an HTTP
        // failure keeps its status.
        assertEquals(-1 to context.getString(R.string.toast_net_error), error(request<Any> { throw UnknownHostException() }))
        assertEquals(500 to context.getString(R.string.toast_server_error),
            error(request<Any> { throw HttpException(Response.error<Any>(500, "".toResponseBody())) }))
    }

    @Test
    @Config(qualifiers = "hdpi")
    fun dpAndPxFollowTheScreenDensity() {
        // Density hdpi scales by 1.5, so 10 dp gives 15 px and 30 px gives 20 dp.
        assertEquals(15, dpToPx(10))
        assertEquals(20f, pxToDp(30), 0f)
        assertEquals("", getActivityString(R.string.toast_net_error))
    }
}
