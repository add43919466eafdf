/*
 * Wraps one required token id, serialized under the bankaccount_token_id key and written to a
 * Parcel as a single string.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class UseBankAccountTokenRequest(
    @SerialName("bankaccount_token_id")
    val bankAccountTokenId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bankAccountTokenId)
    }

    @Instrumented
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<UseBankAccountTokenRequest> {
                // The non-null assertion throws NullPointerException if the string read back is
                // null. Parcels written by writeToParcel always hold a non-null value, because the
                // property is a non-nullable String.
                override fun createFromParcel(parcel: Parcel): UseBankAccountTokenRequest {
                    return UseBankAccountTokenRequest(
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<UseBankAccountTokenRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
