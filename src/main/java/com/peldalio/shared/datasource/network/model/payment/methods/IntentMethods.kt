/*
 * Holds the payment and payout options decoded from a JSON object, mapping snake_case keys onto
 * camelCase properties. Every list is nullable and defaults to null, so a missing key decodes as
 * null rather than an empty list. Callers must tell absent apart from empty, and the object can
 * travel between Android components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each list element type must itself be serializable with kotlinx.serialization for the generated
 * serializer to compile.
 */
@Instrumented
@Serializable
@Parcelize
data class IntentMethods(
    @SerialName("customer_balances")
    val customerBalances: List<CustomerBalance>? = null,
    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethod>? = null,
    @SerialName("express_methods")
    val expressMethods: List<ExpressMethod>? = null,
    @SerialName("saved_cards")
    val savedCards: List<SavedCard>? = null,
    @SerialName("payout_methods")
    val payoutMethods: List<PayoutMethod>? = null,
    @SerialName("saved_bank_accounts")
    val savedBankAccounts: List<SavedBankAccount>? = null
) : Parcelable
