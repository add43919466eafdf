package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.UpdateMethodRequest
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.network.requestbuilder.RequestContent
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

/**
 * Posts method choices to "<resultSuffix><intentId>/update-method/", so an intent ID "abc" gives
 * the path suffix "abc/update-method/".
 */
@Instrumented
internal class PaymentServiceImpl(private val paymentService: BaseService) : PaymentService {

    override suspend fun usePaymentMethod(
        intentId: String,
        methodName: String,
        useWalletBalance: Boolean?,
        installmentPlanData: InstallmentPlanData?
    ): PaymentIntentData {
        DefaultLogManager.info("Start using payment method '$methodName' for intent ID: $intentId")
        DefaultLogManager.debug("Sending POST request to end point: ${Type.PAYMENT.resultSuffix}$intentId/update-method/")

        // With no installment plan, both installmentPlanId and issuerCode stay null and only the
        // method and wallet flag are sent.
        val requestBody = UpdateMethodRequest(
            paymentMethod = methodName,
            useWalletBalance = useWalletBalance,
            installmentPlanId = installmentPlanData?.id,
            issuerCode = installmentPlanData?.issuerCode
        )
        DefaultLogManager.debug("Request Body: $requestBody")

        // Every failure, including cancellation, is logged and then rethrown unchanged, so callers
        // see the original exception type.
        val decodedResponse: PaymentIntentData = try {
            val builder = RequestBuilder()
            builder.endpoint("${Type.PAYMENT.resultSuffix}$intentId/update-method/")
            if (builder.contents.any { it is RequestContent.Body }) {
                throw IllegalStateException("You can pass only one body data inside the request")
            }
            builder.header(HttpHeaders.ContentType, "application/json")
            // The body keeps both the request object and its encoded JSON string, which matches
            // the Content-Type set above.
            builder.contents.add(RequestContent.Body(requestBody, jsonWithIgnoredUnknownKeys.encodeToString(requestBody)))

            val response = paymentService.httpClient
                .post(paymentService.buildRequest(builder, HttpMethod.Post))
                .body<JsonElement>()

            // A Unit result type has no body to decode
            if (PaymentIntentData::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PaymentIntentData
            } else {
                // Unknown keys in the response are ignored, so extra server fields do not break
                // decoding; missing required fields still throw here and go to the catch below.
                jsonWithIgnoredUnknownKeys.decodeFromString<PaymentIntentData>(response.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use payment method '$methodName' for intent ID: $intentId", e)
            throw e
        }

        // Logged only after a successful decode, since any failure has already been rethrown.
        DefaultLogManager.verbose("Response after using payment method '$methodName': $decodedResponse")
        DefaultLogManager.info("Successfully used payment method '$methodName' for intent ID: $intentId")

        return decodedResponse
    }

    override suspend fun usePayoutMethod(intentId: String, methodName: String): PayoutDetails {
        DefaultLogManager.info("Start using payout method '$methodName' for intent ID: $intentId")
        DefaultLogManager.debug("Sending POST request to end point: ${Type.PAYOUT.resultSuffix}$intentId/update-method/")

        // Only the payout method is set; the payment-side fields are left at their defaults.
        val requestBody = UpdateMethodRequest(
            payoutMethod = methodName
        )
        DefaultLogManager.debug("Request Body: $requestBody")

        // Same request flow as usePaymentMethod, but with the payout endpoint prefix and response
        // type.
        val decodedResponse: PayoutDetails = try {
            val builder = RequestBuilder()
            builder.endpoint("${Type.PAYOUT.resultSuffix}$intentId/update-method/")
            if (builder.contents.any { it is RequestContent.Body }) {
                throw IllegalStateException("You can pass only one body data inside the request")
            }
            builder.header(HttpHeaders.ContentType, "application/json")
            builder.contents.add(RequestContent.Body(requestBody, jsonWithIgnoredUnknownKeys.encodeToString(requestBody)))

            val response = paymentService.httpClient
                .post(paymentService.buildRequest(builder, HttpMethod.Post))
                .body<JsonElement>()

            // A Unit result type has no body to decode
            if (PayoutDetails::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PayoutDetails
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString<PayoutDetails>(response.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use payout method '$methodName' for intent ID: $intentId", e)
            throw e
        }

        DefaultLogManager.verbose("Response after using payout method '$methodName': $decodedResponse")
        DefaultLogManager.info("Successfully used payout method '$methodName' for intent ID: $intentId")

        return decodedResponse
    }
}
