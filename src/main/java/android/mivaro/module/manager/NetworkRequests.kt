package android.mivaro.module.manager

/** The callbacks of a request sent through ServiceRequest. */
class NetworkRequests {

    abstract class ResponseCallback {
        /** The request was not sent, or the service answered with its failure code. */
        open fun onFailure(msg: String?) = onError(-1, msg)

        abstract fun onError(errorCode: Int, msg: String?)

        /** A 2xx body goes to onSuccess(String) as UTF-8 text; any other status to onError. */
        open fun onSuccess(response: ByteArray?, statusCode: Int, contentType: String?, headers: HashMap<*, *>?) {
            val text = response?.toString(Charsets.UTF_8)
            // Only 200 to 299 count as success. Any other status, 3xx included, goes to onError
            // with its code.
            if (statusCode in 200..299) onSuccess(text) else onError(statusCode, text)
        }

        abstract fun onSuccess(response: String?)
    }
}
