package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.discount.DiscountResponse
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.fees.FeesResponse
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.UseBankAccountTokenRequest
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type

/**
 * Each method logs, posts through BaseService and returns the decoded response, with no retry.
 */
@Suppress("TooManyFunctions")
internal class PaymentServiceImpl(
    private val paymentService: BaseService
) : PaymentService {

    override suspend fun updateDiscount(
        intentId: String,
        discount: DiscountItem
    ): DiscountResponse {
        DefaultLogManager.info("Start updating discount for payment intent ID: $intentId")
        DefaultLogManager.debug("Sending POST request to endpoint: /api/v1/client/payments/intents/$intentId/discount/update/")
        DefaultLogManager.debug("Discount: $discount")
        // The single discount is wrapped under a "discount" key rather than sent as the bare
        // object.
        val requestBody = mapOf("discount" to discount)
        DefaultLogManager.debug("Request Body: $requestBody")
        try {
            val response = paymentService.post<DiscountResponse>(
                endpoint = "client/payments/intents/$intentId/discount/update/",
                body = requestBody
            )
            DefaultLogManager.verbose("Response after updating discount: $response")
            DefaultLogManager.info("Successfully updated discount for payment intent ID: $intentId")
            return response
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to update discount for payment intent ID: $intentId", e)
            throw e
        }
    }

    override suspend fun updateFees(intentId: String, fees: List<FeeItem>): FeesResponse {
        DefaultLogManager.info("Start updating fees for payment intent ID: $intentId")
        DefaultLogManager.debug("Sending POST request to endpoint: /api/v1/client/payments/intents/$intentId/fees/update/")
        DefaultLogManager.debug("Fees: $fees")
        // The whole list goes under a "fees" key; an empty list is sent as it is, with no check
        // here.
        val requestBody = mapOf("fees" to fees)
        DefaultLogManager.debug("Request Body: $requestBody")
        try {
            val response = paymentService.post<FeesResponse>(
                endpoint = "client/payments/intents/$intentId/fees/update/",
                body = requestBody
            )
            DefaultLogManager.verbose("Response after updating fees: $response")
            DefaultLogManager.info("Successfully updated fees for payment intent ID: $intentId")
            return response
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to update fees for payment intent ID: $intentId", e)
            throw e
        }
    }

    override suspend fun useBankAccountToken(paymentIntentId: String, bankAccountTokenId: String): PaymentIntentData {
        DefaultLogManager.info("Start using bank account token for payment intent ID: $paymentIntentId with token ID: $bankAccountTokenId")
        // The suffix and the intent ID are joined with no separator, so any slash between them
        // must already end resultSuffix; only the trailing slash is added here.
        val endPoint = Type.PAYMENT.resultSuffix + "$paymentIntentId/bankaccount_token/"
        DefaultLogManager.debug("Sending POST request to endpoint: $endPoint")
        val requestBody = UseBankAccountTokenRequest(bankAccountTokenId)
        DefaultLogManager.debug("Request Body: $requestBody")
        // Only the post sits inside the try, so the success logs below run outside it, and a
        // failure there is not reported as a failed token use.
        val response = try {
            paymentService.post<PaymentIntentData>(
                endpoint = endPoint,
                body = requestBody
            )
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use bank account token for payment intent ID: $paymentIntentId", e)
            throw e
        }
        DefaultLogManager.verbose("Response after using bank account token: $response")
        DefaultLogManager.info("Successfully used bank account token for payment intent ID: $paymentIntentId")
        return response
    }
}
