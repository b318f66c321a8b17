package ServiceApi

/** The account side of the app, provided through the router. */
interface AccountService {
    /** Runs callback once the account dialog is dismissed. */
    fun registerDismissCallback(callback: () -> Unit)

    fun logout()
}
