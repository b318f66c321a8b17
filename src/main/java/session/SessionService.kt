package session

/** The signed-in session. */
interface SessionService {
    /**
     * Implementations decide what state is dropped; the interface defines no result or failure.
     */
    fun clearSession()
}
