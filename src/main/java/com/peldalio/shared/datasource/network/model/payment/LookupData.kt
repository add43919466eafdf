/*
 * Holds seven nullable strings decoded from JSON with kotlinx.serialization, where SerialName maps
 * the snake_case keys onto these properties, and lets an instance travel through an Android
 * Parcel. Parcelable is written by hand. writeToParcel and Creator.createFromParcel must keep the
 * same field order, because a Parcel has no keys and values are read back purely by position.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LookupData(
    val brand: String? = null,
    @SerialName("card_type")
    val cardType: String? = null,
    @SerialName("first_six_digits")
    val firstSixDigits: String? = null,
    val issuer: String? = null,
    @SerialName("issuer_country")
    val issuerCountry: String? = null,
    @SerialName("issuer_country_code")
    val issuerCountryCode: String? = null,
    val product: String? = null,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the seven strings in declaration order with no presence flags, since writeString
     * accepts null and readString returns it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(brand)
        writeString(cardType)
        writeString(firstSixDigits)
        writeString(issuer)
        writeString(issuerCountry)
        writeString(issuerCountryCode)
        writeString(product)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LookupData> = Creator()
    }

    class Creator : Parcelable.Creator<LookupData> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them, so swapping two lines on
         * either side silently swaps their values.
         */
        override fun createFromParcel(parcel: Parcel): LookupData = with(parcel) {
            LookupData(
                brand = readString(),
                cardType = readString(),
                firstSixDigits = readString(),
                issuer = readString(),
                issuerCountry = readString(),
                issuerCountryCode = readString(),
                product = readString()
            )
        }

        override fun newArray(size: Int): Array<LookupData?> = arrayOfNulls(size)
    }
}
