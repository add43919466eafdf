/*
 * Holds a receipt string, a method id and a card token intent id as one request body. It is
 * serialized with kotlinx.serialization, where the two ids go under snake_case keys, and it can be
 * passed between Android components as a Parcelable. writeToParcel writes the three strings in
 * declaration order, and Creator reads them back positionally in that same order, so the two must
 * stay in step.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class TokenizeReceiptRequest(
    val receipt: String,
    @SerialName("method_id")
    val methodId: String,
    @SerialName("card_token_intent_id")
    val cardTokenIntentId: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenizeReceiptRequest> = Creator()
    }

    @Instrumented
    class Creator : Parcelable.Creator<TokenizeReceiptRequest> {
        override fun createFromParcel(parcel: Parcel): TokenizeReceiptRequest {
            // Arguments map by read order, so this must match writeToParcel; a null string read
            // from the parcel throws through !!.
            return TokenizeReceiptRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TokenizeReceiptRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(receipt)
        parcel.writeString(methodId)
        parcel.writeString(cardTokenIntentId)
    }
}
