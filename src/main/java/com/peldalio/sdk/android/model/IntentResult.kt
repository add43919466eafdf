/*
 * Converts network payment and payout models into the SDK's IntentDetails and IntentData types.
 * There are two parallel paths. PaymentInformation.toIntentDetails maps its nested intent through
 * PaymentIntent.toPaymentIntentData, and PayoutData.toIntentDetails maps its nested intent through
 * PayoutIntentData.toPayoutIntentData. Both paths build a TransactionData from the action data's
 * transaction, flattening structured fields to strings. They take the state from the
 * getIntentStateDetails overload imported for their own receiver type. The functions are
 * stateless, so the call order does not matter.
 */
package com.peldalio.sdk.android.model

import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntent
import com.peldalio.shared.datasource.network.model.payment.getIntentStateDetails
import com.peldalio.shared.datasource.network.model.payout.PayoutData
import com.peldalio.shared.datasource.network.model.payout.PayoutIntentData
import com.peldalio.shared.datasource.network.model.payout.getIntentStateDetails
import com.peldalio.shared.util.PeldaLioUtils

/**
 * A null intent or transaction gives a null field. SubscriptionInfo is still created even when
 * subscription is null, with its status and id then null. Payment status and product items come
 * from the raw intent, not the converted one.
 */
fun PaymentInformation.toIntentDetails(): IntentDetails {
    return IntentDetails(
        selectedMethod = selectedMethod,
        intent = intent?.toPaymentIntentData(),
        walletBalance = wallet,
        transaction = actionData?.transaction?.let {
            // Structured fields become strings through PeldaLioUtils, and a null input stays
            // null. A null externalActionMessage becomes an empty list before conversion.
            TransactionData(
                billingData = it.billingData?.let { data -> PeldaLioUtils.convertToString(data) },
                amount = it.amountValue,
                externalActionMessage = PeldaLioUtils.convertToStringList(
                    it.externalActionMessage ?: emptyList()
                ),
                amountCurrency = it.amountCurrency,
                id = it.id,
                methodName = it.paymentMethodName,
                method = it.paymentMethod,
                createdDate = it.createdDate,
                status = it.status,
                customFields = it.customFields?.let { data -> PeldaLioUtils.convertToString(data) },
                providerTransactionFields = it.providerTransactionFields?.let { data ->
                    PeldaLioUtils.convertToString(
                        data
                    )
                },
                customFormAnswers = it.customFormAnswers?.let { data ->
                    PeldaLioUtils.convertToString(
                        data
                    )
                }
            )
        },
        state = getIntentStateDetails(),
        paymentStatus = intent?.paymentStatus,
        productItems = intent?.productItems,
        lastUsedMethod = lastUsedMethod,
        subscriptionInfo = SubscriptionInfo(
            plan = subscriptionPlanDetails,
            status = subscription?.currentStatus?.value,
            id = subscription?.id
        )
    )
}

/**
 * Fields map one to one. maxPayout is always null on this path. Fees, discounts and subtotal are
 * passed only here, while the payout mapping leaves them to IntentData's defaults.
 */
fun PaymentIntent.toPaymentIntentData(): IntentData {
    return IntentData(
        amount = AmountData(
            value = amount,
            formatted = formattedAmount,
            currency = amountCurrency,
            maxPayout = null
        ),
        secret = secret,
        expirationDate = expirationDate,
        isLive = isLive,
        id = id,
        status = status,
        fees = fees,
        totalDiscount = totalDiscounts,
        subtotalAmount = subtotalAmount
    )
}

/**
 * value joins amount and currency with no separator, so "10.00" and "USD" give "10.00USD".
 * formatted holds the bare amount. expirationDate is always null here.
 */
fun PayoutIntentData.toPayoutIntentData(): IntentData {
    return IntentData(
        amount = AmountData(
            value = "${amount}${amountCurrency}",
            formatted = amount,
            currency = amountCurrency,
            maxPayout = maxPayoutAmount
        ),
        secret = secret,
        expirationDate = null,
        isLive = isLive,
        id = id,
        status = status
    )
}

/**
 * walletBalance and lastUsedMethod are set to null. paymentStatus, productItems and
 * subscriptionInfo are not passed, so IntentDetails' defaults apply.
 */
fun PayoutData.toIntentDetails(): IntentDetails {
    return IntentDetails(
        selectedMethod = selectedMethod,
        intent = intent?.toPayoutIntentData(),
        walletBalance = null,
        transaction = actionData?.transaction?.let {
            // The conversion matches the payment path, except that amount reads the transaction's
            // amount and the method fields read the payout method name and method.
            TransactionData(
                billingData = it.billingData?.let { data -> PeldaLioUtils.convertToString(data) },
                amount = it.amount,
                externalActionMessage = PeldaLioUtils.convertToStringList(
                    it.externalActionMessage ?: emptyList()
                ),
                amountCurrency = it.amountCurrency,
                id = it.id,
                methodName = it.payoutMethodName,
                method = it.payoutMethod,
                createdDate = it.createdDate,
                status = it.status,
                customFields = it.customFields?.let { data -> PeldaLioUtils.convertToString(data) },
                providerTransactionFields = it.providerTransactionFields?.let { data ->
                    PeldaLioUtils.convertToString(
                        data
                    )
                },
                customFormAnswers = it.customFormAnswers?.let { data ->
                    PeldaLioUtils.convertToString(
                        data
                    )
                }
            )
        },
        state = getIntentStateDetails(),
        lastUsedMethod = null
    )
}
