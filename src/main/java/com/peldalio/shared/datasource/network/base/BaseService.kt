/*
 * Sends HTTP requests through a Ktor client and turns the JSON responses into typed values. Each
 * verb method fills a RequestBuilder through the caller's lambda, passes it with the verb to the
 * inherited buildRequest, and sends the result through getHttpClient(). The body is read as a
 * JsonElement and decoded from its text into the reified T; all verbs except GET return Unit
 * without reading the body when T is Unit.
 */
package com.peldalio.shared.datasource.network.base

import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement

class BaseService(httpClient: HttpClient, baseUrl: String, enableLogs: Boolean) :
    KmmBaseService(baseUrl = baseUrl, enableLogs = enableLogs) {

    private val httpClient: HttpClient

    init {
        this.httpClient = httpClient
    }

    /**
     * Unlike the other verbs, GET always reads and decodes the body, even when T is Unit.
     */
    suspend inline fun <reified T> get(requestBuilder: RequestBuilder.() -> Unit = {}): T {
        val builder = RequestBuilder()
        // The lambda runs before buildRequest, so the request carries every setting it made.
        requestBuilder(builder)
        val response =
            getHttpClient().get(buildRequest(builder, HttpMethod.Get))
        val jsonElement = response.body<JsonElement>()
        // Decoding happens in two steps: the client reads the body as a JsonElement, then T is
        // decoded from that element's text with jsonWithIgnoredUnknownKeys, so that shared Json
        // instance decides how T is read.
        return jsonWithIgnoredUnknownKeys.decodeFromString(jsonElement.toString())
    }

    suspend inline fun <reified T> delete(requestBuilder: RequestBuilder.() -> Unit = {}): T {
        val builder = RequestBuilder()
        requestBuilder(builder)
        val response =
            getHttpClient().delete(buildRequest(builder, HttpMethod.Delete))
        // Unit callers read no body, so an empty one (204) is fine; the unchecked cast is sound
        // because T is Unit there.
        return if (T::class.qualifiedName == Unit::class.qualifiedName) {
            Unit as T
        } else {
            jsonWithIgnoredUnknownKeys.decodeFromString(response.body<JsonElement>().toString())
        }
    }

    suspend inline fun <reified T> put(requestBuilder: RequestBuilder.() -> Unit = {}): T {
        val builder = RequestBuilder()
        requestBuilder(builder)
        val response =
            getHttpClient().put(buildRequest(builder, HttpMethod.Put))
        // This follows the same rule as DELETE: matching qualified names means T is Unit, and then
        // the response body is never read.
        return if (T::class.qualifiedName == Unit::class.qualifiedName) {
            Unit as T
        } else {
            jsonWithIgnoredUnknownKeys.decodeFromString(response.body<JsonElement>().toString())
        }
    }

    suspend inline fun <reified T> patch(requestBuilder: RequestBuilder.() -> Unit = {}): T {
        val builder = RequestBuilder()
        requestBuilder(builder)
        val response =
            getHttpClient().patch(buildRequest(builder, HttpMethod.Patch))
        return if (T::class.qualifiedName == Unit::class.qualifiedName) {
            Unit as T
        } else {
            jsonWithIgnoredUnknownKeys.decodeFromString(response.body<JsonElement>().toString())
        }
    }

    suspend inline fun <reified T> post(requestBuilder: RequestBuilder.() -> Unit = {}): T {
        val builder = RequestBuilder()
        requestBuilder(builder)
        val response =
            getHttpClient().post(buildRequest(builder, HttpMethod.Post))
        return if (T::class.qualifiedName == Unit::class.qualifiedName) {
            Unit as T
        } else {
            jsonWithIgnoredUnknownKeys.decodeFromString(response.body<JsonElement>().toString())
        }
    }

    /**
     * The public inline verb methods reach the client through this method because a public inline
     * function cannot reference the private httpClient field.
     */
    override fun getHttpClient(): HttpClient {
        return this.httpClient
    }
}
