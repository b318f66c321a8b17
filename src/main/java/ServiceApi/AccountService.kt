package ServiceApi

/**
 * The account service on the Flutter side, provided through the router: takes a message map and
 * answers it once through callback; also the account dialog's dismissal and the logout.
 */
interface AccountService {
    /**
     * The reply is untyped and may be null, so callers cast and null-check it.
     */
    fun sendMessage(message: Map<*, *>, callback: (Any?) -> Unit)

    /** Runs callback once the account dialog is dismissed. */
    fun registerDismissCallback(callback: () -> Unit)

    fun logout()
}
