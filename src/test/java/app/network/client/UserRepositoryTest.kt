package app.network.client

import accountserver.AccountServer
import activity.SessionStore
import android.content.Context
import android.mivaro.module.util.PreferenceUtil
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    @Test
    fun userInfoAppConfigAndGeocoderReachTheServer() = runBlocking {
        val server = AccountServer().start()
        try {
            // The base URL is set before any request, so every call reaches the local server.
            UserRepository.setBaseUrl(server.baseUrl)
            server.addAccount("info@x", null)
            val app = ApplicationProvider.getApplicationContext<Context>()
            // The calls are authenticated as this account by the token stored under KEY_TOKEN.
            PreferenceUtil.put(app, SessionStore.KEY_TOKEN, server.issueToken("info@x"))

            val info = UserRepository.getUserInfo().data
            assertEquals("info@x", info.username)
            assertFalse(info.hasPassword)
            assertEquals("t9", UserRepository.getAppConfig("t9").data!!["tenantId"])
            val place = UserRepository.geocodeAddress("key", "1 Main St")
            assertEquals(0, place.status)
            assertEquals("1 Main St", place.result!!.title)
            // Without a key the geocoder reports a non-zero status instead of throwing.
            assertEquals(310, UserRepository.geocodeAddress("", "1 Main St").status)
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running.
            server.stop()
        }
    }
}
