/*
 * Stand-in for the account server (the backend of app.network.api.UserApi), its log upload and the map geocoder.
 * Listens on 127.0.0.1 on a free port; accounts live in memory. Answers in the HttpResult shape
 * {"code","success","msg","data"}; requests carry "Authorization: Bearer <token>" from sign-in,
 * and JSON bodies must carry the "sign" that SignInterceptor adds.
 */
package accountserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class AccountServer {
    private class Account(val uid: String, val username: String, var password: String?) {
        val previous = ArrayDeque<String>()
        var failures = 0
    }

    private val gson = Gson()
    private val accounts = ConcurrentHashMap<String, Account>()
    private val sessions = ConcurrentHashMap<String, Account>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                send(exchange, 500, mapOf("error" to e.toString()))
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** Registers an account; password null is an account that signed up without one. */
    fun addAccount(username: String, password: String?) {
        accounts[username] = Account(UUID.randomUUID().toString(), username, password)
    }

    /** Signs the account in without a password (as a verification-code sign-in does); its token. */
    fun issueToken(username: String): String =
        UUID.randomUUID().toString().also { sessions[it] = accounts.getValue(username) }

    /** The account's current password (null while it has none). */
    fun passwordOf(username: String) = accounts[username]?.password

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.path
        val post = ex.requestMethod == "POST"
        when {
            post && path.matches(Regex("/oauth/[^/]+/token")) -> signIn(ex)
            post && path == "/user/password/modify" -> withAccount(ex) { account, body -> modify(account, body) }
            post && path == "/user/password/set" -> withAccount(ex) { account, body -> set(account, body) }
            path == "/user/info" -> withAccount(ex) { account, _ ->
                ok(mapOf("uid" to account.uid, "username" to account.username, "hasPassword" to (account.password != null)))
            }
            path.matches(Regex("/app/[^/]+/config")) ->
                send(ex, 200, mapOf("code" to 0, "success" to true, "data" to mapOf("tenantId" to path.split("/")[2])))
            path == "/ws/geocoder/v1/" -> geocode(ex)
            post && path == "/app/log/upload" -> send(ex, 200, logUpload(ex))
            else -> send(ex, 404, mapOf("error" to "not found"))
        }
    }

    /** Log files uploaded by the app (LogSender), with their form fields. */
    val logUploads = mutableListOf<Map<String, String>>()

    /** A multipart form: its "file" part must match its "md5" field; kept as fields plus "file" text. */
    private fun logUpload(ex: HttpExchange): Map<String, Any?> {
        val boundary = "--" + ex.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
        val parts = String(ex.requestBody.readBytes(), Charsets.ISO_8859_1).split(boundary).drop(1).dropLast(1)
        val form = parts.associate { part ->
            val (head, content) = part.removePrefix("\r\n").removeSuffix("\r\n").split("\r\n\r\n", limit = 2)
            Regex("name=\"([^\"]*)\"").find(head)!!.groupValues[1] to content
        }
        val md5 = MessageDigest.getInstance("MD5").digest(form["file"]?.toByteArray(Charsets.ISO_8859_1) ?: return fail(400, "no file"))
        if (md5.joinToString("") { "%02x".format(it) } != form["md5"]) return fail(400, "md5 mismatch")
        synchronized(logUploads) { logUploads.add(form) }
        return ok(form["file"]!!.length)
    }

    private fun signIn(ex: HttpExchange) {
        val form = query(String(ex.requestBody.readBytes()))
        val account = accounts[form["username"]]
        if (account == null || account.password == null || account.password != form["password"]) {
            send(ex, 401, mapOf("error" to "invalid_grant"))
            return
        }
        send(ex, 200, mapOf("access_token" to issueToken(account.username), "token_type" to "bearer", "expires_in" to 7200))
    }

    private fun withAccount(ex: HttpExchange, handle: (Account, JsonObject?) -> Map<String, Any?>) {
        val account = sessions[ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: ""]
        if (account == null) {
            send(ex, 200, fail(30401, "user not exist"))
            return
        }
        var body: JsonObject? = null
        if (ex.requestMethod == "POST") {
            body = JsonParser.parseString(String(ex.requestBody.readBytes())).asJsonObject
            if (!signed(ex, body)) {
                send(ex, 400, mapOf("error" to "bad sign"))
                return
            }
        }
        send(ex, 200, handle(account, body))
    }

    /** The sign covers the path, the sorted query and the body without the sign. */
    private fun signed(ex: HttpExchange, body: JsonObject): Boolean {
        val sign = body.remove("sign")?.asString ?: return false
        val params = query(ex.requestURI.rawQuery ?: "").toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        val digest = MessageDigest.getInstance("SHA-256").digest("${ex.requestURI.rawPath}?$params\n$body".toByteArray())
        return digest.joinToString("") { "%02x".format(it) } == sign
    }

    private fun modify(account: Account, body: JsonObject?): Map<String, Any?> {
        val current = body?.get("password")?.asString
        val new = body?.get("newPassword")?.asString ?: ""
        if (account.failures >= MAX_FAILURES) return fail(30917, "too many attempts")
        if (account.password == null || current != account.password) {
            account.failures++
            return fail(if (account.failures >= MAX_FAILURES) 30917 else 30916, "wrong password")
        }
        account.failures = 0
        if (new == account.password) return fail(30918, "same as current")
        if (new in account.previous) return fail(30921, "used recently")
        return change(account, new, body?.get("confirmPassword")?.asString)
    }

    private fun set(account: Account, body: JsonObject?): Map<String, Any?> {
        val new = body?.get("newPassword")?.asString ?: ""
        if (new == account.password) return fail(30918, "same as current")
        if (account.password != null) return fail(30001, "password already set")
        return change(account, new, body?.get("confirmPassword")?.asString)
    }

    private fun change(account: Account, new: String, confirm: String?): Map<String, Any?> {
        if (new != confirm || !RULE.matches(new)) return fail(10009, "invalid password")
        account.password?.let {
            account.previous.addFirst(it)
            if (account.previous.size > 3) account.previous.removeLast()
        }
        account.password = new
        sessions.values.removeIf { it === account }
        return ok(true)
    }

    /** Answers from the address alone: the title and a position derived from it. */
    private fun geocode(ex: HttpExchange) {
        val q = query(ex.requestURI.rawQuery ?: "")
        val address = q["address"].orEmpty()
        if (q["key"].isNullOrEmpty() || address.isEmpty()) {
            send(ex, 200, mapOf("status" to 310, "message" to "missing key or address"))
            return
        }
        val h = address.hashCode()
        val location = mapOf("lat" to (h % 9000) / 100.0, "lng" to ((h / 9000) % 18000) / 100.0)
        send(ex, 200, mapOf("status" to 0, "message" to "query ok", "result" to mapOf("title" to address, "location" to location)))
    }

    private fun query(raw: String) = raw.split("&").filter { it.contains("=") }.associate {
        val (k, v) = it.split("=", limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun ok(data: Any?) = mapOf("code" to 0, "success" to true, "msg" to "ok", "data" to data)

    private fun fail(code: Int, msg: String) = mapOf("code" to code, "success" to false, "msg" to msg)

    private fun send(ex: HttpExchange, status: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        private const val MAX_FAILURES = 5
        private val RULE = Regex("^(?=.*[A-Za-z])(?=.*\\d)\\S{8,16}$")
    }
}
