/*
 * Wraps calls to the injected PaymentService for payment and payout intents, and most methods
 * route any failure through ErrorMapper.mapThrowable before rethrowing it. Several methods reshape
 * what the service returns: payment intent data goes through toPaymentMethods, payout details
 * through toPayoutMethods, card data through toCardState, and installment responses through
 * getInstallmentPlans. The methods that select or reset a method return a pair: the recomputed
 * method list and the intent's data, so one call can refresh both. The class keeps no state
 * besides the service. The getMethods overload without an intent id also reads the public key from
 * PeldaLioStore, which must already be set.
 */
package com.peldalio.shared.interacators.payment

import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.StatusResponse
import com.peldalio.shared.datasource.network.model.card.toCardState
import com.peldalio.shared.datasource.network.model.common.MethodMetaData
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.discount.DiscountResponse
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.fees.FeesResponse
import com.peldalio.shared.datasource.network.model.payment.LookupResponse
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payment.installment.getInstallmentPlans
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType
import com.peldalio.shared.datasource.network.model.payment.methods.toPaymentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.toPayoutMethods
import com.peldalio.shared.datasource.network.model.payout.PayoutData
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlanGroupsResponse
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.errorhandling.ErrorMapper
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.util.Type

/**
 * The service passed to the constructor is the only dependency, and every method delegates to it.
 */
class PaymentUseCase(
    private val paymentService: PaymentService
) {
    @Throws(MHThrowable::class)
    suspend fun getPaymentInformation(paymentId: String): PaymentIntentData {
        try {
            return paymentService.getPaymentInformation(paymentId)
        } catch (exception: Throwable) {
            // Any Throwable, including cancellation or parsing errors from the service, is passed
            // to the mapper, and whatever the mapper returns is thrown.
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    @Throws(MHThrowable::class)
    suspend fun getPayoutInformation(payoutId: String): PayoutDetails {
        try {
            return paymentService.getPayoutInformation(payoutId)
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }


    /**
     * The same id is looked up as a payment intent or a payout intent depending on type, and both
     * paths give back one IntentMethods shape.
     */
    @Throws(MHThrowable::class)
    suspend fun getMethods(paymentIntentId: String, type: Type): IntentMethods {
        try {
            when (type) {
                Type.PAYMENT -> {
                    val intentData = paymentService.getPaymentInformation(paymentIntentId)
                    return intentData.toPaymentMethods()
                }

                Type.PAYOUT -> {
                    val intentData = paymentService.getPayoutInformation(paymentIntentId)
                    // Payout methods are built from the response's data field, while payment
                    // methods are converted from the whole PaymentIntentData.
                    return intentData.data.toPayoutMethods()
                }

                else -> throw MHThrowable(
                    LocalizationManager.strings.invalid_intent_type,
                    type = ErrorType.NETWORK
                )
            }
        } catch (exception: Throwable) {
            // The invalid-type MHThrowable thrown inside the try is caught here as well, so it
            // also goes through the mapper.
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    /**
     * This overload has no intent id; it lists methods from the public API key in PeldaLioStore.
     */
    @Throws(MHThrowable::class)
    suspend fun getMethods(
        currency: String, amount: Double?, customer: String?, flowId: String?, operation: IntentOperation?, customFields: Map<String, CustomFieldValue>?
    ): IntentMethods {
        try {
            // A missing public key fails before any network call is made, and that error still
            // passes through the catch below.
            val publicKey = PeldaLioStore.publicKey
                ?: throw MHThrowable(
                    LocalizationManager.strings.required_public_api_key_get_methods,
                    type = ErrorType.NETWORK
                )
            val intentData = paymentService.getMethods(publicKey, currency, amount, customer, flowId, operation, customFields)
            return intentData.toPaymentMethods()
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    /**
     * Sends the selection to a different service endpoint for each method type. metaData is read
     * only for SAVE_CARD, where it supplies the cvv, and installmentPlanData is also forwarded
     * only for SAVE_CARD. useWalletBalance reaches only the PAYMENT_METHOD, EXPRESS_METHOD and
     * SAVE_CARD calls. For example, SAVE_CARD with metaData null sends a null cvv.
     */
    @Throws(MHThrowable::class)
    suspend fun proceedWithPaymentMethod(
        intentId: String,
        selectedMethodId: String,
        methodType: MethodType,
        metaData: MethodMetaData? = null,
        useWalletBalance: Boolean? = null,
        installmentPlanData: InstallmentPlanData? = null
    ): Pair<IntentMethods, PaymentInformation> {

        try {
            // The value is declared without an initializer; each supported branch assigns it
            // exactly once and the else branch throws, so Kotlin's definite-assignment check
            // allows the use after the when.
            val selectedMethodIntentData: PaymentIntentData
            when (methodType) {
                MethodType.PAYMENT_METHOD, MethodType.EXPRESS_METHOD -> {
                    selectedMethodIntentData = paymentService.usePaymentMethod(
                        intentId, selectedMethodId, useWalletBalance
                    )
                }

                MethodType.SAVE_CARD -> {
                    selectedMethodIntentData = paymentService.useSavedCard(
                        intentId, selectedMethodId, metaData?.cvv, useWalletBalance, installmentPlanData
                    )
                }

                MethodType.CUSTOMER_BALANCE -> {
                    // The wallet path sends only the intent id; selectedMethodId and
                    // useWalletBalance are not passed.
                    selectedMethodIntentData = paymentService.useSelfWallet(intentId)
                }

                MethodType.SAVED_BANK_ACCOUNT -> {
                    selectedMethodIntentData =
                        paymentService.useBankAccountToken(intentId, selectedMethodId)
                }

                else -> throw MHThrowable(
                    LocalizationManager.strings.unsupported_payment_intent_method(methodType.toString()),
                    type = ErrorType.UNKNOWN
                )
            }
            // Both halves of the pair come from the same response. If data is null, the non-null
            // assertion throws, and that exception is mapped like any other failure.
            return selectedMethodIntentData.toPaymentMethods() to selectedMethodIntentData.data!!
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    /**
     * PAYOUT_METHOD is the only accepted type; every other MethodType value ends in an
     * UNKNOWN-type MHThrowable that is then passed to the mapper.
     */
    @Throws(MHThrowable::class)
    suspend fun proceedWithPayoutMethod(
        intentId: String,
        selectedMethodId: String,
        methodType: MethodType,
        metaData: MethodMetaData? = null
    ): Pair<IntentMethods, PayoutData> {
        try {
            val selectedMethodIntentData: PayoutDetails
            when (methodType) {
                MethodType.PAYOUT_METHOD -> {
                    selectedMethodIntentData = paymentService.usePayoutMethod(intentId, selectedMethodId)
                    // The return sits inside the branch because the other branch only throws, so
                    // the when needs no value after it.
                    return selectedMethodIntentData.data.toPayoutMethods() to selectedMethodIntentData.data!!
                }
                else -> throw MHThrowable(
                    LocalizationManager.strings.unsupported_payout_intent_method(methodType.toString()),
                    type = ErrorType.UNKNOWN
                )
            }

        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    /**
     * The installment plan is passed by name and may be null when no plan was chosen.
     */
    suspend fun submitCardCVV(
        intentId: String,
        cvv: String,
        installmentPlanData: InstallmentPlanData? = null,
    ): PaymentIntentData {
        try {
            return paymentService.submitCardCVV(
                intentId,
                cvv,
                installmentPlanData = installmentPlanData,
            )
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    suspend fun submitForm(
        paymentIntentId: String,
        method: String,
        billingFields: Map<String, String>? = null,
        shippingFields: Map<String, String>? = null,
        vaultData: VaultData? = null,
        saveCard: Boolean? = null,
        installmentPlanData: InstallmentPlanData? = null
    ): PaymentIntentData {
        try {
            // Named arguments map this method's parameter names onto the service's names, for
            // example paymentIntentId to intentId and method to currentSelectedMethod.
            return paymentService.submitForm(
                intentId = paymentIntentId,
                currentSelectedMethod = method,
                billingFields = billingFields,
                shippingFields = shippingFields,
                vaultData = vaultData,
                saveCard = saveCard,
                installmentPlanData = installmentPlanData,
            )
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    suspend fun submitPaymentReceipt(
        paymentIntentId: String,
        receipt: String,
        receiptBillingData: Map<String, String>?,
    ): PaymentInformation {
        try {
            // Unlike the method-selection calls, this returns the service's PaymentInformation
            // directly, with no method list attached.
            return paymentService.submitReceipt(paymentIntentId, receipt, receiptBillingData)
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    suspend fun tokenizeReceipt(
        receipt: String,
        methodId: String,
        cardTokenIntentId: String,
    ): String {
        try {
            // Returns the String result of the service call unchanged.
            return paymentService.tokenizeReceipt(receipt, methodId, cardTokenIntentId)
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    suspend fun getApplePayBinLookup(
        receipt: String,
        receiptBillingData: Map<String, String>,
        methodID: String,
        flowId: String? = null
    ): LookupResponse {
        try {
            // flowId defaults to null, and the billing map here is non-null, unlike the nullable
            // map in submitPaymentReceipt.
            return paymentService.getApplePayBinLookup(receipt, receiptBillingData, methodID, flowId)
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    /**
     * Expression body: the return type is inferred from getInstallmentPlans(currency) on the
     * service response.
     */
    suspend fun getInstallmentPlans(
        amount: Double?,
        currency: String,
        first6Digits: String?,
    ) = try {
        val response = paymentService.getInstallmentPlans(amount, currency, first6Digits)
        // The same currency is used twice: once for the request and once when extracting plans
        // from the response.
        response.getInstallmentPlans(currency)
    } catch (exception: Throwable) {
        throw ErrorMapper.mapThrowable(exception)
    }

    @Throws(MHThrowable::class)
    suspend fun selectInstallmentPlan(
        intentId: String,
        installmentPlanData: InstallmentPlanData,
    ): PaymentIntentData {
        try {
            return paymentService.selectInstallmentPlan(intentId, installmentPlanData)
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    @Throws(MHThrowable::class)
    suspend fun deleteSavedCard(
        cardTokenId: String,
        intentSecret: String,
    ): StatusResponse {
        try {
            return paymentService.deleteSavedCard(cardTokenId, intentSecret)
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    suspend fun getCardInformation(cardIntentId: String) = try {
        // The raw card response is converted with toCardState before it is returned, so the
        // inferred return type is whatever that extension produces.
        paymentService.getCardInformation(cardIntentId).toCardState()
    } catch (exception: Throwable) {
        throw ErrorMapper.mapThrowable(exception)
    }

    /**
     * Defaults request the first page of ten groups, with limit 10 and offset 0. A caller passing
     * null explicitly forwards null, not these defaults.
     */
    @Throws(MHThrowable::class)
    suspend fun getSubscriptionPlanGroups(
        limit: Int? = 10,
        offset: Int? = 0,
        currency: String? = null
    ): SubscriptionPlanGroupsResponse {
        return try {
            paymentService.getSubscriptionPlanGroups(limit, offset, currency)
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    /**
     * This method has no try/catch, so exceptions from the service reach the caller without going
     * through ErrorMapper.
     */
    @Throws(MHThrowable::class)
    suspend fun getSubscriptionPlans(planGroupId: String, customerId: String) =
        paymentService.getSubscriptionPlans(planGroupId, customerId)

    /**
     * Like getSubscriptionPlans, this delegates directly and does not map errors.
     */
    @Throws(MHThrowable::class)
    suspend fun selectSubscriptionPlan(planGroupId: String, customerId: String, planId: String) =
        paymentService.selectSubscriptionPlan(planGroupId, customerId, planId)

    /**
     * Returns the same pair shape as proceedWithPaymentMethod, so callers can handle a reset and a
     * selection the same way.
     */
    suspend fun resetPaymentSelectedMethod(intentId: String): Pair<IntentMethods, PaymentInformation> {
        try {
            val intentData = paymentService.resetPaymentSelectedMethod(intentId)
            return intentData.toPaymentMethods() to intentData.data!!
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    suspend fun resetPayoutSelectedMethod(intentId: String): Pair<IntentMethods, PayoutData> {
        try {
            val intentData = paymentService.resetPayoutSelectedMethod(intentId)
            // Uses the same data field for both the payout method list and the returned
            // PayoutData. A null data makes the assertion throw, and the mapper then handles it.
            return intentData.data.toPayoutMethods() to intentData.data!!
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    suspend fun updateFees(
        intentId: String,
        fees: List<FeeItem>
    ): FeesResponse {
        try {
            // The fee list is forwarded as given; any validation of empty or duplicate items is
            // left to the service.
            return paymentService.updateFees(intentId, fees)
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

    suspend fun updateDiscount(
        intentId: String,
        discount: DiscountItem?
    ): DiscountResponse {
        try {
            // A null discount is forwarded to the service as null.
            return paymentService.updateDiscount(intentId, discount)
        } catch (exception: Throwable) {
            throw ErrorMapper.mapThrowable(exception)
        }
    }

}
