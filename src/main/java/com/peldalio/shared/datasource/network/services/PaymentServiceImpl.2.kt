package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.card.CardDetails
import com.peldalio.shared.datasource.network.model.payment.LookupResponse
import com.peldalio.shared.datasource.network.model.payment.ReceiptBinLookupRequest
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.network.requestbuilder.RequestContent
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.securevault.exceptions.VaultCollectNetworkError
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

/**
 * Each call builds its own RequestBuilder, sends through the shared BaseService client and decodes
 * the JSON reply. Any failure is logged and rethrown unchanged.
 */
@Instrumented
internal class PaymentServiceImpl(
    private val paymentService: BaseService
) : PaymentService {

    override suspend fun getApplePayBinLookup(
        receipt: String,
        receiptBillingData: Map<String, String>?,
        methodID: String,
        flowId: String
    ): LookupResponse {
        DefaultLogManager.info("Start getting bin look up data for apple pay receipt with method ID: $methodID")
        val endpoint = "client/applepay_bin_lookup/"
        DefaultLogManager.debug("Sending POST request to end point: $endpoint")
        DefaultLogManager.debug("flow id: $flowId")
        // The public key is checked before any request is built. Without one, MissingPublicKey is
        // thrown, nothing is sent, and the catch below never logs it.
        val key = PeldaLioStore.getPublicKey()
            ?: throw VaultCollectNetworkError.MissingPublicKey
        DefaultLogManager.debug("Using public key: $key")
        val bodyData = ReceiptBinLookupRequest(
            receipt,
            receiptBillingData ?: emptyMap(),
            methodID,
            flowId
        )
        return try {
            val builder = RequestBuilder()
            builder.endpoint(endpoint)
            // A request may carry at most one Body entry. The check runs before this body is
            // added.
            if (builder.contents.any { it is RequestContent.Body }) {
                throw IllegalStateException("You can pass only one body data inside the request")
            }
            builder.header(HttpHeaders.ContentType, "application/json")
            // The body is encoded once, and the Body entry keeps both the object and its JSON
            // text.
            val bodyJson = jsonWithIgnoredUnknownKeys.encodeToString(bodyData)
            builder.contents.add(RequestContent.Body(bodyData, bodyJson))
            builder.header("X-PUBLIC-KEY", key)
            val httpClient = paymentService.httpClient
            val request = paymentService.buildRequest(builder, HttpMethod.Post)
            // The method is set again after buildRequest, so this request always goes out as POST.
            request.method = HttpMethod.Post
            // The reply is read as a generic JsonElement first, then decoded from its text with
            // jsonWithIgnoredUnknownKeys rather than the client's own converter.
            val response = HttpStatement(request, httpClient).execute().body<JsonElement>()
            if (LookupResponse::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as LookupResponse
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString<LookupResponse>(response.toString())
            }
        } catch (e: Throwable) {
            // This catches every Throwable, including coroutine cancellation. It only logs, then
            // rethrows the same exception to the caller.
            DefaultLogManager.error("Failed to get bin lookup data for apple pay with method ID: $methodID", e)
            throw e
        }.also {
            // This runs only when decoding succeeded.
            DefaultLogManager.verbose("Response after getting bin look up: $it")
        }
    }

    /**
     * The vault data is serialized as-is as the POST body, with the same public-key header as the
     * Apple Pay lookup.
     */
    override suspend fun getCardBinLookup(cardData: VaultData): LookupResponse {
        DefaultLogManager.info("Start getting bin look up data for card")
        val endpoint = "client/bin_lookup/"
        DefaultLogManager.debug("Sending POST request to end point: $endpoint")
        val key = PeldaLioStore.getPublicKey()
            ?: throw VaultCollectNetworkError.MissingPublicKey
        DefaultLogManager.debug("Using public key: $key")
        return try {
            val builder = RequestBuilder()
            builder.endpoint(endpoint)
            if (builder.contents.any { it is RequestContent.Body }) {
                throw IllegalStateException("You can pass only one body data inside the request")
            }
            builder.header(HttpHeaders.ContentType, "application/json")
            val bodyJson = jsonWithIgnoredUnknownKeys.encodeToString(cardData)
            builder.contents.add(RequestContent.Body(cardData, bodyJson))
            builder.header("X-PUBLIC-KEY", key)
            val httpClient = paymentService.httpClient
            val request = paymentService.buildRequest(builder, HttpMethod.Post)
            request.method = HttpMethod.Post
            val response = HttpStatement(request, httpClient).execute().body<JsonElement>()
            if (LookupResponse::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as LookupResponse
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString<LookupResponse>(response.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to get bin lookup data for card", e)
            throw e
        }.also {
            DefaultLogManager.verbose("Response after getting bin look up: $it")
        }
    }

    override suspend fun getCardInformation(cardIntentId: String): CardDetails {
        DefaultLogManager.info("Start fetching card information for card intent ID: $cardIntentId")

        val type = Type.CARDS
        DefaultLogManager.debug("Sending GET request to end point: ${type.resultSuffix}$cardIntentId")

        return try {
            val builder = RequestBuilder()
            // The path is resultSuffix, then the intent ID, then a trailing slash. For example,
            // "abc" gives resultSuffix + "abc/". The debug log above omits the slash.
            builder.endpoint("${type.resultSuffix}$cardIntentId/")
            val httpClient = paymentService.httpClient
            val request = paymentService.buildRequest(builder, HttpMethod.Get)
            request.method = HttpMethod.Get

            val response = HttpStatement(request, httpClient).execute().body<JsonElement>()

            jsonWithIgnoredUnknownKeys.decodeFromString<CardDetails>(response.toString())
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to fetch card information for card intent ID: $cardIntentId", e)
            throw e
        }.also {
            DefaultLogManager.verbose("Card details response: $it")
            DefaultLogManager.info("Successfully fetched card information for card intent ID: $cardIntentId")
        }
    }

}
