/*
 * Lists the intent operations with their wire strings. JSON uses the SerialName values and from
 * looks a constant up by that string, while parceling uses the constant name.
 */
package com.peldalio.shared.datasource.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
enum class IntentOperation(val operation: String) : Parcelable {
    @SerialName("purchase")
    PURCHASE("purchase"),

    @SerialName("authorize")
    AUTHORIZE("authorize");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name, such as PURCHASE rather than purchase, because
        // createFromParcel restores it with valueOf.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentOperation> =
            object : Parcelable.Creator<IntentOperation> {
                // A null or unknown string throws here instead of yielding null.
                override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<IntentOperation>(size)
            }

        /**
         * Matching is exact and case-sensitive: "purchase" gives PURCHASE, "Purchase" gives null.
         */
        fun from(operation: String): IntentOperation? {
            return entries.find {
                it.operation == operation
            }
        }
    }
}
