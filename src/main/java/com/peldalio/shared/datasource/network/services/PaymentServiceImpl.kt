package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.StatusResponse
import com.peldalio.shared.datasource.network.model.card.CardDetails
import com.peldalio.shared.datasource.network.model.card.DeleteSavedCardRequest
import com.peldalio.shared.datasource.network.model.vault.AccessTokenResponse
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.network.requestbuilder.RequestContent
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import com.newrelic.agent.android.instrumentation.Instrumented

import io.ktor.client.call.body
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod

import kotlinx.serialization.json.JsonElement

/**
 * Every call builds a fresh RequestBuilder, sends it through the shared client of paymentService,
 * and rethrows any failure after logging it.
 */
@Instrumented
class PaymentServiceImpl(
    private val paymentService: BaseService
) : PaymentService {

    /**
     * Posts the whole VaultData as the JSON body and decodes the reply into CardDetails.
     */
    override suspend fun createCardToken(
        cardIntentId: String,
        cardData: VaultData
    ): CardDetails {
        DefaultLogManager.info("Start creating card token for card intent ID: $cardIntentId")

        val firstSixDigits = cardData.firstSixDigits
        val lastFourDigits = cardData.lastFourDigits
        val cardScheme = cardData.cardScheme
        val cardHolderName = cardData.cardHolderName
        val expiryYear = cardData.expiryYear
        val expiryMonth = cardData.expiryMonth
        val isLive = cardData.isLive
        val accessToken = cardData.accessToken
        val cardToken = cardData.cardToken
        val cvv = cardData.cvv
        val saveCard = cardData.saveCard
        val fingerprint = cardData.fingerprint

        // Secrets are masked so they never reach the logs
        DefaultLogManager.debug(
            "Card Data: firstSixDigits=$firstSixDigits, lastFourDigits=$lastFourDigits, " +
                "cardScheme=$cardScheme, cardHolderName=$cardHolderName, " +
                "expiryYear=$expiryYear, expiryMonth=$expiryMonth, isLive=$isLive, " +
                "accessToken=${accessToken?.let { "***" }}, cardToken=$cardToken, " +
                "cvv=${cvv?.let { "***" }}, saveCard=$saveCard, " +
                "fingerprint=$fingerprint"
        )

        // For an intent ID "abc", this is the CARDS suffix followed by "abc/". The trailing slash
        // is kept.
        val endPoint = Type.CARDS.resultSuffix + "$cardIntentId/"
        DefaultLogManager.debug("Sending POST request to endpoint: $endPoint")

        return try {
            val builder = RequestBuilder()
            builder.endpoint(endPoint)
            // A request may carry only one body
            check(builder.contents.none { it is RequestContent.Body }) {
                "You can pass only one body data inside the request"
            }
            builder.header(HttpHeaders.ContentType, "application/json")
            // The body carries every VaultData field, including the ones masked in the log above.
            val body = jsonWithIgnoredUnknownKeys.encodeToString(VaultData.serializer(), cardData)
            builder.contents.add(RequestContent.Body(cardData, body))
            val httpClient = paymentService.httpClient
            val request = paymentService.buildRequest(builder, HttpMethod.Post)
            // The method is set again on the built request so the call always goes out as POST,
            // whatever buildRequest leaves there.
            request.method = HttpMethod.Post
            val response = HttpStatement(request, httpClient).execute()
            // The reply is first read as a raw JsonElement and then decoded with
            // jsonWithIgnoredUnknownKeys, so extra response fields do not fail decoding.
            val json = response.body<JsonElement>()
            val cardDetails = jsonWithIgnoredUnknownKeys.decodeFromString(CardDetails.serializer(), json.toString())
            DefaultLogManager.verbose("Response after creating card token: $cardDetails")
            DefaultLogManager.info("Successfully created card token")
            cardDetails
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to create card token for card intent ID: $cardIntentId", e)
            throw e
        }
    }

    /**
     * Sends DELETE with a JSON body carrying the secret, and decodes the reply into
     * StatusResponse.
     */
    override suspend fun deleteSavedCard(cardTokenId: String, secret: String): StatusResponse {
        DefaultLogManager.info("Start deleting saved card with card token ID: $cardTokenId")

        val endPoint = "client/card_tokens/$cardTokenId/"
        DefaultLogManager.debug("Sending DELETE request to end point: $endPoint")
        DefaultLogManager.debug("Card Token ID: $cardTokenId")

        val deleteSavedCardRequest = DeleteSavedCardRequest(secret)
        DefaultLogManager.debug("Request Body: $deleteSavedCardRequest")

        // The try is an expression, so the success logs below only run when the request and
        // decoding both succeeded.
        val statusResponse = try {
            val builder = RequestBuilder()
            builder.endpoint(endPoint)
            // A request may carry only one body
            check(builder.contents.none { it is RequestContent.Body }) {
                "You can pass only one body data inside the request"
            }
            builder.header(HttpHeaders.ContentType, "application/json")
            val body = jsonWithIgnoredUnknownKeys.encodeToString(
                DeleteSavedCardRequest.serializer(),
                deleteSavedCardRequest
            )
            builder.contents.add(RequestContent.Body(deleteSavedCardRequest, body))
            val httpClient = paymentService.httpClient
            val request = paymentService.buildRequest(builder, HttpMethod.Delete)
            // The method is forced to DELETE on the built request, the same as in createCardToken.
            request.method = HttpMethod.Delete
            val response = HttpStatement(request, httpClient).execute()
            val json = response.body<JsonElement>()
            jsonWithIgnoredUnknownKeys.decodeFromString(StatusResponse.serializer(), json.toString())
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to delete saved card with card token ID: $cardTokenId", e)
            throw e
        }
        DefaultLogManager.verbose("Response after deleting saved card: $statusResponse")
        DefaultLogManager.info("Successfully deleted saved card with card token ID: $cardTokenId")
        return statusResponse
    }

    /**
     * The request has no body, so no Content-Type is set. The key travels only in the X-PUBLIC-KEY
     * header.
     */
    override suspend fun generateAccessToken(publicKey: String): AccessTokenResponse {
        DefaultLogManager.info("Start generating access token with public key: $publicKey")

        val endPoint = "client/vault/generate-access-key/"
        DefaultLogManager.debug("Sending POST request to endpoint: $endPoint")
        DefaultLogManager.debug("Public Key: $publicKey")

        val accessTokenResponse = try {
            val builder = RequestBuilder()
            builder.endpoint(endPoint)
            builder.header("X-PUBLIC-KEY", publicKey)
            val httpClient = paymentService.httpClient
            val request = paymentService.buildRequest(builder, HttpMethod.Post)
            request.method = HttpMethod.Post
            val response = HttpStatement(request, httpClient).execute()
            val json = response.body<JsonElement>()
            // Unknown fields in the reply are ignored, so only AccessTokenResponse's own fields
            // must be present.
            jsonWithIgnoredUnknownKeys.decodeFromString(AccessTokenResponse.serializer(), json.toString())
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to generate access token with public key: $publicKey", e)
            throw e
        }
        DefaultLogManager.verbose("Response after generating access token: $accessTokenResponse")
        DefaultLogManager.info("Successfully generated access token")
        return accessTokenResponse
    }

}
