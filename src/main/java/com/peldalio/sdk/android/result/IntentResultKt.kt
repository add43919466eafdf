/*
 * Converts payment, payout, card and bank outcomes into IntentResult, so callers get a single
 * shape for every kind of result. The payment and payout mappers take id and currency from the
 * intent and transaction details from actionData. They pick method icons by matching the
 * transaction's method against the intent's method list. The card and bank mappers fill only a few
 * fields and leave the rest null.
 */
@file:JvmName("IntentResultKt")

package com.peldalio.sdk.android.result

import com.peldalio.sdk.android.bank.BankAccountStatus
import com.peldalio.sdk.android.card.CardResult
import com.peldalio.sdk.android.card.CardStatus
import com.peldalio.sdk.android.model.toBrandSettings
import com.peldalio.shared.datasource.network.model.toModel
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payout.PayoutData

/**
 * Amount comes from the transaction's amountValue, unlike the payout mapper, which uses the intent
 * amount. brandSettings is null when absent; otherwise it goes through toModel(false, false) and
 * then toBrandSettings.
 */
fun PaymentInformation.toIntentResult(): IntentResult {
    return IntentResult(
        id = this.intent?.id,
        amount = this.actionData?.transaction?.amountValue,
        currency = this.intent?.amountCurrency,
        date = this.actionData?.transaction?.createdDate,
        transactionId = this.actionData?.transaction?.id,
        methodName = this.actionData?.transaction?.paymentMethodName,
        methodIcons = this.getCheckoutIcons(),
        brandSettings = this.brandSettings?.toModel(false, false)?.toBrandSettings()
    )
}

private fun PaymentInformation.getCheckoutIcons(): List<String> {
    val paymentMethod = this.actionData?.transaction?.paymentMethod
    // Takes the first entry whose method equals the transaction's; a null transaction method can
    // still match an entry whose method is null.
    val item = this.intent?.paymentMethods?.firstOrNull {
        it.method == paymentMethod
    }
    // Falls back to an empty list, never null, when the intent, its method list or a matching
    // entry is missing.
    return item?.checkoutIcons ?: emptyList()
}

/**
 * Amount is the intent's requested amount, not a transaction value.
 */
fun PayoutData.toIntentResult(): IntentResult {
    return IntentResult(
        id = this.intent?.id,
        amount = this.intent?.amount,
        currency = this.intent?.amountCurrency,
        date = this.actionData?.transaction?.createdDate,
        transactionId = this.actionData?.transaction?.id,
        methodName = this.actionData?.transaction?.payoutMethodName,
        methodIcons = this.getCheckoutIcons(),
        brandSettings = this.brandSettings?.toModel(false, false)?.toBrandSettings()
    )
}

private fun PayoutData.getCheckoutIcons(): List<String> {
    val payoutMethod = this.actionData?.transaction?.payoutMethod
    val item = this.intent?.payoutMethods?.firstOrNull {
        it.method == payoutMethod
    }
    return item?.checkoutIcons ?: emptyList()
}

/**
 * Only id and brandSettings carry over; every transaction field stays null.
 */
fun CardResult.toIntentResult(): IntentResult {
    return IntentResult(
        id = this.id,
        amount = null,
        currency = null,
        date = null,
        transactionId = null,
        methodName = null,
        methodIcons = null,
        brandSettings = brandSettings
    )
}

/**
 * Only Success and Failed states produce a result; any other state yields null.
 */
fun CardStatus.toIntentResult(): IntentResult? {
    return when (this) {
        is CardStatus.Success -> this.result.toIntentResult()
        is CardStatus.Failed -> this.result.toIntentResult()
        else -> null
    }
}

/**
 * The result does not depend on the status value: it always carries the fixed label "Bank Account"
 * and nulls elsewhere.
 */
fun BankAccountStatus.toIntentResult(): IntentResult {
    return IntentResult(
        id = null,
        amount = null,
        currency = null,
        date = null,
        transactionId = null,
        methodName = "Bank Account",
        methodIcons = null,
        brandSettings = null
    )
}
