package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.PaymentMethodRequest
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlansResponse
import com.peldalio.shared.datasource.network.model.payment.methods.PaymentMethodResponse
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.network.requestbuilder.RequestContent
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.securevault.exceptions.VaultCollectNetworkError
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

/**
 * Every call decodes its response with jsonWithIgnoredUnknownKeys and logs each failure before
 * rethrowing it.
 */
internal class PaymentServiceImpl : PaymentService {
    private val paymentService: BaseService

    @Throws
    override suspend fun getInstallmentPlans(
        amount: Double?,
        currency: String,
        first6Digits: String?
    ): InstallmentPlansResponse {
        DefaultLogManager.info(
            "Start fetching installment plans with amount: $amount, currency: $currency, first6Digits: $first6Digits"
        )

        // The public key is required. Without it, the call fails here, before the try block, so
        // this failure is not logged as a failed fetch.
        val publicKey = PeldaLioStore.publicKey ?: throw VaultCollectNetworkError.MissingPublicKey
        DefaultLogManager.debug("Using public key: $publicKey")

        try {
            val requestBuilder = RequestBuilder().apply {
                endpoint(endpoint = "payments/installment_plans/")
                query(key = "currency", value = currency)
                // Optional filters become query parameters only when present. A Double amount is
                // sent as its Kotlin text, so 100 becomes "100.0".
                amount?.let { query(key = "amount", value = it.toString()) }
                first6Digits?.let { query(key = "first_six_digits", value = it) }
                header("X-PUBLIC-KEY", publicKey)
            }

            val serviceResponse = paymentService.httpClient.get(
                paymentService.buildRequest(requestBuilder, HttpMethod.Get)
            )
            // The body is read as a generic JsonElement and decoded again with the lenient Json,
            // so extra fields in the response do not fail the call.
            val jsonResponse = jsonWithIgnoredUnknownKeys.decodeFromString<InstallmentPlansResponse>(
                serviceResponse.body<JsonElement>().toString()
            )

            DefaultLogManager.verbose("Response after fetching installment plans: $jsonResponse")
            DefaultLogManager.info("Successfully fetched installment plans")

            return jsonResponse
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to fetch installment plans", e)
            throw e
        }
    }

    @Throws
    override suspend fun getMethods(
        publicKey: String,
        currency: String,
        amount: Double?,
        customer: String?,
        flowId: String?,
        operation: IntentOperation?,
        customFields: Map<String, CustomFieldValue?>?
    ): PaymentMethodResponse {
        DefaultLogManager.info("getMethods called with the following inputs:")
        DefaultLogManager.debug("publicKey: $publicKey")
        DefaultLogManager.debug("currency: $currency")
        // Missing optional inputs are logged as "Not provided" rather than "null".
        DefaultLogManager.debug("amount: ${amount ?: "Not provided"}")
        DefaultLogManager.debug("customer: ${customer ?: "Not provided"}")
        DefaultLogManager.debug("flowId: ${flowId ?: "Not provided"}")
        DefaultLogManager.debug("operation: ${operation ?: "Not provided"}")
        DefaultLogManager.debug("customFields: ${customFields ?: "Not provided"}")

        DefaultLogManager.debug("Sending GET request to endpoint: accounts/payment_methods/")

        val paymentMethodRequest = PaymentMethodRequest(
            currency,
            amount,
            customer,
            flowId,
            operation,
            customFields
        )

        // The try block is an expression, so the decoded response is its value and any failure is
        // rethrown.
        val jsonResponse = try {
            val requestBuilder = RequestBuilder().apply {
                endpoint(endpoint = "accounts/payment_methods/")
                header("X-PUBLIC-KEY", publicKey)
                // A request may carry a single body only
                if (contents.any { it is RequestContent.Body }) {
                    throw IllegalStateException("You can pass only one body data inside the request")
                }
                // The JSON content type is set before the body is added, so the encoded string is
                // sent as JSON.
                header(HttpHeaders.ContentType, "application/json")
                // The request object and its pre-encoded JSON string are kept together in one Body
                // entry.
                contents.add(
                    RequestContent.Body(
                        paymentMethodRequest,
                        jsonWithIgnoredUnknownKeys.encodeToString(paymentMethodRequest)
                    )
                )
            }

            val serviceResponse = paymentService.httpClient.post(
                paymentService.buildRequest(requestBuilder, HttpMethod.Post)
            )
            jsonWithIgnoredUnknownKeys.decodeFromString<PaymentMethodResponse>(
                serviceResponse.body<JsonElement>().toString()
            )
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to get methods with public key: $publicKey", e)
            throw e
        }

        DefaultLogManager.verbose("Response after getting methods: $jsonResponse")
        DefaultLogManager.info("Successfully getting methods")

        return jsonResponse
    }

    @Throws
    override suspend fun getPaymentInformation(paymentIntentId: String): PaymentIntentData {
        DefaultLogManager.info("Start fetching payment information for intent ID: $paymentIntentId")

        val type = Type.PAYMENT
        DefaultLogManager.debug("Sending GET request to end point: ${type.resultSuffix + paymentIntentId}")

        val jsonResponse = try {
            // No X-PUBLIC-KEY header is added for this request, unlike the other two calls.
            val requestBuilder = RequestBuilder().apply {
                // The path is the PAYMENT result suffix, then the intent ID, then a trailing
                // slash. For ID "abc" it ends in "abc/".
                endpoint(type.resultSuffix + paymentIntentId + "/")
            }
            val serviceResponse = paymentService.httpClient.get(
                paymentService.buildRequest(requestBuilder, HttpMethod.Get)
            )
            jsonWithIgnoredUnknownKeys.decodeFromString<PaymentIntentData>(
                serviceResponse.body<JsonElement>().toString()
            )
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to fetch payment information for intent ID: $paymentIntentId", e)
            throw e
        }

        DefaultLogManager.verbose("Payment information response: $jsonResponse")
        DefaultLogManager.info("Successfully fetched payment information for intent ID: $paymentIntentId")

        return jsonResponse
    }
}
