// Stands in for the keyboard's backend: every path of KeyboardApi (users, config, orders, AI
// answers) served on a loopback port, with its state in memory. The configs (scene_list,
// app_config, character_tags, goods) are the data file configs.json beside this file. Sign-in
// (any wx_code is a WeChat user), billing (orders stay unpaid until pay() is called) and the AI
// answers are plain stand-ins.
// A visitor login gives the device's visitor (one per device_id).
// Start: BackendStandIn(port).start() in-process (port 0 picks a free one; url tells where), or
// main with the port as its argument.
package standin.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.charset.Charset
import java.util.Base64
import java.util.SortedMap
import java.util.TreeMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Serves each request in handle. A GET for QR_PATH gets the PNG. Any other request that is not a
 * POST gets 405. A POST body is read as a form, and it needs exactly one sign field, equal to the
 * HMAC that sign computes over the path and the other fields in key order; without that, the reply
 * is 403. A signed request is routed while holding the instance lock, which pay also takes. So
 * route, answer and newUser share users, visitors, wxUsers, orders, answersUsed and the one lastId
 * counter, which numbers uids, sids, orders and answers alike. The reply goes out as JSON with
 * code, message, data and the time; an exception in route becomes a 400. The HTTP status can
 * differ from code, as LOGIN_AGAIN keeps HTTP 200.
 */
class BackendStandIn(port: Int = 0) {

    class User(val uid: String, var sid: String, val loginType: Int) {
        var vipRemainTime = 0L
        var birthday = ""
        var sex = ""
        var tags = ""
    }

    class Order(val id: String, val uid: String, val days: Int, var paid: Boolean = false)

    private class Reply(val http: Int = 200, val code: Int = 200, val message: String = "ok", val data: Any? = null)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson = Gson()
    private val configs: JsonObject
    private val qrImage = javaClass.getResourceAsStream("contact_qr.png")!!.use { it.readBytes() }
    private var lastId = 0

    val users = mutableMapOf<String, User>()
    private val wxUsers = mutableMapOf<String, String>()
    private val visitors = mutableMapOf<String, String>()
    private val orders = mutableMapOf<String, Order>()
    private val answersUsed = mutableMapOf<String, Int>()

    /** The texts the app reported through /key_board/callback: id, type, text. */
    val callbacks = mutableListOf<Map<String, String?>>()

    val url: String get() = "http://${server.address.address.hostAddress}:${server.address.port}"

    init {
        val text = javaClass.getResourceAsStream("configs.json")!!.use { String(it.readBytes(), Charsets.UTF_8) }
        configs = JsonParser.parseString(text.replace("{base}", url)).asJsonObject
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** Billing's stand-in: only this call pays an order; the user's VIP time grows by the goods' days. */
    @Synchronized
    fun pay(orderId: String) {
        val order = orders.getValue(orderId)
        if (!order.paid) users.getValue(order.uid).vipRemainTime += order.days * DAY_SECONDS
        order.paid = true
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (exchange.requestMethod == "GET" && path == QR_PATH) {
            return send(exchange, 200, qrImage, "image/png")
        }
        if (exchange.requestMethod != "POST") return send(exchange, 405, ByteArray(0), "text/plain")
        val form = parseForm(exchange.requestBody.readBytes())
        val fields: SortedMap<String, String> = TreeMap()
        form.filter { it.first != "sign" }.forEach { fields[it.first] = it.second }
        val signs = form.filter { it.first == "sign" }.map { it.second }
        val reply = if (signs != listOf(sign(path, fields))) {
            Reply(http = 403, code = 403, message = "sign error")
        } else {
            runCatching { synchronized(this) { route(path, fields) } }
                .getOrElse { Reply(http = 400, code = 400, message = it.toString()) }
        }
        val body = mapOf("code" to reply.code, "message" to reply.message, "data" to reply.data, "time" to System.currentTimeMillis())
        send(exchange, reply.http, gson.toJson(body).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")
    }

    private fun route(path: String, f: Map<String, String>): Reply = when (path) {
        "/config_api/get_config_by_name" ->
            configs.get(f["name"] ?: "")?.let { Reply(data = JsonObject().apply { add("config", it) }) }
                ?: Reply(code = 404, message = "no config named ${f["name"]}")
        // One visitor per device: the device's own, made at its first login; a request without a
        // device id is no known device and gets a new one.
        "/user_api/visitor_login" -> Reply(data = userModel(f["device_id"]?.takeIf { it.isNotEmpty() }
            ?.let { users.getValue(visitors.getOrPut(it) { newUser(1).uid }) } ?: newUser(1)))
        "/user_api/wx_login" -> f["wx_code"]?.takeIf { it.isNotEmpty() }?.let { code ->
            val user = users.getValue(wxUsers.getOrPut(code) { newUser(2).uid })
            user.sid = "s${++lastId}"
            Reply(data = userModel(user))
        } ?: Reply(code = 400, message = "wx_code missing")
        "/user_api/get_user_info" -> user(f)?.let { Reply(data = userModel(it)) } ?: LOGIN_AGAIN
        "/user_api/save_user_character" -> user(f)?.let {
            it.birthday = f["birthday"] ?: it.birthday
            it.sex = f["sex"] ?: it.sex
            it.tags = f["tags"] ?: it.tags
            Reply()
        } ?: LOGIN_AGAIN
        "/key_board/chat_llm" -> answer(f) {
            val scene = configs.getAsJsonArray("scene_list").map { it.asJsonObject }
                .firstOrNull { it.get("id").asString == f["scene_id"] }
            val image = Base64.getDecoder().decode(f["img_base64"] ?: "")
            val size = if (image.size >= 24 && image[1] == 'P'.code.toByte() && image[2] == 'N'.code.toByte()) {
                "${int(image, 16)}x${int(image, 20)}"
            } else {
                "${image.size} bytes"
            }
            listOf(
                "${scene?.get("name_ch")?.asString ?: f["scene_id"]}：收到一张 $size 的图片",
                "${scene?.get("name_en")?.asString ?: f["scene_id"]}: a $size picture",
                "${scene?.get("name_ch")?.asString ?: f["scene_id"]}：这张 $size 的图片已读"
            )
        }
        "/key_board/chat_polish" -> answer(f) {
            val text = f["text"] ?: ""
            listOf("$text。", "$text！", "$text～")
        }
        "/key_board/callback" -> {
            callbacks.add(mapOf("id" to f["id"], "type" to f["type"], "text" to f["text"]))
            Reply()
        }
        "/order_api/create_order" -> user(f)?.let { user ->
            val goods = configs.getAsJsonArray("goods").map { it.asJsonObject }
                .firstOrNull { it.get("goods_id").asString == f["goods_id"] }
            if (goods == null) {
                Reply(code = 400, message = "no goods ${f["goods_id"]}")
            } else {
                val order = Order("o${++lastId}", user.uid, goods.get("vip_time").asInt)
                orders[order.id] = order
                Reply(data = mapOf(
                    "appid" to "standin-appid", "noncestr" to "n${order.id}", "order_id" to order.id,
                    "package" to "Sign=WXPay", "partnerid" to "standin-partner", "prepayid" to "p${order.id}",
                    "sign" to "standin-sign", "timestamp" to (System.currentTimeMillis() / 1000).toString()
                ))
            }
        } ?: LOGIN_AGAIN
        // An unpaid or unknown order is an HTTP error, so that the caller's retry goes on.
        "/order_api/check_order_finish" -> orders[f["order_id"]]?.takeIf { it.paid }
            ?.let { Reply(data = mapOf("vip_remain_time" to users.getValue(it.uid).vipRemainTime)) }
            ?: Reply(http = 402, code = 402, message = "order not paid")
        "/order_api/google_verify" -> Reply(data = mapOf("expire_time" to 0, "valid" to 0))
        else -> Reply(http = 404, code = 404, message = "no such path")
    }

    /** A user without VIP time gets FREE_ANSWERS answers; after that the status is not 2000. */
    private fun answer(f: Map<String, String>, replies: () -> List<String>): Reply {
        val uid = f["uid"] ?: ""
        val used = answersUsed[uid] ?: 0
        val id = "a${++lastId}"
        if ((users[uid]?.vipRemainTime ?: 0L) <= 0L && used >= FREE_ANSWERS) {
            return Reply(data = mapOf("id" to id, "status" to 4001))
        }
        answersUsed[uid] = used + 1
        val cases = replies()
        return Reply(data = mapOf(
            "id" to id, "status" to 2000,
            "case_first" to cases.getOrElse(0) { "" },
            "case_second" to cases.getOrElse(1) { "" },
            "case_third" to cases.getOrElse(2) { "" }
        ))
    }

    private fun newUser(loginType: Int): User {
        val user = User("u${++lastId}", "s${++lastId}", loginType)
        users[user.uid] = user
        return user
    }

    private fun user(f: Map<String, String>) = users[f["uid"]]?.takeIf { it.sid == f["sid"] }

    private fun userModel(user: User) = mapOf(
        "user_info" to mapOf(
            "uid" to user.uid,
            "nickname" to (if (user.loginType == 2) "微信用户" else "游客") + user.uid,
            "avatar" to "",
            "telephone" to "",
            "login_type" to user.loginType
        ),
        "vip_remain_time" to user.vipRemainTime,
        "sid" to user.sid
    )

    /** As SignInterceptor.computeSignature: HMAC-SHA1 over "POST&/path&k=v&…" (keys sorted), Base64. */
    private fun sign(path: String, fields: SortedMap<String, String>): String {
        val base = StringBuilder("POST&")
        path.split("/").filter { it.isNotEmpty() }.forEach { base.append("/").append(it) }
        fields.forEach { base.append("&").append(it.key).append("=").append(it.value) }
        val charset = Charset.defaultCharset()
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(SIGN_KEY.toByteArray(charset), "HmacSHA1"))
        return Base64.getEncoder().encodeToString(mac.doFinal(base.toString().toByteArray(charset)))
    }

    /** name=value pairs split on & and the first =, with %XX and + decoded (UTF-8). */
    private fun parseForm(body: ByteArray): List<Pair<String, String>> =
        String(body, Charsets.ISO_8859_1).split("&").filter { it.isNotEmpty() }.map {
            val i = it.indexOf('=')
            if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
        }

    private fun decode(s: String): String {
        val out = ByteArrayOutputStream()
        var i = 0
        while (i < s.length) {
            val hex = if (s[i] == '%' && i + 2 < s.length) s.substring(i + 1, i + 3).toIntOrNull(16) else null
            when {
                hex != null -> { out.write(hex); i += 3 }
                s[i] == '+' -> { out.write(' '.code); i++ }
                else -> { out.write(s[i].code); i++ }
            }
        }
        return String(out.toByteArray(), Charsets.UTF_8)
    }

    private fun int(b: ByteArray, at: Int) =
        (0 until 4).fold(0) { acc, k -> (acc shl 8) or (b[at + k].toInt() and 0xff) }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }

    companion object {
        const val SIGN_KEY = "SIGN_SECRET_KEY_PLACEHOLDER"
        const val QR_PATH = "/static/contact_qr.png"
        const val FREE_ANSWERS = 5
        const val DAY_SECONDS = 24 * 60 * 60L

        private val LOGIN_AGAIN = Reply(code = 401, message = "需要重新登录。")

        @JvmStatic
        fun main(args: Array<String>) {
            val backend = BackendStandIn(args.firstOrNull()?.toInt() ?: 0).start()
            println("backend stand-in at ${backend.url}")
        }
    }
}
