/*
 * Wraps an optional issuer_code for JSON decoding with kotlinx.serialization and for passing
 * through Android Parcels. Creator reads back the single string that writeToParcel writes, and no
 * presence flag is needed because writeString and readString carry null themselves.
 */
package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class ProviderRelatedFields(
    @SerialName("issuer_code")
    val issuerCode: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(issuerCode)
    }

    @Instrumented
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderRelatedFields> = Creator()
    }

    @Instrumented
    class Creator : Parcelable.Creator<ProviderRelatedFields> {
        override fun createFromParcel(parcel: Parcel) = ProviderRelatedFields(
            issuerCode = parcel.readString()
        )

        override fun newArray(size: Int): Array<ProviderRelatedFields?> {
            return arrayOfNulls(size)
        }
    }
}
