package com.peldalio.shared.datasource.network.requestbuilder

import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import io.ktor.http.HttpHeaders

/**
 * Collects one request's path (relative to the service's base URL), headers, queries and body;
 * each call returns the builder so calls can be chained.
 */
class RequestBuilder {
    private var endpoint: String = ""
    val contents: MutableList<RequestContent> = mutableListOf()

    fun endpoint(endpoint: String): RequestBuilder = apply { this.endpoint = endpoint }

    fun header(key: String, value: String): RequestBuilder = apply { contents.add(RequestContent.Header(key, value)) }

    fun query(key: String, value: String): RequestBuilder = apply { contents.add(RequestContent.Query(key, value)) }

    /**
     * Sends value as the JSON body; a request carries one body only.
     */
    inline fun <reified T> body(value: T): RequestBuilder = apply {
        check(contents.none { it is RequestContent.Body<*> }) { "You can pass only one body data inside the request" }
        header(HttpHeaders.ContentType, "application/json")
        contents.add(RequestContent.Body(value, jsonWithIgnoredUnknownKeys.encodeToString(value)))
    }

    /**
     * The path with each {key} of a Path entry replaced by its value, and every entry.
     */
    fun build(): Pair<String, List<RequestContent>> =
        contents.filterIsInstance<RequestContent.Path>().fold(endpoint) { path, it -> path.replace("{${it.key}}", it.value) } to contents.toList()
}
