// Stand-in for the beacons server that the beacons SDK (com.telsatix) calls: a small HTTP service on
// 127.0.0.1 (JDK com.sun.net.httpserver). It keeps the app keys, the beacons and the app configs
// (by package name) of a JSON data file the user gives (stubs/telsatix-example/), and answers from
// what it is sent: the beacons and an app's config for a known X-Api-Key, a diagnostics report with
// a device id and items is kept. An unknown key is a 401, an unknown app a 404, a report without a
// device id or items a 400, each with the body {"error": message}.
package host

import android.content.Context
import android.os.Looper
import com.sun.net.httpserver.HttpExchange
import com.telsatix.sdk.SdkConfig
import com.telsatix.sdk.SdkPreferences
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.PrintStream
import java.util.Collections

class BeaconsServer(data: JsonObject, private val log: PrintStream? = null) {
  private class Reply(val code: Int, message: String) : Exception(message)

  val apiKeys = (data["api_keys"] as? JsonArray).orEmpty().map { (it as JsonPrimitive).content }.toSet()
  private val beacons = data["beacons"] as? JsonArray ?: JsonArray(emptyList())
  private val appConfigs = data["app_configs"] as? JsonObject ?: JsonObject(emptyMap())
  private lateinit var server: LocalServer

  /** The diagnostics reports received, in order. */
  val reports: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf())

  val url get() = server.url

  fun start(): BeaconsServer = apply { server = LocalServer(::handle) }

  fun stop() = server.stop()

  private fun handle(exchange: HttpExchange) {
    val method = exchange.requestMethod
    val path = exchange.requestURI.rawPath
    val query = exchange.queryParameters()
    val text = exchange.requestBody.readBytes().decodeToString()
    val (code, answer) = try {
      val key = exchange.requestHeaders.getFirst("X-Api-Key")
      if (key == null || key !in apiKeys) throw Reply(401, "Unknown API key.")
      200 to route(method, path, query, text)
    } catch (reply: Reply) {
      reply.code to JsonObject(mapOf("error" to JsonPrimitive(reply.message)))
    }
    log?.println("  beacons server: $method $path -> $code")
    val bytes = answer.toString().encodeToByteArray()
    exchange.responseHeaders.add("Content-Type", "application/json")
    exchange.sendResponseHeaders(code, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
  }

  private fun route(method: String, path: String, query: Map<String, String>, body: String): JsonElement = when {
    method == "GET" && path == "/beacons" -> beacons
    method == "GET" && path == "/app-config" -> {
      if (query["os"] != "Android") throw Reply(400, "Unknown OS ${query["os"]}.")
      appConfigs[query["packageName"]] ?: throw Reply(404, "No app ${query["packageName"]}.")
    }
    method == "POST" && path == "/diagnostics" -> {
      val report = Json.parseToJsonElement(body) as JsonObject
      val items = report["items"] as? JsonArray
      if ((report["deviceId"] as? JsonPrimitive)?.contentOrNull == null || items.isNullOrEmpty()) {
        throw Reply(400, "A report needs a deviceId and items.")
      }
      reports += report
      JsonObject(mapOf("received" to JsonPrimitive(items.size)))
    }
    else -> throw Reply(404, "Unknown endpoint $method $path.")
  }

  companion object {
    /**
     * For the start: with the settings beacons.server and beacons.key (set from the server that
     * Start runs), stores the beacons SDK's config as an earlier run of the app would have left it,
     * before the startup initializer's main-thread work reads it.
     */
    fun storeConfig(context: Context) {
      val server = System.getProperty("beacons.server") ?: return
      SdkPreferences.getInstance(context).saveConfig(SdkConfig(server, System.getProperty("beacons.key", "")))
    }

    /** Prints WorkManager's and the beacons SDK's log, once the SDK's three workers ended (5 s at most). */
    fun printStartLog(out: PrintStream) {
      val logs = { ShadowLog.getLogs().filter { it.tag == "WorkManager" || it.tag == "TelsatixSdk" } }
      val deadline = System.currentTimeMillis() + 5000
      while (System.getProperty("beacons.server") != null && logs().count { it.msg.matches(Regex(".*: (SUCCESS|FAILURE)")) } < 3 &&
        System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
      }
      logs().forEach { out.println("  log ${it.tag}: ${it.msg}") }
    }

    fun load(file: File?, log: PrintStream? = null) =
      BeaconsServer(file?.let { Json.parseToJsonElement(it.readText()) as JsonObject } ?: JsonObject(emptyMap()), log)
  }
}
