/*
 * Holds the callbacks wired into the HTTP client: a status check, an exception handler and the
 * default-request setup. The status check throws a Ktor response exception for codes 300 and
 * above. The handler then reads that response's body, pulls field errors and an optional message
 * from the JSON, and throws what ErrorMapper.mapServerError returns. A failure with no response
 * goes to ErrorMapper.mapThrowable instead, so the handler always ends by throwing.
 */
@file:JvmName("KtorClientFactoryKt")

package com.peldalio.shared.datasource.network

import com.peldalio.shared.errorhandling.ErrorInfo
import com.peldalio.shared.errorhandling.ErrorMapper
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.extensions.getJsonWithIgnoredUnknownKeys
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Sorts the status code into ranges, and each range from 300 up throws the matching Ktor exception
 * carrying the body text. For example, 404 throws ClientRequestException and 503 throws
 * ServerResponseException; codes below 300 are only logged.
 */
suspend fun handleResponseValidation(validator: HttpCallValidatorConfig, response: HttpResponse) {
    val statusCode = response.status.value
    DefaultLogManager.info("Handling response validation for status code: $statusCode")
    when (statusCode) {
        in 300..399 -> {
            DefaultLogManager.error("Redirect response exception with status code: $statusCode")
            throw RedirectResponseException(response, response.bodyAsText())
        }

        in 400..499 -> {
            DefaultLogManager.error("Client request exception with status code: $statusCode")
            throw ClientRequestException(response, response.bodyAsText())
        }

        in 500..599 -> {
            DefaultLogManager.error("Server response exception with status code: $statusCode")
            throw ServerResponseException(response, response.bodyAsText())
        }

        in 600..Int.MAX_VALUE -> {
            // Codes of 600 and above fall outside the standard classes, so they throw the base
            // ResponseException.
            DefaultLogManager.error("Unexpected response exception with status code: $statusCode")
            throw ResponseException(response, response.bodyAsText())
        }

        else -> DefaultLogManager.info("Response validation completed successfully for status code: $statusCode")
    }
}

suspend fun handleNetworkException(cause: Throwable) {
    DefaultLogManager.error("Handling network exception", cause)
    // Any Ktor ResponseException, including its client, server and redirect subclasses, yields its
    // response. Other throwables, such as I/O failures, yield null.
    val response = when (cause) {
        is ResponseException -> cause.response
        is ClientRequestException -> cause.response
        is ServerResponseException -> cause.response
        is RedirectResponseException -> cause.response
        else -> null
    }
    // Without a response there is no body to parse, so only the throwable itself is mapped.
    if (response == null) {
        DefaultLogManager.error("No response available. Mapping generic throwable.")
        throw ErrorMapper.mapThrowable(cause)
    } else {
        // The raw bytes are decoded as UTF-8. A body that is not a JSON object, such as plain text
        // or an empty body, is read as an empty object, so the error maps with no field errors.
        val responseBody = response.body<ByteArray>()

        val errorString = responseBody.decodeToString()
        DefaultLogManager.debug("Response body as string: $errorString")
        val json = getJsonWithIgnoredUnknownKeys()
        val errorJson = runCatching { json.decodeFromString<JsonObject>(errorString) }.getOrElse { JsonObject(emptyMap()) }
        val errorsMap = mutableListOf<ErrorInfo>()
        var statusMessage: String? = null

        // When a top-level "status" object exists, its "errors" array holds objects whose entries
        // become field errors. For example,
        // {"status":{"message":"Bad","errors":[{"email":"taken"}]}} gives the message "Bad" and
        // the single error email→taken.
        if (errorJson.keys.contains("status")) {
            // If "status" is not an object, or "errors" is not an array, these accessors throw
            // rather than skip.
            val statusObj = errorJson["status"]?.jsonObject
            val errorList = statusObj?.get("errors")?.jsonArray

            // Extract the status message if it exists
            statusMessage = statusObj?.get("message")?.jsonPrimitive?.content

            errorList?.forEach { error ->
                DefaultLogManager.debug("Processing error: $error")
                // Items in the array that are not objects are skipped.
                if (error is JsonObject) {
                    // Each value must be a primitive, because jsonPrimitive throws on a nested
                    // object or array.
                    error.entries.forEach { (key, value) ->
                        val message = value.jsonPrimitive.content
                        DefaultLogManager.debug("Mapping network error: key=$key, message=$message")
                        errorsMap.add(
                            ErrorInfo(
                                key = key,
                                message = value.jsonPrimitive.content
                            )
                        )
                    }
                }
            }
        } else {
            // Otherwise each top-level entry is one field error. An array keeps only its first
            // item, so {"email":["taken","invalid"]} maps to email→taken. An empty array gives the
            // message "null", and an object gives its JSON text.
            errorJson.entries.forEach { (key, value) ->
                val errorMessage = when {
                    value is JsonPrimitive -> value.jsonPrimitive.content
                    value is JsonArray -> value.jsonArray.firstOrNull().let { first ->
                        if (first is JsonPrimitive) first.content else first.toString()
                    }

                    value is JsonPrimitive -> value.jsonPrimitive.content
                    else -> value.toString()
                }

                DefaultLogManager.debug("Mapping network error: key=$key, message=$errorMessage")
                errorsMap.add(
                    ErrorInfo(
                        key = key,
                        message = errorMessage
                    )
                )
            }
        }

        DefaultLogManager.debug("Mapped network errors: $errorsMap")

        // statusMessage stays null for the flat shape, so ErrorMapper receives only the field
        // errors and the original cause.
        val mhThrowable =
            ErrorMapper.mapServerError(
                errorMessage = statusMessage,
                errors = errorsMap,
                throwable = cause
            )
        DefaultLogManager.error("Mapped server error: $mhThrowable")
        throw mhThrowable
    }
}

/**
 * Sets the defaults for each request: an x-sdk-version header and a lang query parameter holding
 * the current locale's name at the time this runs.
 */
fun handleSdkVersionHeaderHeader(config: DefaultRequest.DefaultRequestBuilder, sdkVersion: String) {
    DefaultLogManager.debug("Appending SDK version header: $sdkVersion")
    config.headers.append("x-sdk-version", sdkVersion)
    config.url.parameters.append("lang", LocalizationManager.locale.name)
}
