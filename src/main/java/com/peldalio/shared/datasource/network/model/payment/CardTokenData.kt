/*
 * Holds card token details decoded from JSON by kotlinx.serialization under snake_case keys, and
 * flattens them into an Android Parcel and back by hand. Every field is nullable and defaults to
 * null, so a key missing from the JSON becomes null. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class CardTokenData(
    @SerialName("bin") val bin: String? = null,
    @SerialName("brand") val brand: String? = null,
    @SerialName("card_holder_name") val cardHolderName: String? = null,
    @SerialName("country") val country: String? = null,
    @SerialName("expiry_month") val expiryMonth: String? = null,
    @SerialName("expiry_year") val expiryYear: String? = null,
    @SerialName("issuer") val issuer: String? = null,
    @SerialName("last_4") val last4: String? = null,
    @SerialName("logo") val logo: String? = null,
    @SerialName("requires_cvv") val requiresCvv: Boolean? = null,
) : Parcelable {

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bin)
        dest.writeString(brand)
        dest.writeString(cardHolderName)
        dest.writeString(country)
        dest.writeString(expiryMonth)
        dest.writeString(expiryYear)
        dest.writeString(issuer)
        dest.writeString(last4)
        dest.writeString(logo)
        // The nullable Boolean is written as a presence flag and then, only when present, its
        // value: null gives 0, true gives 1 then 1, and false gives 1 then 0.
        if (requiresCvv == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (requiresCvv) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardTokenData> = object : Parcelable.Creator<CardTokenData> {
            override fun createFromParcel(parcel: Parcel): CardTokenData {
                // Reads the fields in writeToParcel's order, and reads the second int only when
                // the presence flag is non-zero.
                return CardTokenData(
                    bin = parcel.readString(),
                    brand = parcel.readString(),
                    cardHolderName = parcel.readString(),
                    country = parcel.readString(),
                    expiryMonth = parcel.readString(),
                    expiryYear = parcel.readString(),
                    issuer = parcel.readString(),
                    last4 = parcel.readString(),
                    logo = parcel.readString(),
                    requiresCvv = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<CardTokenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
