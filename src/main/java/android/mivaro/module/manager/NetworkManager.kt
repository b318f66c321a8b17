package android.mivaro.module.manager

import app.network.client.RetrofitClient

/** The shared HTTP client's state: reset() drops its calls and connections before the server changes. */
class NetworkManager private constructor() {

    fun reset() {
        // Cancels queued and running calls, then drops pooled connections so that none to the old
        // server is reused.
        RetrofitClient.okHttpClient.dispatcher.cancelAll()
        RetrofitClient.okHttpClient.connectionPool.evictAll()
        RetrofitClient.retryCount = 0
    }

    companion object {
        private val instance = NetworkManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
