package com.peldalio.shared.datasource.services

import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PaymentService {

    suspend fun generateAccessToken(publicKey: String): NetworkResponse<AccessTokenContent>

    suspend fun getPaymentInformation(
        paymentIntentId: String
    ): NetworkResponse<PaymentIntent>

    suspend fun getPayoutInformation(
        payoutIntentId: String
    ): NetworkResponse<PayoutIntent>

    suspend fun useSelfWallet(
        paymentIntentId: String
    ): NetworkResponse<PaymentIntent>

    /**
     * Only the intent id, the selected method and the installment plan are required. The nullable
     * field groups default to null. Overrides cannot redeclare defaults, so these defaults hold
     * for every implementation when called through this interface.
     */
    suspend fun submitForm(
        intentId: String,
        currentSelectedMethod: String,
        cardFields: Map<String, String>? = null,
        billingFields: Map<String, String>? = null,
        shippingFields: Map<String, String>? = null,
        vaultData: VaultData? = null,
        saveCard: Boolean? = null,
        installmentPlanData: InstallmentPlanData,
    ): NetworkResponse<IntentResponse>

    /**
     * Currency, amount, customer, flowId and customFields are all nullable, so methods can be
     * listed without them. Operation is always required.
     */
    suspend fun getMethods(
        publicKey: String,
        currency: String?,
        amount: Double?,
        customer: String?,
        flowId: String?,
        operation: IntentOperation,
        customFields: Map<String, CustomFieldValue>?
    ): NetworkResponse<IntentResponse>

    suspend fun updateFees(
        intentId: String,
        fees: List<FeeItem>,
    ): NetworkResponse<IntentResponse>

    suspend fun updateDiscount(
        intentId: String,
        discount: DiscountItem
    ): NetworkResponse<IntentResponse>

    /**
     * installmentPlanData defaults to null here, whereas submitForm and submitCardCVV require one.
     */
    suspend fun usePaymentMethod(
        intentId: String,
        methodName: String,
        useWalletBalance: Boolean?,
        installmentPlanData: InstallmentPlanData? = null
    ): NetworkResponse<IntentResponse>

    /**
     * Paying with a saved card needs the CVV alongside the card token id.
     */
    suspend fun useSavedCard(
        paymentIntentId: String,
        cardTokenId: String,
        cvv: String,
        useWalletBalance: Boolean?,
        installmentPlanData: InstallmentPlanData? = null
    ): NetworkResponse<IntentResponse>

    suspend fun useBankAccountToken(
        paymentIntentId: String,
        bankAccountTokenId: String
    ): NetworkResponse<IntentResponse>

    suspend fun usePayoutMethod(
        intentId: String,
        methodName: String
    ): NetworkResponse<IntentResponse>

    /**
     * Unit result means success carries no body. The secret travels with the card token id.
     */
    suspend fun deleteSavedCard(
        cardTokenId: String,
        secret: String
    ): NetworkResponse<Unit>

    suspend fun submitCardCVV(
        intentId: String,
        cvv: String,
        installmentPlanData: InstallmentPlanData,
    ): NetworkResponse<IntentResponse>

    suspend fun getCardBinLookup(
        cardData: VaultData
    ): NetworkResponse<CardBinLookupResponse>

    suspend fun getApplePayBinLookup(
        receipt: String,
        receiptBillingData: Map<String, String>,
        methodID: String?,
        flowId: String?

    ): NetworkResponse<CardBinLookupResponse>

    suspend fun selectInstallmentPlan(
        intentId: String,
        installmentPlanData: InstallmentPlanData
    ): NetworkResponse<IntentResponse>

    suspend fun createCardToken(
        cardIntentId: String,
        cardData: VaultData
    ): NetworkResponse<VaultGatewayResponse>

    /**
     * Amount may be null, while currency and the first six card digits are always required.
     */
    suspend fun getInstallmentPlans(
        amount: Double?,
        currency: String,
        first6Digits: String
    ): NetworkResponse<InstallmentPlanResponse>

    suspend fun submitReceipt(
        paymentIntentId: String,
        receipt: String,
        receiptBillingData: Map<String, String>,
    ): NetworkResponse<IntentResponse>

    suspend fun tokenizeReceipt(
        receipt: String,
        methodId: String,
        cardTokenIntentId: String?
    ): NetworkResponse<VaultGatewayResponse>

    suspend fun resetPayoutSelectedMethod(
        payoutIntentId: String
    ): NetworkResponse<IntentResponse>

    suspend fun resetPaymentSelectedMethod(
        paymentIntentId: String
    ): NetworkResponse<IntentResponse>

    suspend fun getCardInformation(
        cardIntentId: String
    ): NetworkResponse<CardIntent>

    /**
     * With no arguments this requests the first ten groups (limit 10, offset 0), and currency
     * stays null.
     */
    suspend fun getSubscriptionPlanGroups(
        limit: Int? = 10,
        offset: Int? = 0,
        currency: String? = null
    ): NetworkResponse<SubscriptionPlanGroupsResponse>

    suspend fun getSubscriptionPlans(
        planGroupId: String,
        customerId: String,
    ): NetworkResponse<SubscriptionPlansResponse>

    suspend fun selectSubscriptionPlan(
        planGroupId: String,
        customerId: String,
        planId: String
    ): NetworkResponse<IntentResponse>
}
