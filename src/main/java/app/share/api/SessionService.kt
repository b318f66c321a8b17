/*
 * Declares a session contract: a suspending load, plus dismiss and release.
 */
package app.share.api

interface SessionService {

    suspend fun load()

    fun dismiss()

    fun release()
}
