/*
 * Renders a built request as a multi-line curl command and writes it to the debug log, with one -H
 * per header value and an optional -d body.
 */
package com.peldalio.shared.datasource.network.base

import com.peldalio.shared.util.DefaultLogManager
import io.ktor.client.request.HttpRequestBuilder

internal fun printCURLDescription(
    builder: HttpRequestBuilder,
    bodyString: String? = null,
    method: String
) {
    val url = builder.url.buildString()

    val parts = mutableListOf<String>(
        "$ curl -v",
        "-X $method"
    )

    builder.headers.entries().forEach { (key, values) ->
        values.forEach { value ->
            val escaped = value.replace("\"", "\\\"")
            parts.add("-H \"$key: $escaped\"")
        }
    }

    bodyString?.let {
        // Escaped quotes are doubled first, so `\"` becomes `\\"` and then `\\\"` after the second
        // replace.
        val escapedBody = it
            .replace("\\\"", "\\\\\"")
            .replace("\"", "\\\"")
        parts.add("-d \"$escapedBody\"")
    }


    parts.add("\"$url\"")

    // Each part ends with a backslash-newline-tab, so the output can be pasted into a shell as one
    // command.
    val curlCommand = parts.joinToString(" \\\n\t")


    DefaultLogManager.debug(
        curlCommand
    )
}
