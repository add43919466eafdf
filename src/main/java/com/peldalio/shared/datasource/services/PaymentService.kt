/*
 * Suspending contract for the network calls of the payment, payout, card and subscription flows.
 * Calls that act on a payment intent mostly return the updated PaymentIntentData, payout calls
 * return PayoutDetails and card-token calls return CardDetails. Default argument values declared
 * here apply to every implementation, since Kotlin overrides cannot redeclare them.
 */
package com.peldalio.shared.datasource.services

import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.network.model.StatusResponse
import com.peldalio.shared.datasource.network.model.card.CardDetails
import com.peldalio.shared.datasource.network.model.discount.DiscountResponse
import com.peldalio.shared.datasource.network.model.fees.FeesResponse
import com.peldalio.shared.datasource.network.model.payment.LookupResponse
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlansResponse
import com.peldalio.shared.datasource.network.model.payment.methods.PaymentMethodResponse
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlan
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlanGroupsResponse
import com.peldalio.shared.datasource.network.model.vault.AccessTokenResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PaymentService {

    suspend fun generateAccessToken(publicKey: String): AccessTokenResponse

    suspend fun getPaymentInformation(
        paymentIntentId: String
    ): PaymentIntentData

    /**
     * Unlike the other intent IDs here, this one is nullable, and handling a null is left to the
     * implementation.
     */
    suspend fun getPayoutInformation(
        payoutIntentId: String?
    ): PayoutDetails

    suspend fun useSelfWallet(
        paymentIntentId: String
    ): PaymentIntentData

    /**
     * installmentPlanData follows defaulted parameters yet has no default, so a caller that skips
     * any optional argument must name it, for example submitForm(id, method, installmentPlanData =
     * null).
     */
    suspend fun submitForm(
        intentId: String,
        currentSelectedMethod: String,
        cardFields: Map<String, String>? = null,
        billingFields: Map<String, String>? = null,
        shippingFields: Map<String, String>? = null,
        vaultData: VaultData? = null,
        saveCard: Boolean? = null,
        installmentPlanData: InstallmentPlanData?,
    ): PaymentIntentData

    /**
     * Only publicKey and currency are non-null, but with no defaults every argument must still be
     * passed, even if only as null.
     */
    suspend fun getMethods(
        publicKey: String,
        currency: String,
        amount: Double?,
        customer: String?,
        flowId: String?,
        operation: IntentOperation?,
        customFields: Map<String, CustomFieldValue>?
    ): PaymentMethodResponse

    suspend fun updateFees(
        intentId: String,
        fees: List<FeeItem>,
    ): FeesResponse

    /**
     * Unlike updateFees, which needs a list, the discount here may be null.
     */
    suspend fun updateDiscount(
        intentId: String,
        discount: DiscountItem?
    ): DiscountResponse

    /**
     * installmentPlanData defaults to null here; submitForm and submitCardCVV take one with no
     * default.
     */
    suspend fun usePaymentMethod(
        intentId: String,
        methodName: String,
        useWalletBalance: Boolean?,
        installmentPlanData: InstallmentPlanData? = null
    ): PaymentIntentData

    /**
     * cvv is nullable here but a required String in submitCardCVV.
     */
    suspend fun useSavedCard(
        paymentIntentId: String,
        cardTokenId: String,
        cvv: String?,
        useWalletBalance: Boolean?,
        installmentPlanData: InstallmentPlanData? = null
    ): PaymentIntentData

    suspend fun useBankAccountToken(
        paymentIntentId: String,
        bankAccountTokenId: String
    ): PaymentIntentData

    suspend fun usePayoutMethod(
        intentId: String,
        methodName: String
    ): PayoutDetails

    suspend fun deleteSavedCard(
        cardTokenId: String,
        secret: String
    ): StatusResponse

    /**
     * installmentPlanData has no default, so each call must pass it, even as null.
     */
    suspend fun submitCardCVV(
        intentId: String,
        cvv: String,
        installmentPlanData: InstallmentPlanData?,
    ): PaymentIntentData

    suspend fun getCardBinLookup(
        cardData: VaultData
    ): LookupResponse

    /**
     * Returns the same LookupResponse as getCardBinLookup, but takes a receipt string, an optional
     * billing map and a flowId instead of VaultData.
     */
    suspend fun getApplePayBinLookup(
        receipt: String,
        receiptBillingData: Map<String, String>?,
        methodID: String,
        flowId: String?

    ): LookupResponse

    /**
     * Unlike the other calls that carry installmentPlanData, this one requires a non-null plan.
     */
    suspend fun selectInstallmentPlan(
        intentId: String,
        installmentPlanData: InstallmentPlanData
    ): PaymentIntentData

    suspend fun createCardToken(
        cardIntentId: String,
        cardData: VaultData
    ): CardDetails

    /**
     * Plans are queried by amount, currency and an optional first6Digits value, not by intent ID.
     */
    suspend fun getInstallmentPlans(
        amount: Double?,
        currency: String,
        first6Digits: String?
    ): InstallmentPlansResponse

    suspend fun submitReceipt(
        paymentIntentId: String,
        receipt: String,
        receiptBillingData: Map<String, String>?,
    ): PaymentInformation

    suspend fun tokenizeReceipt(
        receipt: String,
        methodId: String,
        cardTokenIntentId: String
    ): String

    /**
     * Mirrors resetPaymentSelectedMethod: this one takes a payout ID and returns PayoutDetails,
     * the other takes a payment ID and returns PaymentIntentData.
     */
    suspend fun resetPayoutSelectedMethod(
        payoutIntentId: String
    ): PayoutDetails

    suspend fun resetPaymentSelectedMethod(
        paymentIntentId: String
    ): PaymentIntentData

    suspend fun getCardInformation(
        cardIntentId: String
    ): CardDetails

    /**
     * With no arguments this passes limit 10, offset 0 and a null currency; for example, offset =
     * 10 with the default limit asks for the second block of ten.
     */
    suspend fun getSubscriptionPlanGroups(
        limit: Int? = 10,
        offset: Int? = 0,
        currency: String? = null
    ): SubscriptionPlanGroupsResponse

    suspend fun getSubscriptionPlans(
        planGroupId: String?,
        customerId: String?,
    ): List<SubscriptionPlan>

    /**
     * All three IDs are required here, while getSubscriptionPlans accepts null for the group and
     * the customer.
     */
    suspend fun selectSubscriptionPlan(
        planGroupId: String,
        customerId: String,
        planId: String
    ): PaymentIntentData
}
