/*
 * Wraps the shared payment module for the Android SDK: card entry calls go to its card collector,
 * and intent calls go to its payment service. Most network results are unwrapped from their data
 * field and mapped to IntentDetails with toIntentDetails, giving null when the data is missing.
 * Several methods switch on IntentType to pick the payment or payout endpoint, then cast the
 * returned model to match before mapping. Many calls log a line before and after through
 * DefaultLogManager. Two top-level helpers translate the SDK's IntentType and LogLevel into the
 * shared module's Type and LoggerSeverity.
 */
package com.peldalio.sdk.android.common

import com.peldalio.shared.util.LoggerSeverity
import com.peldalio.shared.util.Type
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.toIntentDetails
import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.common.MethodMetaData
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType
import com.peldalio.shared.datasource.network.model.payout.PayoutData
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlanGroupsResponse
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.util.DefaultLogManager

/**
 * Keeps no state beyond the module; each method forwards to paymentModule and returns its result,
 * either mapped, unwrapped or unchanged.
 */
class IntentUseCase(private val paymentModule: PaymentInformationModule) {

    /**
     * Returns only the lookupData part of the collector's BIN lookup; the overload further down
     * passes VaultData explicitly instead.
     */
    suspend fun binLookup() = paymentModule.cardCollector.binLookup().lookupData

    /**
     * The token defaults to null and is forwarded to the collector as given.
     */
    suspend fun collectCardForm(token: String? = null) = paymentModule.cardCollector.collect(token)

    /**
     * Not suspending: pushes one field's current value into the card collector and returns
     * whatever the collector returns.
     */
    fun updateCardField(fieldType: FieldType, currentValue: String) =
        paymentModule.cardCollector.updateField(fieldType, currentValue)

    fun validateCardFormFields() = paymentModule.cardCollector.validate()

    suspend fun createCardToken(cardIntentId: String, cardData: VaultData) =
        paymentModule.cardCollector.createCardToken(cardIntentId, cardData)

    /**
     * Billing, shipping, saveCard and installment data are forwarded unchanged; the result is null
     * when the pay response carries no data.
     */
    suspend fun pay(
        intentId: String,
        cardData: VaultData,
        saveCard: Boolean,
        billingData: Map<String, String>,
        shippingData: Map<String, String>,
        installmentPlanData: InstallmentPlanData?,
    ) = paymentModule.cardCollector.pay(intentId, cardData, saveCard, billingData, shippingData, installmentPlanData)
        .data?.toIntentDetails()

    suspend fun binLookup(cardData: VaultData) = paymentModule.cardCollector.binLookup(cardData)
        .lookupData

    /**
     * Fetches methods for an existing intent; the SDK IntentType is converted with toKmmType
     * first, so Payout is sent as Type.PAYOUT.
     */
    suspend fun getMethods(
        intentId: String,
        intentType: IntentType,
    ): IntentMethods {
        DefaultLogManager.info("IntentUseCase: Retrieving intent methods for paymentIntentId: $intentId, intentType: $intentType")
        val methods = paymentModule.payment.getMethods(intentId, intentType.toKmmType())
        DefaultLogManager.info("IntentUseCase: Retrieved intent methods successfully")
        return methods
    }

    /**
     * Queries methods by currency rather than by intent id; every other argument defaults to null
     * and is forwarded as is, including a null amount.
     */
    suspend fun getMethods(
        currency: String,
        amount: Double? = null,
        customerId: String? = null,
        flowId: String? = null,
        operation: IntentOperation? = null,
        customFields: Map<String, CustomFieldValue>? = null,
    ): IntentMethods {
        DefaultLogManager.info("IntentUseCase: Retrieving intent methods for currency: $currency, amount: $amount, customerId: $customerId, flowId: $flowId, operation: $operation, customFields: $customFields")
        val methods = paymentModule.payment.getMethods(currency, amount, customerId, flowId, operation, customFields)
        DefaultLogManager.info("IntentUseCase: Retrieved intent methods successfully")
        return methods
    }

    /**
     * Payments use the payment information endpoint and payouts the payout one; a response with no
     * data returns null and logs a warning instead of throwing.
     */
    suspend fun getIntentDetails(
        intentId: String,
        intentType: IntentType,
    ): IntentDetails? {
        DefaultLogManager.info("IntentUseCase: Retrieving intent details for intentId: $intentId, intentType: $intentType")
        val details = when (intentType) {
            IntentType.Payment -> paymentModule.payment.getPaymentInformation(intentId)
                .data?.toIntentDetails()
            IntentType.Payout -> paymentModule.payment.getPayoutInformation(intentId)
                .data?.toIntentDetails()
        }
        if (details != null) {
            DefaultLogManager.info("IntentUseCase: Retrieved intent details successfully")
        } else {
            DefaultLogManager.warning("IntentUseCase: Intent details not found for intentId: $intentId")
        }
        return details
    }

    /**
     * The module's result is mapped directly rather than through a data field, so unlike most
     * calls here the return type is not nullable.
     */
    suspend fun submitPaymentReceipt(
        intentId: String,
        receipt: String,
        receiptBillingData: Map<String, String>? = null,
    ): IntentDetails {
        DefaultLogManager.info("IntentUseCase: Submitting payment receipt for intentId: $intentId")
        val details = paymentModule.payment.submitPaymentReceipt(
            intentId,
            receipt,
            receiptBillingData,
        ).toIntentDetails()
        DefaultLogManager.info("IntentUseCase: Submitted payment receipt successfully")
        return details
    }

    /**
     * Sends the selected method to the payment or payout endpoint and returns the methods
     * untouched alongside mapped details. Wallet balance and installment plan data are only
     * forwarded for payments; for payouts they are ignored.
     */
    suspend fun proceedWithMethod(
        intentId: String,
        selectedMethodId: String,
        methodType: MethodType,
        intentType: IntentType,
        methodMetaData: MethodMetaData? = null,
        useWalletBalance: Boolean? = null,
        installmentPlanData: InstallmentPlanData? = null,
    ): Pair<IntentMethods, IntentDetails> {
        DefaultLogManager.info("IntentUseCase: Proceeding with method for intentId: $intentId, selectedMethodId: $selectedMethodId, methodType: $methodType, intentType: $intentType")
        val response = when (intentType) {
            IntentType.Payment -> paymentModule.payment.proceedWithPaymentMethod(
                intentId,
                selectedMethodId,
                methodType,
                methodMetaData,
                useWalletBalance,
                installmentPlanData,
            )

            IntentType.Payout -> paymentModule.payment.proceedWithPayoutMethod(
                intentId,
                selectedMethodId,
                methodType,
                methodMetaData,
            )
        }
        // Each cast must match the endpoint chosen above, PaymentInformation for payments and
        // PayoutData for payouts; any other type makes the cast throw ClassCastException.
        val details = when (intentType) {
            IntentType.Payment -> (response.second as PaymentInformation).toIntentDetails()
            IntentType.Payout -> (response.second as PayoutData).toIntentDetails()
        }
        DefaultLogManager.info("IntentUseCase: Proceeded with method successfully")
        // The methods from the module are passed through untouched. Only the second element is
        // mapped to IntentDetails.
        return Pair(response.first, details)
    }

    /**
     * Same shape as proceedWithMethod: the reset endpoint is chosen by intentType and the second
     * element is cast and mapped the same way.
     */
    suspend fun resetSelectedMethod(intentId: String, intentType: IntentType): Pair<IntentMethods, IntentDetails> {
        DefaultLogManager.info("IntentUseCase: Resetting selected method for intentId: $intentId, intentType: $intentType")
        val result = when (intentType) {
            IntentType.Payment -> paymentModule.payment.resetPaymentSelectedMethod(intentId)
            IntentType.Payout -> paymentModule.payment.resetPayoutSelectedMethod(intentId)
        }
        val details = when (intentType) {
            IntentType.Payment -> (result.second as PaymentInformation).toIntentDetails()
            IntentType.Payout -> (result.second as PayoutData).toIntentDetails()
        }
        DefaultLogManager.info("IntentUseCase: Reset selected method successfully")
        return Pair(result.first, details)
    }

    /**
     * The defaults request the first page of ten groups, limit 10 and offset 0; passing null for
     * either is forwarded unchanged.
     */
    suspend fun getSubscriptionPlanGroups(
        limit: Int? = 10,
        offset: Int? = 0,
        currency: String? = null,
    ): SubscriptionPlanGroupsResponse {
        DefaultLogManager.info("IntentUseCase: Retrieving subscription plan groups with limit: $limit, offset: $offset, currency: $currency")
        val response = paymentModule.payment.getSubscriptionPlanGroups(limit, offset, currency)
        DefaultLogManager.info("IntentUseCase: Retrieved subscription plan groups successfully")
        return response
    }

    /**
     * Returns the module's result without mapping or logging.
     */
    suspend fun getSubscriptionPlans(planGroupId: String, customerId: String) =
        paymentModule.payment.getSubscriptionPlans(planGroupId, customerId)

    /**
     * Null when the selection response carries no data.
     */
    suspend fun selectSubscriptionPlan(
        planGroupId: String,
        customerId: String,
        planId: String,
    ) = paymentModule.payment.selectSubscriptionPlan(
        planGroupId,
        customerId,
        planId,
    ).data?.toIntentDetails()

    /**
     * first6Digits may be null and is forwarded as given.
     */
    suspend fun getInstallmentPlans(amount: Double, currency: String, first6Digits: String?) =
        paymentModule.payment.getInstallmentPlans(
            amount,
            currency,
            first6Digits,
        )

    /**
     * Null when the response carries no data.
     */
    suspend fun selectInstallmentPlan(intentId: String, installmentPlanData: InstallmentPlanData) =
        paymentModule.payment.selectInstallmentPlan(intentId, installmentPlanData)
            .data?.toIntentDetails()

    /**
     * A missing data payload is logged as a failed submission and returned as null rather than
     * thrown.
     */
    suspend fun submitCardCVV(
        intentId: String,
        cvv: String,
        installmentPlanData: InstallmentPlanData?,
    ): IntentDetails? {
        DefaultLogManager.info("IntentUseCase: Submitting CVV for intentId: $intentId")
        val details =
            paymentModule.payment.submitCardCVV(intentId, cvv, installmentPlanData)
                .data?.toIntentDetails()
        if (details != null) {
            DefaultLogManager.info("IntentUseCase: Submitted CVV successfully")
        } else {
            DefaultLogManager.warning("IntentUseCase: Failed to submit CVV for intentId: $intentId")
        }
        return details
    }

    /**
     * Every argument except the ids may be null and is forwarded unchanged; a response with no
     * data is logged as a failure and returned as null.
     */
    suspend fun submitForm(
        intentId: String,
        selectedMethod: String,
        billingData: Map<String, String>?,
        shippingData: Map<String, String>?,
        cardData: VaultData?,
        saveCard: Boolean?,
        installmentPlanData: InstallmentPlanData?,
    ): IntentDetails? {
        DefaultLogManager.info("IntentUseCase: Submitting form for intentId: $intentId, selectedMethod: $selectedMethod")
        val details = paymentModule.payment.submitForm(
            intentId,
            selectedMethod,
            billingData,
            shippingData,
            cardData,
            saveCard,
            installmentPlanData,
        ).data?.toIntentDetails()
        if (details != null) {
            DefaultLogManager.info("IntentUseCase: Submitted form successfully")
        } else {
            DefaultLogManager.warning("IntentUseCase: Failed to submit form for intentID: $intentId")
        }
        return details
    }

    /**
     * Returns nothing; the success line is only logged if the module call returns without
     * throwing.
     */
    suspend fun deleteSavedCard(cardTokenId: String, intentSecret: String) {
        DefaultLogManager.info("IntentUseCase: Deleting saved card with cardTokenId: $cardTokenId")
        paymentModule.payment.deleteSavedCard(cardTokenId, intentSecret)
        DefaultLogManager.info("IntentUseCase: Deleted saved card successfully")
    }

    /**
     * Returns the response's data without mapping to IntentDetails, so the result may be null.
     */
    suspend fun updateDiscount(intentId: String, discount: DiscountItem) =
        paymentModule.payment.updateDiscount(intentId, discount).data

    /**
     * Same shape as updateDiscount, but sends the whole list of fee items.
     */
    suspend fun updateFees(intentId: String, fees: List<FeeItem>) =
        paymentModule.payment.updateFees(intentId, fees).data
}

/**
 * The exhaustive when means a new IntentType constant will not compile until it is mapped here.
 */
internal fun IntentType.toKmmType(): Type {
    return when (this) {
        IntentType.Payment -> Type.PAYMENT
        IntentType.Payout -> Type.PAYOUT
    }
}

/**
 * Maps each LogLevel to the LoggerSeverity of the same name, one to one.
 */
fun LogLevel.toLoggerSeverity(): LoggerSeverity = when (this) {
    LogLevel.Verbose -> LoggerSeverity.Verbose
    LogLevel.Debug -> LoggerSeverity.Debug
    LogLevel.Info -> LoggerSeverity.Info
    LogLevel.Warn -> LoggerSeverity.Warn
    LogLevel.Error -> LoggerSeverity.Error
    LogLevel.Assert -> LoggerSeverity.Assert
}
