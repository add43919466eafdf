/*
 * Carries the launch parameters for an intent screen and writes them to a Parcel by hand. Each
 * nullable non-string field is preceded by an int flag, 0 for null and 1 for present.
 * createFromParcel reads the fields back in exactly the same order, so the write and read
 * sequences must change together.
 */
package com.peldalio.sdk.android.core

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.sdk.android.common.IntentType
import com.peldalio.sdk.android.model.embed.EmbedStyle
import kotlinx.parcelize.parcelableCreator

data class IntentCreationParams(
    val intentId: String,
    val intentType: IntentType,
    val embedStyle: EmbedStyle?,
    val url: String? = null,
    val isUrlRendering: Boolean? = false,
    val isSubscriptionEmbed: Boolean? = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(intentId)
        intentType.writeToParcel(parcel, flags)
        if (embedStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            embedStyle.writeToParcel(parcel, flags)
        }
        // writeString can store null itself, so url needs no presence flag.
        parcel.writeString(url)
        // A nullable Boolean takes two ints: the presence flag, then 1 for true or 0 for false, so
        // false is written as 1 followed by 0.
        if (isUrlRendering == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUrlRendering) 1 else 0)
        }
        if (isSubscriptionEmbed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSubscriptionEmbed) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntentCreationParams> {
        override fun createFromParcel(parcel: Parcel): IntentCreationParams {
            return IntentCreationParams(
                parcel.readString()!!,
                IntentType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<EmbedStyle>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<IntentCreationParams?> {
            return arrayOfNulls(size)
        }
    }
}
