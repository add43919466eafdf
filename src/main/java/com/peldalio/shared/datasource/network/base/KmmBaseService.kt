/*
 * Turns a RequestBuilder's output into a Ktor HttpRequestBuilder. The built relative URL is
 * appended to the base URL, and the RequestContent list is split by kind into query parameters,
 * headers and a body. A version header (when one is set) and a lowercase "lang" query from the
 * current locale are added on top, and when logging is enabled the finished request is printed as
 * a curl command. Subclasses supply the HttpClient that executes it.
 */
package com.peldalio.shared.datasource.network.base

import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.network.requestbuilder.RequestContent
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.localization.LocalizationManager
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.InternalAPI
import io.ktor.util.reflect.typeInfo

abstract class KmmBaseService(private val baseUrl: String, private val enableLogs: Boolean) {

    abstract fun getHttpClient(): HttpClient

    @OptIn(InternalAPI::class)
    fun buildRequest(
        requestBuilder: RequestBuilder,
        method: HttpMethod
    ): HttpRequestBuilder {
        // build() yields the relative URL and the mixed list of RequestContent items that the
        // filters below sort by subtype.
        val (url, parameters) = requestBuilder.build()

        val headers = parameters.filterIsInstance<RequestContent.Header>()
        val queries = parameters.filterIsInstance<RequestContent.Query>()
        val body = parameters.filterIsInstance<RequestContent.Body<*>>()

        val builder = HttpRequestBuilder()
        // Plain concatenation with no separator added, so the slash between base and path must
        // come from one of the two strings.
        builder.url("$baseUrl$url")

        queries.forEach {
            builder.parameter(key = it.key, value = it.value)
        }

        headers.forEach { header ->
            builder.header(
                key = header.key,
                value = header.value
            )
        }

        // The header is only sent when the stored version is neither null nor empty.
        if (!PeldaLioStore.crossPlatformVersion.isNullOrEmpty()) {
            builder.header(
                key = "x-sdk-cp-version",
                value = PeldaLioStore.crossPlatformVersion
            )
        }

        if (body.isNotEmpty()) {
            // Only the first Body item is sent; any further Body items are not attached.
            val raw = body.first()
            val content = raw.value

            // Outgoing content is sent as is; any other body carries its type for serialization
            if (content == null) {
                // A null value still produces an explicit empty body rather than leaving the body
                // unset.
                builder.body = NullBody
                builder.bodyType = typeInfo<Any>()
            } else if (content is OutgoingContent) {
                builder.body = content
                builder.bodyType = null
            } else {
                builder.body = content
                builder.bodyType = typeInfo<Any>()
            }
        }

        // Added after the caller's queries on every request; a locale whose name is "EN" gives
        // lang=en.
        builder.parameter(
            key = "lang",
            value = LocalizationManager.locale.name.lowercase(),
        )

        // Runs after all headers and parameters are set, so the log shows the request as it will
        // be sent.
        if (enableLogs) {
            printCURLDescription(
                builder = builder,
                bodyString = body.lastOrNull()?.bodyString,
                method = method.value
            )
        }

        return builder
    }

}
