package android.mivaro.module.bean

/**
 * The names match the OAuth 2.0 token response fields, and expires_in is in seconds.
 */
data class OAuthBean(val access_token: String?, val token_type: String?, val expires_in: Long)
