/*
 * Pairs an optional status with optional LookupData, parsed from the JSON "data" key, and makes
 * the pair Parcelable by hand. Each nullable member is preceded by an int flag: 0 means null and 1
 * means a body follows. createFromParcel reads each flag and then its body, in the same order
 * writeToParcel wrote them.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class LookupResponse(
    val status: Status? = null,
    @SerialName("data")
    val lookupData: LookupData? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The flag is needed because a nested writeToParcel cannot record null. For example, a
        // null status with lookupData present writes 0, then 1, then LookupData's seven strings.
        if (status == null) {
            writeInt(0)
        } else {
            writeInt(1)
            status.writeToParcel(dest, flags)
        }
        if (lookupData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            lookupData.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LookupResponse> = Creator()
    }

    class Creator : Parcelable.Creator<LookupResponse> {
        override fun createFromParcel(parcel: Parcel): LookupResponse = with(parcel) {
            LookupResponse(
                status = when (readInt()) {
                    // Any nonzero flag is treated as present.
                    0 -> null
                    else -> parcelableCreator<Status>().createFromParcel(this)
                },

                lookupData = when (readInt()) {
                    0 -> null
                    else -> LookupData.CREATOR.createFromParcel(this)
                }
            )
        }

        override fun newArray(size: Int): Array<LookupResponse?> = arrayOfNulls(size)
    }
}
