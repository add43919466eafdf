/*
 * Holds card tokenization settings that kotlinx.serialization maps to snake_case JSON keys and
 * that Android can pass through a Parcel. writeToParcel and Creator.createFromParcel must keep the
 * same field order: the access token string first, then each nullable field as an int presence
 * flag followed by its value. The nested SaveCardCheckbox writes itself after its flag and is read
 * back through its own parcelize creator.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
@Instrumented
data class TokenizeCardInfo(
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("is_live")
    val isLive: Boolean? = null,
    @SerialName("save_card")
    val saveCard: Boolean? = null,
    @SerialName("save_card_checkbox")
    val saveCardCheckbox: SaveCardCheckbox? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        // Nullable values are prefixed with a presence flag
        if (isLive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans travel as ints, so isLive = false writes 1 then 0, while null writes only
            // 0.
            dest.writeInt(if (isLive) 1 else 0)
        }
        if (saveCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (saveCard) 1 else 0)
        }
        if (saveCardCheckbox == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The checkbox writes its fields inline, so the reader must hand the parcel to
            // SaveCardCheckbox's creator at exactly this position.
            saveCardCheckbox.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<TokenizeCardInfo> {
        override fun createFromParcel(parcel: Parcel): TokenizeCardInfo {
            // The argument expressions run in order, and each one reads the presence flag first,
            // then reads a value only when the flag is nonzero.
            return TokenizeCardInfo(
                accessToken = parcel.readString(),
                isLive = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                saveCard = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                saveCardCheckbox = if (parcel.readInt() != 0) parcelableCreator<SaveCardCheckbox>().createFromParcel(
                    parcel
                ) else null
            )
        }

        override fun newArray(size: Int): Array<TokenizeCardInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenizeCardInfo> = Creator()
    }
}
