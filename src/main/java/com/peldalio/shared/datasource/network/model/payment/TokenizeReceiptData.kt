/*
 * Wraps a receipt id that serializes to JSON under the key "id" and travels through a Parcel as a
 * single string.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class TokenizeReceiptData(
    val id: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    class Creator : Parcelable.Creator<TokenizeReceiptData> {
        override fun createFromParcel(parcel: Parcel): TokenizeReceiptData {
            // readString returns a nullable String, so !! throws if this position holds null,
            // which writeToParcel cannot produce because id is non-null.
            return TokenizeReceiptData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TokenizeReceiptData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenizeReceiptData> = Creator()
    }
}
