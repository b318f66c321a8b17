package signing

import okhttp3.HttpUrl.Companion.toHttpUrl

/** The part of a URL that a signature covers: its path and its query sorted by name. */
object SignParamBuilder {
    fun build(url: String): String {
        val httpUrl = url.toHttpUrl()
        // "/pay?b=2&a=1&a=3" gives "/pay?a=1,3&b=2". With no query, the result still ends in '?'.
        val query = httpUrl.queryParameterNames.sorted()
            .joinToString("&") { name -> "$name=${httpUrl.queryParameterValues(name).joinToString(",")}" }
        return "${httpUrl.encodedPath}?$query"
    }
}
