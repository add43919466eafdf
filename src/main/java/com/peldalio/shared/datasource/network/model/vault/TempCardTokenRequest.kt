/*
 * Holds a request with a card number and an optional temp-token flag; kotlinx.serialization writes
 * it for the network, and hand-written code writes it as an Android Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same field order: the string, then a presence int, then
 * the flag only when it is present.
 */
package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class TempCardTokenRequest(
    @SerialName("card_number")
    val cardNumber: String? = null,
    // Only written when set, even if defaults are encoded
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @SerialName("is_temp_token")
    val isTempToken: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardNumber)
        // A nullable Boolean has no parcel form, so 0 marks null and 1 is followed by the value;
        // false, for example, writes 1 then 0.
        if (isTempToken == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isTempToken) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TempCardTokenRequest> = Creator()
    }

    class Creator : Parcelable.Creator<TempCardTokenRequest> {
        override fun createFromParcel(parcel: Parcel): TempCardTokenRequest {
            return TempCardTokenRequest(
                cardNumber = parcel.readString(),
                isTempToken =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Any nonzero int reads as true, which matches the 1 written for true.
                    parcel.readInt() != 0
                },
            )
        }

        override fun newArray(size: Int): Array<TempCardTokenRequest?> {
            return arrayOfNulls(size)
        }
    }
}
