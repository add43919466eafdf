/*
 * Builds the HTTP client on the CIO engine. Each request gets an SDK version header and a lang
 * query parameter from the defaults. JSON is read with a decoder that ignores unknown keys.
 * Responses with status 300 or above throw, and the thrown exception is passed to
 * handleNetworkException, which rethrows it as an app error.
 */
package com.peldalio.shared.datasource.network

import com.peldalio.shared.util.extensions.getJsonWithIgnoredUnknownKeys
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter

@Instrumented
class KtorClientFactory {
    fun build(enableLogs: Boolean, sdkVersion: String): HttpClient {
        return HttpClient(CIO) {
            // With expectSuccess on, a response outside the success range fails the call instead
            // of returning, so the exception handler below gets to map it.
            expectSuccess = true
            if (enableLogs) {
                install(Logging) {
                    level = LogLevel.ALL
                }
            }
            install(DefaultRequest) {
                handleSdkVersionHeaderHeader(this, "android@$sdkVersion")
            }
            install(ContentNegotiation) {
                register(ContentType.Application.Json, KotlinxSerializationConverter(getJsonWithIgnoredUnknownKeys()))
            }
            HttpResponseValidator {
                validateResponse { response -> handleResponseValidation(this, response) }
                handleResponseExceptionWithRequest { cause, _ ->
                    handleNetworkException(cause)
                }
            }
        }
    }
}
