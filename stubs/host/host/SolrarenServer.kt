// Stand-in for the Solraren SDK's servers: a small HTTP service on 127.0.0.1 (JDK
// com.sun.net.httpserver) that serves the remote config of a JSON data file the user gives
// (stubs/solraren-example/) and collects the event uploads. The setting solraren.config points the
// SDK's config download at it.
// - GET /android/config/v2/<package>.json or v3/<data source id>.json: the data file's "configs"
//   entry under that name, with "{server}" replaced by this server's URL; an ETag of the body, and
//   304 when If-None-Match names it; 404 for a name the file lacks.
// - POST /v1/analytics?...: a gzipped EventBatch (field 1 its BatchHeader, field 2 each Event),
//   decoded with the SDK's own message classes and printed one event a line. The first
//   "upload_failures" uploads of the data file are answered 503, the rest 200.
// - POST /api/capture/v2/track, add_user_properties, identify: product analytics' uploads (protobuf:
//   io.heap.core.common.proto), printed one line a tracked event, user properties or identity.
//   The setting solraren.analytics points the product analytics upload at this server.
package host

import com.google.protobuf.CodedInputStream
import com.solraren.proto.unifiedanalytics.ingest.v1.`UnifiedAnalyticsEnvelopeProtos$BatchHeader`
import com.solraren.proto.unifiedanalytics.ingest.v1.`UnifiedAnalyticsEnvelopeProtos$Event`
import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.io.PrintStream
import java.security.MessageDigest
import java.util.zip.GZIPInputStream

class SolrarenServer(data: JsonObject, private val log: PrintStream? = null) {
  private val configs = data["configs"]?.jsonObject ?: JsonObject(emptyMap())
  private var failuresLeft = data["upload_failures"]?.jsonPrimitive?.intOrNull ?: 0
  private lateinit var server: LocalServer

  /** The events of each accepted upload, one line each; their count also stands in the system property solraren.uploads. */
  val uploads = mutableListOf<List<String>>()

  val url get() = server.url

  fun start(): SolrarenServer = apply { server = LocalServer { exchange -> try { handle(exchange) } finally { exchange.close() } } }

  fun stop() = server.stop()

  private fun handle(exchange: HttpExchange) {
    val method = exchange.requestMethod
    val path = exchange.requestURI.rawPath
    when {
      method == "GET" && path.startsWith("/android/config/") -> config(exchange, path)
      method == "POST" && path == "/v1/analytics" -> upload(exchange)
      method == "POST" && path.startsWith("/api/capture/v2/") -> capture(exchange, path.substringAfterLast('/'))
      else -> answer(exchange, "$method $path", 404, ByteArray(0))
    }
  }

  private fun config(exchange: HttpExchange, path: String) {
    val name = path.substringAfterLast('/').removeSuffix(".json")
    val config = configs[name] ?: return answer(exchange, "GET $path", 404, ByteArray(0))
    val body = config.toString().replace("{server}", url).encodeToByteArray()
    val tag = "\"" + MessageDigest.getInstance("SHA-256").digest(body).take(8).joinToString("") { "%02x".format(it) } + "\""
    exchange.responseHeaders.add("ETag", tag)
    if (exchange.requestHeaders.getFirst("If-None-Match") == tag) return answer(exchange, "GET $path [If-None-Match]", 304, null)
    exchange.responseHeaders.add("Content-Type", "application/json")
    answer(exchange, "GET $path", 200, body)
  }

  private fun upload(exchange: HttpExchange) {
    val bytes = GZIPInputStream(exchange.requestBody).readBytes()
    val events = decode(bytes)
    val query = exchange.requestURI.rawQuery.orEmpty()
    val code = if (failuresLeft > 0) 503.also { failuresLeft-- } else 200
    // Kept before the answer, so that whoever waits for the answer finds the upload.
    if (code == 200) synchronized(uploads) { uploads += events; System.setProperty("solraren.uploads", uploads.size.toString()) }
    answer(exchange, "POST /v1/analytics?$query: ${events.size} events", code, ByteArray(0))
    events.forEach { log?.println("    event $it") }
  }

  /** Product analytics' uploads (protobuf): each tracked event, user properties or identity is printed and kept. */
  private fun capture(exchange: HttpExchange, kind: String) {
    val fields = fields(exchange.requestBody.readBytes())
    val lines = when (kind) {
      "track" -> fields[1].orEmpty().map { m ->
        val e = fields(m as ByteArray)
        "track ${e.text(5)} ${e.props(6)} user=${e.text(3)} session=${e.text(4)}${e.text(9).let { if (it.isEmpty()) "" else " identity=$it" }}${e.text(8).let { if (it.isEmpty()) "" else " ($it)" }}"
      }
      "add_user_properties" -> listOf("add_user_properties ${fields.props(3)} user=${fields.text(2)}")
      "identify" -> listOf("identify ${fields.text(3)} user=${fields.text(2)}")
      else -> emptyList()
    }
    val headers = exchange.requestHeaders
    synchronized(uploads) { uploads += lines }
    answer(exchange, "POST ${exchange.requestURI.rawPath} env=${headers.getFirst("X-Heap-Env-Id")}", 200, ByteArray(0))
    lines.forEach { log?.println("    $it") }
  }

  private fun Map<Int, List<Any>>.text(field: Int) = (this[field]?.firstOrNull() as? ByteArray)?.decodeToString().orEmpty()

  /** A map<string, Value> field. */
  private fun Map<Int, List<Any>>.props(field: Int) = this[field].orEmpty().joinToString(",", "{", "}") { entry ->
    val e = fields(entry as ByteArray)
    "${e.text(1)}=${(e[2]?.firstOrNull() as? ByteArray)?.let { fields(it).text(1) }.orEmpty()}"
  }

  /** A message's fields: length-delimited ones as bytes, varints as longs. */
  private fun fields(bytes: ByteArray): Map<Int, List<Any>> {
    val input = CodedInputStream.newInstance(bytes)
    val out = LinkedHashMap<Int, MutableList<Any>>()
    while (true) {
      val tag = input.readTag()
      if (tag == 0) break
      when (tag and 7) {
        0 -> out.getOrPut(tag ushr 3) { mutableListOf() } += input.readInt64()
        2 -> out.getOrPut(tag ushr 3) { mutableListOf() } += input.readByteArray()
        else -> input.skipField(tag)
      }
    }
    return out
  }

  private fun answer(exchange: HttpExchange, request: String, code: Int, body: ByteArray?) {
    log?.println("  solraren server: $request -> $code")
    exchange.sendResponseHeaders(code, if (body == null || body.isEmpty()) -1 else body.size.toLong())
    body?.takeIf { it.isNotEmpty() }?.let { b -> exchange.responseBody.use { it.write(b) } }
  }

  companion object {
    fun load(file: File?, log: PrintStream?) =
      SolrarenServer(file?.let { Json.parseToJsonElement(it.readText()).jsonObject } ?: JsonObject(emptyMap()), log)

    /** What an event of the modules' kinds carries. */
    private fun detail(event: `UnifiedAnalyticsEnvelopeProtos$Event`): String = when (event.kindCase.name) {
      "TRANSACTION" -> event.transaction.let { " value=${it.value} currency=${it.currencyCode} id=${it.productId}" }
      "DYNAMIC_VARIABLE" -> event.dynamicVariable.let { v ->
        " ${v.key}=" + if (v.value.kindCase.name == "STRING") v.value.string else v.value.integer.toString()
      }
      "USER_IDENTIFIER" -> " hashed=${event.userIdentifier.customHashedIdentifier.take(12)}…"
      "JAVASCRIPT_ERROR" -> " message=${event.javascriptError.errorMessage}"
      "CUSTOM_ERROR" -> " message=${event.customError.errorMessage}"
      "NETWORK_REQUEST_METRIC" -> " url=${event.networkRequestMetric.url}"
      else -> ""
    }

    /** The batch's events, each as its kind, its screen (for a screen view), what it carries and its library. */
    fun decode(batch: ByteArray): List<String> {
      val input = CodedInputStream.newInstance(batch)
      var library = ""
      val events = mutableListOf<`UnifiedAnalyticsEnvelopeProtos$Event`>()
      val eventParser = `UnifiedAnalyticsEnvelopeProtos$Event`.newBuilder().build().parserForType
      while (true) {
        val tag = input.readTag()
        if (tag == 0) break
        when (tag ushr 3) {
          1 -> `UnifiedAnalyticsEnvelopeProtos$BatchHeader`.parseFrom(input.readBytes().toByteArray()).baseLibrary
            .let { library = "${it.name} ${it.versionString}" }
          2 -> events += eventParser.parseFrom(input.readBytes())
          else -> input.skipField(tag)
        }
      }
      return events.map { event ->
        val screen = event.header.takeIf { it.hasScreenviewInfo() }?.screenviewInfo?.let { " screen=${it.screenName}" }.orEmpty()
        "${event.kindCase}$screen${detail(event)} ($library)"
      }
    }
  }
}
