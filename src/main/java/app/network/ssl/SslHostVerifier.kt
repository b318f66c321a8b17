package app.network.ssl

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/** Checks the server certificate's names with the platform's verifier. */
object SslHostVerifier : HostnameVerifier {
    /**
     * Delegates every check. Null arguments are passed on unchanged.
     */
    override fun verify(hostname: String?, session: SSLSession?): Boolean =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
