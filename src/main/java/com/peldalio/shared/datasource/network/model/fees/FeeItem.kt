/*
 * Holds one fee line from a network response: a title keyed by Language, a value string and an
 * optional discount. It can be serialized with kotlinx.serialization and passed as an Android
 * Parcelable. writeToParcel and Creator.createFromParcel must stay in step. Each nullable map or
 * object is preceded by an int flag, 0 for null and 1 for present, and the fields go in the fixed
 * order title, value, discount.
 */
package com.peldalio.shared.datasource.network.model.fees

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.Language
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@OptIn(ExperimentalSerializationApi::class)
@Instrumented
@Serializable
data class FeeItem(
    val title: Map<Language, String>? = null,
    val value: String? = null,
    // Omitted from the output whenever it is null, whatever the encoder's default setting
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val discount: DiscountItem? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeeItem> = Creator()
    }

    class Creator : Parcelable.Creator<FeeItem> {
        override fun createFromParcel(parcel: Parcel): FeeItem {
            // This reads the title presence flag. For a title with two entries, the stream holds
            // 1, then 2, then a language and its text twice.
            val title = if (parcel.readInt() != 0) {
                val titleSize = parcel.readInt()
                // Values are read as written, without a null check
                @Suppress("UNCHECKED_CAST")
                (LinkedHashMap<Language, String?>(titleSize).apply {
                    repeat(titleSize) {
                        put(
                            parcelableCreator<Language>().createFromParcel(parcel),
                            parcel.readString()
                        )
                    }
                } as Map<Language, String>)
            } else null

            // The remaining fields are read in the order writeToParcel wrote them: the value
            // string, then the discount flag, then the discount's own fields when the flag is
            // non-zero.
            return FeeItem(
                title,
                parcel.readString(),
                if (parcel.readInt() != 0) parcelableCreator<DiscountItem>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<FeeItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (title == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The size is written before the entries so the reader can size its LinkedHashMap and
            // knows how many language/text pairs to read.
            dest.writeInt(title.size)
            title.forEach { (language, text) ->
                language.writeToParcel(dest, flags)
                dest.writeString(text)
            }
        }
        dest.writeString(value)
        if (discount == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            discount.writeToParcel(dest, flags)
        }
    }
}
