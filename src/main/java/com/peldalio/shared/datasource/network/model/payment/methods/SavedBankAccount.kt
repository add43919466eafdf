/*
 * Holds a saved bank account decoded from JSON by kotlinx.serialization, which can also be passed
 * between Android components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import com.peldalio.sdk.android.bank.Account
import com.peldalio.sdk.android.bank.BankAccountStatus
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SavedBankAccount(
    @SerialName("accounts") val accounts: List<Account>? = null,
    @SerialName("bank_identifier") val bankIdentifier: String? = null,
    @SerialName("id") val id: String? = null,
    @SerialName("logo") val logo: String? = null,
    @SerialName("status") val status: BankAccountStatus? = null
) : Parcelable
