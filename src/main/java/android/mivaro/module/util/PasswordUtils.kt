package android.mivaro.module.util

/** The password rule: 8 to 16 characters, at least one letter and one digit, no spaces. */
object PasswordUtils {
    /**
     * \S{8,16} rejects any whitespace. For example, "abc12345" passes and "abcdefgh" fails.
     */
    private val RULE = Regex("^(?=.*[A-Za-z])(?=.*\\d)\\S{8,16}$")

    @JvmStatic
    fun isValidPassword(password: String?): Boolean = password != null && RULE.matches(password)
}
