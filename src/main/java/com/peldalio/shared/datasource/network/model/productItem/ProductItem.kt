/*
 * Holds one product record that kotlinx.serialization builds from JSON, mapping reference_id to
 * referenceId, and that Android can pass between components as a Parcelable. writeToParcel writes
 * the fields in a fixed order, and Creator.createFromParcel reads them back in that same order, so
 * any added or reordered field must change both together.
 */
package com.peldalio.shared.datasource.network.model.productItem

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ProductItem(
    val name: String? = null,
    val type: String? = null,
    val amount: String? = null,
    val category: String? = null,
    val quantity: Int? = null,
    val description: String? = null,
    val subcategory: String? = null,
    @SerialName("reference_id") val referenceId: String? = null
): Parcelable {
    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(amount)
        dest.writeString(category)
        // Nullable quantity: a 0 marker for null, else a 1 marker followed by the value
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        dest.writeString(description)
        dest.writeString(subcategory)
        dest.writeString(referenceId)
    }

    @Instrumented
    class Creator : Parcelable.Creator<ProductItem> {
        override fun createFromParcel(parcel: Parcel): ProductItem {
            // Reads must match the write order; a nonzero quantity flag means the next int is the
            // value, so 1 then 5 gives quantity 5.
            return ProductItem(
                name = parcel.readString(),
                type = parcel.readString(),
                amount = parcel.readString(),
                category = parcel.readString(),
                quantity = if (parcel.readInt() != 0) parcel.readInt() else null,
                description = parcel.readString(),
                subcategory = parcel.readString(),
                referenceId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductItem> = Creator()
    }
}
