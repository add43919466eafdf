/*
 * Performs the HTTP exchange. It opens a connection to the request URI and applies the headers,
 * timeouts and JSON body, gzipped when the request has Content-Encoding: gzip. It then reads the
 * status and body and wraps them as ResponseSuccess for 200 or 207, or ResponseFailure otherwise.
 * The response is attached to the request and passed on through chain.proceed, so later
 * interceptors read it from chain.request.response. Any throwable becomes chain.failureResponse().
 * The timing fields are instance state overwritten on every call.
 */
package rest.interceptor

import com.moengage.core.internal.rest.NetworkAuthenticationData
import com.moengage.core.internal.rest.ResponseFailure
import com.moengage.core.internal.rest.ResponseSuccess
import com.moengage.core.internal.rest.a_2
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.net.ssl.HttpsURLConnection
import kotlinx.serialization.json.JsonObject
import network.InterceptorRequest
import network.InterceptorResult
import utils.TimeProvider
import utils.formatForLog

/**
 * An interceptor to send the request to server and returns a Response
 */
internal class ServerCallInterceptor : Interceptor {

    /**
     * Tag used for logs
     */
    private val tag = "Core_RestClient_CallServerInterceptor"

    /**
     * The Time At which the connection with server is opened
     */
    private var connectTime = -1L

    /**
     * The Time At which the connection is disconnected
     */
    private var disconnectTime = -1L

    /**
     * The Time at which the connection input or errorStream is read completed.
     */
    private var readCompleteTime = -1L

    /**
     * To send the Request to server and get the Response
     *
     */
    override fun intercept(chain: InterceptorChain): InterceptorResult {
        chain.logDebug(tag, "intercept(): Will try server call ")

        var urlConnection: HttpURLConnection? = null

        return try {
            val interceptorRequest = chain.request.request

            val requestUrl = interceptorRequest.uri.toString()

            val url = URL(requestUrl)

            chain.logDebug(tag, "intercept(): Request url: $requestUrl")

            connectTime = TimeProvider.currentMillis()
            chain.logDebug(tag, "intercept(): Connection opened: $connectTime")
            // Both branches open the connection through the URLConnectionInstrumentation wrapper;
            // https only narrows the cast.
            urlConnection = if ("https" == interceptorRequest.uri.scheme) {
                // the url has a scheme of https, cast to HttpsUrlConnection
                URLConnectionInstrumentation.openConnection(url.openConnection()) as HttpsURLConnection
            } else {
                URLConnectionInstrumentation.openConnection(url.openConnection()) as HttpURLConnection
            }

            // addRequestProperty appends, so headers set here can be replaced by the
            // setRequestProperty calls that follow.
            addHeaders(chain, urlConnection, interceptorRequest.headers)
            // Connection: close is sent only when keep-alive is disabled in the init config and
            // the request also asks to close.
            if (!chain.sdkInstance.initConfig.networkRequestConfig.isKeepAliveEnabled &&
                interceptorRequest.shouldCloseConnection
            ) {
                chain.logDebug(tag, "setting connection close header")
                urlConnection.setRequestProperty("Connection", "close")
            }
            // When a body is written, addBody later replaces this with application/json.
            urlConnection.setRequestProperty("Content-type", interceptorRequest.contentType)
            urlConnection.requestMethod = interceptorRequest.requestType.toString()

            // The request timeout is in seconds and applies to both connect and read. For example,
            // 10 becomes 10000 ms.
            setTimeouts(urlConnection, interceptorRequest.timeout)

            // Needs an exact "gzip" match, as added by GzipInterceptor.
            val gzipEnabled = interceptorRequest.headers["Content-Encoding"] == "gzip"
            val requestBody = interceptorRequest.requestBody
            // A null or empty JSON object writes no body and leaves doOutput unset.
            if (requestBody != null && requestBody.isNotEmpty()) {
                addBody(chain, urlConnection, requestBody, gzipEnabled)
            }

            // Reading the response code inside getResponse is what sends the request and waits for
            // the server.
            val response = getResponse(chain, urlConnection)

            chain.proceed(InterceptorRequest(interceptorRequest, response))
        } catch (throwable: Throwable) {
            // In case of any exception don't throw, let the other interceptor handle the response.
            chain.log(tag, "intercept(): ", throwable)
            chain.failureResponse()
        } finally {
            // The finally block runs after proceed returns, so the connection closes only once
            // every later interceptor has finished.
            urlConnection?.disconnect()
            disconnectTime = TimeProvider.currentMillis()
            chain.logDebug(tag, "intercept(): Connection disconnected: $disconnectTime ms")
            // Because of that ordering, this connect-to-disconnect time includes the time spent in
            // later interceptors.
            chain.logDebug(
                tag,
                "intercept(): Connect to disconnect time: ${disconnectTime - connectTime} milliseconds"
            )
        }
    }

    /**
     * Must run before the response is read: doOutput has to be set before outputStream is
     * requested, and the stream is closed to finish the body.
     */
    private fun addBody(
        chain: InterceptorChain,
        urlConnection: HttpURLConnection,
        requestBody: JsonObject?,
        enableGzip: Boolean
    ) {
        urlConnection.doOutput = true
        urlConnection.setRequestProperty("Accept-Charset", "UTF-8")
        urlConnection.setRequestProperty("Content-type", "application/json")

        val outputStream = urlConnection.outputStream
        if (requestBody != null) {
            chain.logDebug(tag, "addBody(): Request Body: \n $requestBody")
            // The body is serialized as UTF-8 bytes, and gzipped only when the caller passes
            // enableGzip.
            val finalData = requestBody.toString().toByteArray(Charsets.UTF_8).let {
                if (enableGzip) {
                    chain.logDebug(tag, "addBody(): Request Body: Encoding Request Body With Gzip")
                    gzipBytes(it)
                } else {
                    it
                }
            }
            outputStream.write(finalData)
        }
        outputStream.close()
    }

    private fun setTimeouts(connection: HttpURLConnection, timeout: Int) {
        // Converts seconds to milliseconds. For example, 30 becomes 30000.
        val timeOutInMillis = timeout * 1000
        connection.connectTimeout = timeOutInMillis
        connection.readTimeout = timeOutInMillis
    }

    private fun addHeaders(
        chain: InterceptorChain,
        connection: HttpURLConnection,
        headers: Map<String, String>
    ) {
        headers.forEach {
            chain.logDebug(tag, "addHeaders() ${it.key} : ${it.value}")
            connection.addRequestProperty(it.key, it.value)
        }
    }

    /**
     * Compresses the bytes in memory.
     */
    private fun gzipBytes(bytes: ByteArray): ByteArray {
        var zipStream: GZIPOutputStream? = null
        try {
            val byteStream = ByteArrayOutputStream()
            zipStream = GZIPOutputStream(byteStream)
            zipStream.write(bytes)
            zipStream.flush()
            // Closing writes the gzip trailer, so it must happen before toByteArray or the output
            // is incomplete.
            zipStream.close()
            return byteStream.toByteArray()
        } catch (throwable: Throwable) {
            // Close the gzip stream quietly before rethrowing as an IOException
            try {
                zipStream?.close()
            } catch (ignored: Throwable) {
            }
            // Any failure is rethrown as IOException, which intercept catches and turns into a
            // failure result.
            throw IOException(throwable)
        }
    }

    /**
     * readLine drops line terminators, so a body of "a\nb" is returned as "ab". The reader uses
     * the platform default charset, and stream.use closes the stream.
     */
    private fun readStream(stream: InputStream): String {
        val reader = BufferedReader(InputStreamReader(stream))
        val builder = StringBuilder()
        stream.use {
            var line = reader.readLine()
            while (line != null) {
                builder.append(line)
                line = reader.readLine()
            }
        }
        return builder.toString()
    }

    /**
     * A null contentEncoding compares unequal to "gzip", so the stream is returned as is. The
     * comparison ignores case, so "GZIP" is also unpacked.
     */
    private fun wrapGzipStream(stream: InputStream, connection: HttpURLConnection, chain: InterceptorChain) =
        if (connection.contentEncoding.equals("gzip", true)) {
            chain.logDebug(tag, "getInputStream(): Decoding Request Body With Gzip")
            GZIPInputStream(stream)
        } else {
            stream
        }

    private fun getResponse(chain: InterceptorChain, connection: HttpURLConnection): a_2 {
        val responseCode = connection.responseCode
        val responseHeaders = connection.headerFields
        chain.logDebug(tag, "getResponse(): Connection Response headers: $responseHeaders")

        // Only 200 and 207 count as success. A 201 or 204, for example, is read from errorStream
        // and wrapped as a failure.
        val isResponseSuccessful = (responseCode == 200) || (responseCode == 207)
        val responseBody = if (isResponseSuccessful) {
            connection.inputStream.let {
                readStream(wrapGzipStream(it, connection, chain))
            }.also {
                chain.logDebug(tag, "getResponse(): Code: $responseCode body: \n ${formatForLog(it)}")
            }
        } else {
            (connection.errorStream?.let {
                readStream(wrapGzipStream(it, connection, chain))
            } ?: "").also {
                chain.log(tag, "getResponse(): Code: $responseCode body: \n ${formatForLog(it)}")
            }
        }

        readCompleteTime = TimeProvider.currentMillis()
        chain.logDebug(tag, "getResponse(): Connection Response stream read complete: ${TimeProvider.currentMillis()}")

        return if (isResponseSuccessful) {
            ResponseSuccess(responseBody, responseHeaders)
        } else {
            val interceptorRequest = chain.request.request

            // Auth data is attached only when both the token and identifier request headers are
            // present and non-blank; otherwise it is null.
            val token = interceptorRequest.headers["MOENGAGE-AUTH-TOKEN"]
            val identifier = interceptorRequest.headers["MOENGAGE-USER-IDENTIFIER"]
            val authData = if (token.isNullOrBlank() || identifier.isNullOrBlank())
                null
            else
                NetworkAuthenticationData.Jwt(
                    token,
                    identifier
                )

            ResponseFailure(
                responseCode,
                responseBody, responseHeaders, authData
            )
        }
    }
}
