// The stand-in servers' common part: an HTTP server on this machine's loopback (a free port) that
// hands each exchange to its handler, and the decoded query of a request.
package host

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class LocalServer(handle: (HttpExchange) -> Unit) {
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { exchange -> handle(exchange) }
    start()
  }

  val url = "http://127.0.0.1:${server.address.port}"

  fun stop() = server.stop(0)
}

/** The request's query parameters, decoded. */
fun HttpExchange.queryParameters(): Map<String, String> =
  (requestURI.rawQuery ?: "").split('&').filter { '=' in it }
    .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
