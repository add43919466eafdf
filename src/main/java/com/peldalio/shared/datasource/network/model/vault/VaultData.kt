/*
 * Models card vault data that kotlinx.serialization decodes from JSON with snake_case keys, and
 * that Android passes between components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the nested Creator reads them back in that same order, so the two must
 * always change together. CREATOR exposes that Creator under the static name Android looks up.
 */
package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so JSON missing any key still decodes; cvv and
 * fingerprint have no SerialName and use their property names as keys.
 */
@Instrumented
@Serializable
data class VaultData(
    @SerialName("first_six_digits")
    val firstSixDigits: String? = null,
    @SerialName("first_eight_digits")
    val firstEightDigits: String? = null,
    @SerialName("last_four_digits")
    val lastFourDigits: String? = null,
    @SerialName("card_scheme")
    val cardScheme: String? = null,
    @SerialName("card_holder_name")
    val cardHolderName: String? = null,
    @SerialName("expiry_year")
    val expiryYear: String? = null,
    @SerialName("expiry_month")
    val expiryMonth: String? = null,
    @SerialName("is_live")
    val isLive: Boolean? = null,
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("card_token")
    val cardToken: String? = null,
    val cvv: String? = null,
    @SerialName("save_card")
    val saveCard: Boolean? = null,
    val fingerprint: String? = null,
    @SerialName("is_temp_token")
    val isTempToken: Boolean? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstSixDigits)
        dest.writeString(firstEightDigits)
        dest.writeString(lastFourDigits)
        dest.writeString(cardScheme)
        dest.writeString(cardHolderName)
        dest.writeString(expiryYear)
        dest.writeString(expiryMonth)
        // Each nullable Boolean takes one or two ints: a presence flag, then the value only when
        // non-null. For example isLive = false writes 1 then 0, while null writes a single 0.
        dest.writeInt(if (isLive == null) 0 else 1)
        isLive?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeString(accessToken)
        dest.writeString(cardToken)
        dest.writeString(cvv)
        dest.writeInt(if (saveCard == null) 0 else 1)
        saveCard?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeString(fingerprint)
        dest.writeInt(if (isTempToken == null) 0 else 1)
        isTempToken?.let { dest.writeInt(if (it) 1 else 0) }
    }

    /**
     * Only strings and ints are written, so there are no file descriptors to report.
     */
    override fun describeContents(): Int {
        return 0
    }

    @Instrumented
    class Creator : Parcelable.Creator<VaultData> {
        /**
         * Kotlin evaluates the arguments left to right, and the value readInt runs only after a
         * nonzero flag, which keeps the read position aligned with the writes.
         */
        override fun createFromParcel(parcel: Parcel): VaultData {
            // Nullable booleans are stored as a presence flag followed by the value
            return VaultData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<VaultData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField turns this into a real static field, which Android needs in order to find it by
         * the name CREATOR.
         */
        @JvmField val CREATOR: Parcelable.Creator<VaultData> = Creator()
    }
}
