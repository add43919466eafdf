/*
 * Sends GET and POST requests over HttpURLConnection and packs status, body text and headers into
 * an HttpResponse. Both go through request, which sets equal connect and read timeouts (15 seconds
 * by default), writes a body only when one is given, and turns any IOException into code -1 with
 * no body or headers.
 */
package app.network

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** The HTTP answer: its status (-1 when the request failed), body and headers. */
class HttpResponse(val code: Int, val body: String?, val headers: Map<String, List<String>>)

/** The SDK's HTTP calls, over HttpURLConnection. A failed request answers code -1. */
class HttpClient(private val timeoutMillis: Int = 15_000) {
    fun get(url: String, headers: Map<String, String>): HttpResponse = request("GET", url, headers, null, null)

    fun post(url: String, body: ByteArray, mime: String, headers: Map<String, String>): HttpResponse =
        request("POST", url, headers, body, mime)

    private fun request(method: String, url: String, headers: Map<String, String>, body: ByteArray?, mime: String?): HttpResponse =
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.connectTimeout = timeoutMillis
            connection.readTimeout = timeoutMillis
            // Content-Type is set before the caller's headers, so a Content-Type among them
            // replaces this one.
            mime?.let { connection.setRequestProperty("Content-Type", it) }
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (body != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body) }
            }
            val code = connection.responseCode
            // Statuses of 400 and above read the error stream, others the input stream; a null
            // stream gives a null body, and bytes decode as UTF-8.
            val text = (if (code >= 400) connection.errorStream else connection.inputStream)?.use { it.readBytes().decodeToString() }
            // Header names are case-insensitive: "ETag" finds "Etag".
            val names = java.util.TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER)
            // The status line comes under a null key and is skipped.
            connection.headerFields.forEach { (name, values) -> if (name != null) names[name] = values }
            HttpResponse(code, text, names)
                .also { connection.disconnect() }
        } catch (e: IOException) {
            HttpResponse(-1, null, emptyMap())
        }
}
