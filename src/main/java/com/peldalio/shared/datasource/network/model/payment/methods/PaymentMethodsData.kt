/*
 * Holds the lists of payment options from the server response, mapping snake_case JSON keys to
 * Kotlin properties and staying parcelable for transfer between Android components. Each list is
 * nullable with a null default, so a missing key decodes to null rather than an empty list, and
 * callers must null-check every one.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.IntentMethodItem
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment and express methods share the IntentMethodItem element type, while cards, balances and
 * bank accounts each use their own type.
 */
@Instrumented
@Parcelize
@Serializable
data class PaymentMethodsData(

    @SerialName("payment_methods")
    val paymentMethods: List<IntentMethodItem>? = null,

    @SerialName("express_methods")
    val expressMethods: List<IntentMethodItem>? = null,

    @SerialName("saved_cards")
    val savedCards: List<SavedCard>? = null,

    @SerialName("customer_balances")
    val customerBalances: List<CustomerBalance>? = null,

    @SerialName("saved_bankaccounts")
    val savedBankAccounts: List<SavedBankAccount>? = null

) : Parcelable
