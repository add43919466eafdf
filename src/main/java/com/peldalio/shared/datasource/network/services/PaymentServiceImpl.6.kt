package com.peldalio.shared.datasource.network.services

import Ml.g_2
import Pl.o0_2
import cm.a_2
import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.payment.NativeFormRequest
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.SubmitCardCVV
import com.peldalio.shared.datasource.network.model.payment.SubmitFormRequest
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import kotlin.reflect.typeOf
import wo.k_2

// Payment service operations: selecting a subscription plan, submitting a card CVV,
// and submitting a payment form. Each one builds a request, sends it, and decodes
// the response into PaymentIntentData.
internal class PaymentServiceImpl(private val paymentService: BaseService) : PaymentService {
    override suspend fun selectSubscriptionPlan(
        planGroupId: String,
        customerId: String,
        planId: String,
    ): PaymentIntentData? {
        val builder = RequestBuilder()
        DefaultLogManager.info("Start selecting subscription plans with id: $planId for embed id: $planGroupId and customer id: $customerId")
        DefaultLogManager.debug(
            "Sending get request to end point: client/subscriptions/embeds/$planGroupId/?plan=$planId&customer=$customerId",
        )
        val data =
            try {
                // The plan group id is a path segment, while the plan and customer ids go in the
                // query string.
                builder.endpoint("client/subscriptions/embeds/$planGroupId/?plan=$planId&customer=$customerId")
                val httpClient = paymentService.httpClient
                val request = paymentService.buildRequest(requestBuilder = builder, httpMethod = o0_2.b.f())
                request.p(o0_2.b.f())
                val response = g_2(request, httpClient).b()
                // Reads the response body as a JSON element
                val element = response.t().a(a_2(k_2::class, runCatching { typeOf<k_2>() }.getOrNull())) as k_2
                decodeIntent(element)
            } catch (e: Throwable) {
                DefaultLogManager.error("Failed to fetch subscription plans for embedId: $planGroupId", e)
                throw e
            }
        // This line is reached only after the response has been decoded without error.
        DefaultLogManager.info("Successfully fetched subscription plans")
        return data
    }

    override suspend fun submitCardCVV(
        intentId: String,
        cvv: String,
        installmentPlanData: InstallmentPlanData?,
    ): PaymentIntentData? {
        val builder = RequestBuilder()
        // The CVV value never reaches the log; only a placeholder is printed, here and in the
        // request-body line below.
        DefaultLogManager.info("Start sending CVV for intent ID: $intentId, CVV: ***, installmentPlanData: $installmentPlanData")
        val body =
            SubmitCardCVV(
                cvv = cvv,
                planId = installmentPlanData?.id,
                issuerCode = installmentPlanData?.issuerCode,
            )
        DefaultLogManager.debug("Sending POST request to end point: ${Type.PAYMENT.resultSuffix}$intentId/cvv/")
        DefaultLogManager.debug("Request Body: SubmitCardCVV(cvv=***, planId=${body.planId}, issuerCode=${body.issuerCode})/")

        val data =
            try {
                // For example, intent "abc" gives "<suffix>abc/cvv/".
                builder.endpoint(endpoint = "${Type.PAYMENT.resultSuffix}$intentId/cvv/")
                builder.body<SubmitCardCVV?>(body, SubmitCardCVV.serializer())
                val httpClient = paymentService.httpClient
                val request = paymentService.buildRequest(requestBuilder = builder, httpMethod = o0_2.b.f())
                request.p(o0_2.b.f())
                val response = g_2(request, httpClient).b()
                val element = response.t().a(a_2(k_2::class, runCatching { typeOf<k_2>() }.getOrNull())) as k_2
                decodeIntent(element)
            } catch (e: Throwable) {
                DefaultLogManager.error("Failed to send CVV for intent ID: $intentId", e)
                throw e
            }
        DefaultLogManager.verbose("Response after sending CVV: $data")
        DefaultLogManager.info("Successfully sent CVV for intent ID: $intentId")
        return data
    }

    override suspend fun submitForm(
        intentId: String,
        currentSelectedMethod: String,
        cardFields: Map<String, String>?,
        billingFields: Map<String, String>?,
        shippingFields: Map<String, String>?,
        vaultData: VaultData?,
        saveCard: Boolean?,
        installmentPlanData: InstallmentPlanData?,
    ): PaymentIntentData? {
        val builder = RequestBuilder()
        DefaultLogManager.info("Start submitting form for intent ID: $intentId with method: $currentSelectedMethod")
        // Card values are masked before logging, but their keys still show which card fields were
        // filled.
        DefaultLogManager.debug("Card Fields: ${maskValues(cardFields)}")
        DefaultLogManager.debug("Billing Fields: $billingFields")
        DefaultLogManager.debug("Shipping Fields: $shippingFields")
        DefaultLogManager.debug("Card Embed: $vaultData")
        // When vaultData is null, saveCard has no effect here, and the form falls back to a
        // default VaultData. When saveCard is null, vaultData is sent unchanged.
        val cardVaultData = saveCard?.let { vaultData?.copy(saveCard = it) } ?: vaultData
        val nativeForm =
            NativeFormRequest(
                cardFields = cardFields ?: emptyMap(),
                billingFields = billingFields ?: emptyMap(),
                shippingFields = shippingFields ?: emptyMap(),
                cardEmbed = cardVaultData ?: VaultData(),
            )
        // This repeats the same null defaults as the request above, so the logged form matches
        // what is sent.
        DefaultLogManager.debug(
            "Native Form: cardFields=${maskValues(cardFields)}, billingFields=${billingFields ?: emptyMap()}, " +
                "shippingFields=${shippingFields ?: emptyMap()}, cardEmbed=${cardVaultData ?: VaultData()}",
        )
        DefaultLogManager.debug("Sending POST request to end point: ${Type.PAYMENT.resultSuffix}$intentId/$currentSelectedMethod/")
        val data =
            try {
                // The selected method is the last path segment. For example, intent "abc" with
                // method "card" gives "<suffix>abc/card/".
                builder.endpoint(endpoint = "${Type.PAYMENT.resultSuffix}$intentId/$currentSelectedMethod/")
                val body =
                    SubmitFormRequest(
                        nativeForm = nativeForm,
                        planId = installmentPlanData?.id,
                        issuerCode = installmentPlanData?.issuerCode,
                    )
                builder.body<SubmitFormRequest?>(body, SubmitFormRequest.serializer())

                val httpClient = paymentService.httpClient
                val request = paymentService.buildRequest(requestBuilder = builder, httpMethod = o0_2.b.f())
                request.p(o0_2.b.f())
                val response = g_2(request, httpClient).b()
                val element = response.t().a(a_2(k_2::class, runCatching { typeOf<k_2>() }.getOrNull())) as k_2
                decodeIntent(element)
            } catch (e: Throwable) {
                DefaultLogManager.error("Failed to submit form for intent ID: $intentId", e)
                throw e
            }
        DefaultLogManager.verbose("Response after submitting form: $data")
        DefaultLogManager.info("Successfully submitted form for intent ID: $intentId")
        return data
    }

    // Replaces every value with a placeholder so that only the field names are logged.
    private fun maskValues(fields: Map<String, String>?): Map<String, String>? = fields?.mapValues { "***" }

    // Decodes the JSON element with the lenient Json instance; a Unit target skips decoding.
    private fun decodeIntent(element: k_2): PaymentIntentData? {
        if (PaymentIntentData::class.qualifiedName == Unit::class.qualifiedName) {
            return Unit as PaymentIntentData
        }
        // The element is turned back into JSON text because the decoder below takes a string. Keys
        // unknown to PaymentIntentData do not fail decoding.
        val json = element.toString()
        return jsonWithIgnoredUnknownKeys.b(
            PaymentIntentData.serializer(),
            json,
        )
    }
}
