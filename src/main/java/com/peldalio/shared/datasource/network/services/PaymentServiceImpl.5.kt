package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.UpdateMethodRequest
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanSelectionBody
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails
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
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

/**
 * Each method sends one JSON POST for an intent, decodes the reply with
 * jsonWithIgnoredUnknownKeys, and logs and rethrows any failure.
 */
@Instrumented
internal class PaymentServiceImpl(
        private val paymentService: BaseService,
) : PaymentService {

    @Suppress("TooGenericExceptionCaught")
    override suspend fun resetPaymentSelectedMethod(paymentIntentId: String): PaymentIntentData {
        DefaultLogManager.info("Start resetting payment method for payment intent ID: $paymentIntentId")

        val endpoint = "/update-method/"
        DefaultLogManager.debug("Sending POST request to end point: ${Type.PAYMENT.resultSuffix}$paymentIntentId$endpoint")

        // The payout reset sends this same body; only the path prefix differs.
        val updateMethodRequest =
                UpdateMethodRequest(null, null, true)
        DefaultLogManager.debug("Request Body: $updateMethodRequest")

        val paymentIntentData = try {
            val requestBuilder = RequestBuilder()
            // For ID "abc" the path is Type.PAYMENT.resultSuffix followed by "abc/update-method/";
            // the debug line above logs this same string.
            requestBuilder.endpoint("${Type.PAYMENT.resultSuffix}$paymentIntentId$endpoint")
            // The check must come before the body is added below. Placed after it, the check would
            // always find that body and throw.
            if (requestBuilder.contents.any { it is RequestContent.Body }) {
                throw IllegalStateException("You can pass only one body data inside the request")
            }
            requestBuilder.header(HttpHeaders.ContentType, "application/json")
            // Encoding runs inside the try, so a serialization failure is logged with the intent
            // ID before it propagates.
            val bodyJson = jsonWithIgnoredUnknownKeys.encodeToString(updateMethodRequest)
            requestBuilder.contents.add(RequestContent.Body(updateMethodRequest, bodyJson))

            val httpClient = paymentService.httpClient
            val httpRequest = paymentService.buildRequest(requestBuilder, HttpMethod.Post)
            // Setting the method on the built request means the statement sends a POST whatever
            // buildRequest left there.
            httpRequest.method = HttpMethod.Post
            val response = HttpStatement(httpRequest, httpClient).execute()

            // The reply is read as a generic JsonElement, then printed and decoded again, so
            // jsonWithIgnoredUnknownKeys rather than the client's own setup decides how fields
            // map.
            val jsonElement = response.body<JsonElement>()
            // Unit responses carry no body to decode
            if (PaymentIntentData::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PaymentIntentData
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString<PaymentIntentData>(jsonElement.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to reset payment method for payment intent ID: $paymentIntentId", e)
            throw e
        }

        // Reached only when the request and decoding succeeded. The full response goes to verbose,
        // the summary to info.
        DefaultLogManager.verbose("Response after resetting payment method: $paymentIntentData")
        DefaultLogManager.info("Successfully reset payment method for payment intent ID: $paymentIntentId")

        return paymentIntentData
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun resetPayoutSelectedMethod(payoutIntentId: String): PayoutDetails {
        DefaultLogManager.info("Start resetting payout method for payout intent ID: $payoutIntentId")

        val endpoint = "/update-method/"

        DefaultLogManager.debug("Sending POST request to end point: ${Type.PAYOUT.resultSuffix}$payoutIntentId$endpoint")

        val updateMethodRequest =
                UpdateMethodRequest(null, null, true)
        DefaultLogManager.debug("Request Body: $updateMethodRequest")

        val payoutDetails = try {
            val requestBuilder = RequestBuilder()
            // Uses the PAYOUT prefix, so the same ID format reaches a different resource than the
            // payment reset.
            requestBuilder.endpoint("${Type.PAYOUT.resultSuffix}$payoutIntentId$endpoint")
            if (requestBuilder.contents.any { it is RequestContent.Body }) {
                throw IllegalStateException("You can pass only one body data inside the request")
            }
            requestBuilder.header(HttpHeaders.ContentType, "application/json")
            val bodyJson = jsonWithIgnoredUnknownKeys.encodeToString(updateMethodRequest)
            requestBuilder.contents.add(RequestContent.Body(updateMethodRequest, bodyJson))

            val httpClient = paymentService.httpClient
            val httpRequest = paymentService.buildRequest(requestBuilder, HttpMethod.Post)
            httpRequest.method = HttpMethod.Post
            val response = HttpStatement(httpRequest, httpClient).execute()

            val jsonElement = response.body<JsonElement>()
            // Unit responses carry no body to decode
            if (PayoutDetails::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PayoutDetails
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString<PayoutDetails>(jsonElement.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to reset payout method for payout intent ID: $payoutIntentId", e)
            throw e
        }

        DefaultLogManager.verbose("Response after resetting payout method: $payoutDetails")
        DefaultLogManager.info("Successfully reset payout method for payout intent ID: $payoutIntentId")

        return payoutDetails
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun selectInstallmentPlan(
        intentId: String,
        installmentPlanData: InstallmentPlanData,
    ): PaymentIntentData {
        DefaultLogManager.info(
            "Start submitting payment plan for intent ID: $intentId with plan Data: $installmentPlanData",
        )

        // Only the plan's id and issuerCode are sent; other plan fields stay on the client.
        val updateMethodRequest =
            InstallmentPlanSelectionBody(
                installmentPlanData.id,
                installmentPlanData.issuerCode,
            )

        DefaultLogManager.debug("Request Body: $updateMethodRequest")

        val paymentIntentData = try {
            val requestBuilder = RequestBuilder()
            // For ID "abc" the path is Type.PAYMENT.resultSuffix followed by
            // "abc/installment_plans/".
            requestBuilder.endpoint("${Type.PAYMENT.resultSuffix}$intentId/installment_plans/")
            if (requestBuilder.contents.any { it is RequestContent.Body }) {
                throw IllegalStateException("You can pass only one body data inside the request")
            }
            requestBuilder.header(HttpHeaders.ContentType, "application/json")
            val bodyJson = jsonWithIgnoredUnknownKeys.encodeToString(updateMethodRequest)
            requestBuilder.contents.add(RequestContent.Body(updateMethodRequest, bodyJson))

            val httpClient = paymentService.httpClient
            val httpRequest = paymentService.buildRequest(requestBuilder, HttpMethod.Post)
            httpRequest.method = HttpMethod.Post
            val response = HttpStatement(httpRequest, httpClient).execute()

            val jsonElement = response.body<JsonElement>()
            // Unit responses carry no body to decode
            if (PaymentIntentData::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PaymentIntentData
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString<PaymentIntentData>(jsonElement.toString())
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to submit payment plan for intent ID: $intentId", e)
            throw e
        }

        DefaultLogManager.verbose("Response after submitting payment plan: $paymentIntentData")
        DefaultLogManager.info("Successfully submitted payment plan for intent ID: $intentId")

        return paymentIntentData
    }

}
