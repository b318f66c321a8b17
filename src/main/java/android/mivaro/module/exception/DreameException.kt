package android.mivaro.module.exception

/** A failed request: the server's (or HTTP) error code and the message to show. */
class DreameException(val code: Int, message: String?) : Exception(message)
