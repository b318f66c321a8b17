package com.mivaro.smartlife.account.account.password

import accountserver.AccountServer
import activity.SessionStore
import android.app.Activity
import android.mivaro.module.LocalApplication
import android.mivaro.module.task.ServerConfig
import android.mivaro.module.util.PreferenceUtil
import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.network.client.UserRepository
import com.mivaro.smartlife.account.R
import com.mivaro.smartlife.account.account.password.modify.ModifyPasswordActivity
import com.mivaro.smartlife.account.account.password.setting.SetPasswordActivity
import com.mivaro.smartlife.account.view.InputTextField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PasswordScreensTest {
    private val app = ApplicationProvider.getApplicationContext<LocalApplication>()

    @Before
    fun pointAtServer() {
        // UserRepository keeps its own base URL, so it is set along with the preference. Clearing
        // toasts keeps an earlier test's toast from being read as this test's answer.
        PreferenceUtil.put(app, ServerConfig.KEY_BASE_URL, server.baseUrl)
        UserRepository.setBaseUrl(server.baseUrl)
        ShadowToast.reset()
    }

    /** Signs in through the app's OAuth call (or, without a password, by code) and keeps the token. */
    private fun signIn(user: String, password: String?, register: Boolean = true) {
        // register = false reuses an existing account, keeping whatever password it has now.
        if (register) server.addAccount(user, password)
        // Without a password, the server issues a token directly and the OAuth call is skipped.
        val token = if (password == null) server.issueToken(user) else
            UserRepository.requestOAuthToken("t1", mapOf("username" to user, "password" to password)).execute().body()!!.access_token
        // The screens' requests carry this stored token. Without it they send no Authorization
        // header.
        PreferenceUtil.put(app, SessionStore.KEY_TOKEN, token!!)
    }

    private fun Activity.type(id: Int, text: String) =
        requireViewById<InputTextField>(id).binding.etContent.setText(text)

    /** Presses the button and waits for the screen's toast. */
    private fun Activity.press(id: Int): String? {
        // This reset keeps an earlier press's toast from being taken as this press's answer.
        ShadowToast.reset()
        requireViewById<Button>(id).performClick()
        // The answer comes back asynchronously, so the looper is idled repeatedly until a toast
        // appears. After 10 s the result is null.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun modifyScreen() = Robolectric.buildActivity(ModifyPasswordActivity::class.java).setup().get()

    private fun Activity.fillModify(current: String, new: String, confirm: String) {
        type(R.id.field_password, current)
        type(R.id.field_new_password, new)
        type(R.id.field_confirm_password, confirm)
    }

    @Test
    fun setPassword_onTheServer_closesTheScreen() {
        signIn("set@x", null)
        val screen = Robolectric.buildActivity(SetPasswordActivity::class.java).setup().get()
        screen.type(R.id.field_password, "secret123")
        // The commit button stays disabled until the confirmation field is filled too.
        assertFalse(screen.requireViewById<Button>(R.id.btn_commit).isEnabled)
        screen.type(R.id.field_confirm_password, "secret123")
        assertTrue(screen.requireViewById<Button>(R.id.btn_commit).isEnabled)

        assertEquals(app.getString(R.string.setting_success), screen.press(R.id.btn_commit))
        // One more idle lets the finish that follows the toast run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertEquals("secret123", server.passwordOf("set@x"))
    }

    @Test
    fun modifyPassword_onTheServer_clearsTheSessionAndCloses() {
        signIn("mod@x", "oldPass123")
        val screen = modifyScreen()
        screen.fillModify("oldPass123", "newPass456", "newPass456")
        assertTrue(screen.requireViewById<Button>(R.id.btn_confirm).isEnabled)

        assertEquals(app.getString(R.string.reset_success), screen.press(R.id.btn_confirm))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // A successful modify also clears the stored token, so the user has to sign in again.
        assertNull(SessionStore.getInstance().getToken())
        assertEquals("newPass456", server.passwordOf("mod@x"))
    }

    @Test
    fun localChecks_stopBeforeTheServer() {
        signIn("local@x", "oldPass123")
        val modify = modifyScreen()
        // The local checks answer with their own toasts: a mismatched confirmation, a new password
        // failing the format rule, or a new password equal to the current one.
        modify.fillModify("oldPass123", "newPass456", "newPass457")
        assertEquals(app.getString(R.string.pwd_different), modify.press(R.id.btn_confirm))
        modify.fillModify("oldPass123", "short1", "short1")
        assertEquals(app.getString(R.string.pwd_error), modify.press(R.id.btn_confirm))
        modify.fillModify("oldPass123", "oldPass123", "oldPass123")
        assertEquals(app.getString(R.string.reset_original_password_duplicate), modify.press(R.id.btn_confirm))

        val set = Robolectric.buildActivity(SetPasswordActivity::class.java).setup().get()
        set.type(R.id.field_password, "secret123")
        set.type(R.id.field_confirm_password, "secret124")
        assertEquals(app.getString(R.string.pwd_different), set.press(R.id.btn_commit))
        set.type(R.id.field_password, "onlyletters")
        set.type(R.id.field_confirm_password, "onlyletters")
        assertEquals(app.getString(R.string.pwd_error), set.press(R.id.btn_commit))
        // The server password is unchanged, which shows that none of these presses reached it.
        assertEquals("oldPass123", server.passwordOf("local@x"))
        // A failed local check leaves both screens open.
        assertFalse(modify.isFinishing || set.isFinishing)
    }

    @Test
    fun serverErrors_mapToTheirMessages() {
        signIn("err@x", "oldPass123")
        val screen = modifyScreen()
        // 30916: the current password is wrong
        screen.fillModify("wrongPass1", "newPass456", "newPass456")
        assertEquals(app.getString(R.string.reset_original_password_error), screen.press(R.id.btn_confirm))
        // 30917: after five wrong attempts
        repeat(3) { screen.press(R.id.btn_confirm) }
        assertEquals(app.getString(R.string.reset_original_password_too_much), screen.press(R.id.btn_confirm))

        // 30921: one of the last three passwords
        signIn("hist@x", "first1234")
        val first = modifyScreen()
        first.fillModify("first1234", "second123", "second123")
        first.press(R.id.btn_confirm)
        // The account already exists and now signs in with its new password.
        signIn("hist@x", "second123", register = false)
        val second = modifyScreen()
        // Going back to first1234 reuses one of the account's last three passwords.
        second.fillModify("second123", "first1234", "first1234")
        assertEquals(app.getString(R.string.update_password_same_three_tip), second.press(R.id.btn_confirm))

        // 30401: no signed-in account (no token, so no Authorization header)
        SessionStore.getInstance().clearSession()
        assertEquals(app.getString(R.string.user_not_exist), second.press(R.id.btn_confirm))

        // no server: -1 with the network message
        PreferenceUtil.put(app, ServerConfig.KEY_BASE_URL, "http://127.0.0.1:1/")
        // The repository is re-pointed from ServerConfig so that it picks up the preference just
        // written.
        UserRepository.setBaseUrl(ServerConfig.getBaseUrl())
        try {
            assertEquals(app.getString(R.string.toast_net_error), second.press(R.id.btn_confirm))
        } finally {
            // Restoring the base URL in finally keeps the shared server reachable for the other
            // tests, even when the assertion fails.
            UserRepository.setBaseUrl(server.baseUrl)
        }
    }

    companion object {
        /**
         * One server is shared by all tests in the class. It is started on first use.
         */
        val server: AccountServer by lazy { AccountServer().start() }
    }
}
