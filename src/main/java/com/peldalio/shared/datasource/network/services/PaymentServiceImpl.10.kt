package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.UseCardTokenRequest
import com.peldalio.shared.datasource.network.model.payment.UseSelfWalletRequest
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type
import com.newrelic.agent.android.instrumentation.Instrumented

@Suppress("detekt.MaximumLineLength", "detekt.LongParameterList", "detekt.MaxLineLength")
@Instrumented
internal class PaymentServiceImpl(private val paymentService: BaseService) : PaymentService {

    /**
     * Pays the given payment intent with a saved card token and returns the intent data from the
     * response; any request failure is logged and rethrown.
     */
    override suspend fun useSavedCard(
        paymentIntentId: String,
        cardTokenId: String,
        cvv: String,
        useWalletBalance: Boolean?,
        installmentPlanData: InstallmentPlanData?,
    ): PaymentIntentData {
        DefaultLogManager.info("Start using saved card for payment intent ID: $paymentIntentId with card token ID: $cardTokenId")
        val endpoint = "${Type.PAYMENT.resultSuffix}$paymentIntentId/card_token/"
        DefaultLogManager.debug("Sending POST request to end point: $endpoint")
        // The card security code is never written to the log.
        DefaultLogManager.debug("CVV: ***")
        // With no installment plan chosen, both plan fields are sent as null, and a null
        // useWalletBalance is passed as is.
        val request = UseCardTokenRequest(
            cardTokenId,
            cvv,
            useWalletBalance,
            installmentPlanData?.id,
            installmentPlanData?.issuerCode,
        )
        DefaultLogManager.debug(
            "Request Body: $request",
        )
        // Catching Throwable also catches coroutine cancellation, so it is rethrown unchanged
        // after logging, and callers still see the same exception.
        val data = try {
            paymentService.post<UseCardTokenRequest, PaymentIntentData>(
                endpoint = endpoint,
                requestBody = request,
            )
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use saved card for payment intent ID: $paymentIntentId", e)
            throw e
        }
        // The full response goes only to verbose logging, while the info line carries just the
        // intent ID.
        DefaultLogManager.verbose("Response after using saved card: $data")
        DefaultLogManager.info("Successfully used saved card for payment intent ID: $paymentIntentId")
        return data
    }

    override suspend fun useSelfWallet(
        paymentIntentId: String,
    ): PaymentIntentData {
        DefaultLogManager.info("Start using self wallet for payment intent ID: $paymentIntentId")
        val endpoint = "${Type.PAYMENT.resultSuffix}$paymentIntentId/SELFSERVE_WALLET/"
        DefaultLogManager.debug("Sending POST request to end point: $endpoint")
        // This call always sends true, so the only input that varies is the intent ID in the path.
        val request = UseSelfWalletRequest(true)
        DefaultLogManager.debug(
            "Request Body: $request",
        )
        val data = try {
            paymentService.post<UseSelfWalletRequest, PaymentIntentData>(
                endpoint = endpoint,
                requestBody = request,
            )
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use self wallet for payment intent ID: $paymentIntentId", e)
            throw e
        }
        DefaultLogManager.verbose("Response after using self wallet: $data")
        DefaultLogManager.info("Successfully used self wallet for payment intent ID: $paymentIntentId")
        return data
    }
}
