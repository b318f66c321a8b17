package android.mivaro.module.util

import com.google.gson.JsonParser
import java.security.MessageDigest

/** Signs a JSON body: adds "sign", the SHA-256 of the URL part and the body without it. */
object SignUtil {
    fun sign(body: String, params: String): String {
        val json = JsonParser.parseString(body).asJsonObject
        // Hashes params, a newline, then the compact body before sign is added. The digest is
        // lowercase hex.
        val digest = MessageDigest.getInstance("SHA-256").digest("$params\n$json".toByteArray())
        json.addProperty("sign", digest.joinToString("") { "%02x".format(it) })
        return json.toString()
    }
}
