/*
 * Lists the kinds of payment option, each with two spellings: a snake_case @SerialName used when
 * the enum is read from or written to JSON, and a camelCase type string that from matches against.
 * The two spellings are kept apart, so from("payment_method") finds nothing and falls back.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
@Parcelize
enum class MethodType(val type: String) : Parcelable {

    @SerialName("express_method")
    EXPRESS_METHOD(type = "expressMethod"),
    @SerialName("customer_balance")
    CUSTOMER_BALANCE(type = "customerBalance"),
    @SerialName("saved_card")
    SAVE_CARD(type = "savedCard"),
    @SerialName("payment_method")
    PAYMENT_METHOD(type = "paymentMethod"),
    @SerialName("payout_method")
    PAYOUT_METHOD(type = "payoutMethod"),
    @SerialName("saved_bank_account")
    SAVED_BANK_ACCOUNT(type = "savedBankAccount");

    companion object {
        /**
         * Returns the MethodType whose type matches the given method name (e.g. "paymentMethod" -> PAYMENT_METHOD).
         * Defaults to PAYMENT_METHOD if no match is found.
         */
        fun from(methodName: String): MethodType {
            // The scan runs over all six entries with exact, case-sensitive comparison, so
            // "PaymentMethod" or an empty string also yields PAYMENT_METHOD.
            return entries.find { it.type == methodName } ?: PAYMENT_METHOD
        }
    }
}
