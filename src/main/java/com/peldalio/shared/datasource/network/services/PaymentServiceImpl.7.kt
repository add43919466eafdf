package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.SubmitReceiptRequest
import com.peldalio.shared.datasource.network.model.payment.TokenizeReceiptRequest
import com.peldalio.shared.datasource.network.model.payment.TokenizeReceiptResponse
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.securevault.exceptions.VaultCollectNetworkError
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import com.newrelic.agent.android.instrumentation.Instrumented

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.http.HttpMethod

import kotlinx.serialization.json.JsonElement

@Instrumented
class PaymentServiceImpl(private val paymentService: BaseService) : PaymentService {

    /**
     * Posts the receipt for one payment intent and returns the decoded payment information.
     */
    override suspend fun submitReceipt(
        paymentIntentId: String,
        receipt: String,
        receiptBillingData: Map<String, String>?,
    ): PaymentInformation {
        DefaultLogManager.info("Start submitting receipt for payment intent ID: $paymentIntentId")
        DefaultLogManager.debug("Sending POST request to end point: ${Type.PAYMENT.resultSuffix}$paymentIntentId/receipt/")
        DefaultLogManager.debug("Receipt: $receipt")
        DefaultLogManager.debug("receipt billing data: $receiptBillingData")

        val requestBody = SubmitReceiptRequest(
            receipt = receipt,
            receiptBillingData = receiptBillingData ?: emptyMap(),
        )

        DefaultLogManager.debug("Request Body: $requestBody")
        val result = try {
            val baseRequest = RequestBuilder().apply {
                endpoint("${Type.PAYMENT.resultSuffix}$paymentIntentId/receipt/")
                addBody(requestBody)
            }

            val response = paymentService.httpClient.post(paymentService.buildRequest(baseRequest, HttpMethod.Post))
            // The body is first read as a generic JsonElement and then decoded from its text into
            // the result type.
            val responseJson = response.body<JsonElement>()
            // A Unit result type needs no decoding of the response body
            if (PaymentInformation::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PaymentInformation
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString(PaymentInformation.serializer(), responseJson.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to submit receipt for payment intent ID: $paymentIntentId", e)
            throw e
        }
        DefaultLogManager.verbose("Response after submitting receipt: $result")
        DefaultLogManager.info("Successfully submitted receipt for payment intent ID: $paymentIntentId")
        return result
    }

    /**
     * Posts the receipt for tokenizing and returns only the card token id from the response.
     */
    override suspend fun tokenizeReceipt(
        receipt: String,
        methodId: String,
        cardTokenIntentId: String,
    ): String {
        DefaultLogManager.info("Start tokenizing receipt for card token intent ID: $cardTokenIntentId")
        DefaultLogManager.debug("Sending POST request to endpoint: client/tokens/receipt/")
        DefaultLogManager.debug("Method ID: $methodId")

        // The public key is checked before any request is built, so a missing key throws without
        // making a network call.
        val publicKey = PeldaLioStore.publicKey ?: throw VaultCollectNetworkError.MissingPublicKey
        DefaultLogManager.debug("Using public key: $publicKey")
        val requestBody = TokenizeReceiptRequest(
            receipt = receipt,
            methodId = methodId,
            cardTokenIntentId = cardTokenIntentId,
        )
        DefaultLogManager.debug("Request Body: $requestBody")
        val result = try {
            val baseRequest = RequestBuilder().apply {
                endpoint("client/tokens/receipt/")
                addBody(requestBody)
                // The public key read above is sent with this request in the X-PUBLIC-KEY header.
                header(key = "X-PUBLIC-KEY", value = publicKey)
            }

            val response = paymentService.httpClient.post(paymentService.buildRequest(baseRequest, HttpMethod.Post))
            val responseJson = response.body<JsonElement>()
            // A Unit result type needs no decoding of the response body
            if (TokenizeReceiptResponse::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as TokenizeReceiptResponse
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString(TokenizeReceiptResponse.serializer(), responseJson.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to tokenize receipt for card token intent ID: $cardTokenIntentId", e)
            throw e
        }

        // A response without data or an id counts as a failure. This check sits outside the try
        // block, so it is not logged by the error handler above.
        val cardTokenId = result.data?.id ?: throw MHThrowable(
            message = "No card token ID returned",
            errorType = ErrorType.NETWORK,
        )

        DefaultLogManager.verbose("Response after tokenizing receipt: $result")
        DefaultLogManager.info("Successfully tokenized receipt, card token ID: $cardTokenId")
        return cardTokenId
    }
}
