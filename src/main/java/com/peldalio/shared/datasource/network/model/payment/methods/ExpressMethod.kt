/*
 * A payment method model that is read from JSON through kotlinx serialization and passed between
 * Android components as a Parcelable with a hand-written layout. writeToParcel writes the fields
 * in a fixed order, and CREATOR reads them back in that same order, so any change to one must be
 * mirrored in the other. Each nullable Boolean, the type and both field lists are preceded by a
 * presence int: 0 for null, 1 otherwise.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.NativePayData
import com.peldalio.shared.datasource.network.model.payment.billingfields.InputField
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * JSON keys in snake_case map to properties through SerialName, and any key missing from the input
 * falls back to its default.
 */
@Serializable
@Instrumented
data class ExpressMethod(
    val id: String? = null,
    val title: String? = null,
    val isSelected: Boolean? = null,
    @SerialName("confirmation_required")
    val confirmationRequired: Boolean? = null,
    val icons: List<String>? = null,
    val type: MethodType? = MethodType.EXPRESS_METHOD,
    @SerialName("required_billing_fields")
    val requiredBillingFields: List<InputField>? = null,
    @SerialName("required_shipping_fields")
    val requiredShippingFields: List<InputField>? = null,
    @SerialName("native_pay_data")
    val nativePayData: NativePayData? = null
) : Parcelable {
    /**
     * Returns 0 to report that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // A Boolean? takes one or two ints. For example, false writes 1 then 0, while null writes
        // only 0.
        if (isSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSelected) 1 else 0)
        }
        if (confirmationRequired == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (confirmationRequired) 1 else 0)
        }
        // writeStringList records null itself, and createStringArrayList reads it back as null, so
        // icons needs no presence marker.
        dest.writeStringList(this.icons)
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            type.writeToParcel(dest, flags)
        }
        if (requiredBillingFields == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the elements so the reader knows how many InputField
            // records follow. An empty list writes 1 then 0 and reads back as an empty list, not
            // as null.
            dest.writeInt(requiredBillingFields.size)
            requiredBillingFields.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (requiredShippingFields == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(requiredShippingFields.size)
            requiredShippingFields.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // writeParcelable records the object's class, so the reader must supply a class loader to
        // rebuild it.
        dest.writeParcelable(nativePayData, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpressMethod> = object : Parcelable.Creator<ExpressMethod> {
            override fun createFromParcel(source: Parcel): ExpressMethod {
                return ExpressMethod(
                    id = source.readString(),
                    title = source.readString(),
                    isSelected = when (source.readInt()) {
                        // A 0 marker means no value int was written, so no second read happens.
                        0 -> null
                        else -> source.readInt() != 0
                    },
                    confirmationRequired = when (source.readInt()) {
                        0 -> null
                        else -> source.readInt() != 0
                    },
                    icons = source.createStringArrayList(),
                    type = when (source.readInt()) {
                        0 -> null
                        else -> parcelableCreator<MethodType>().createFromParcel(source)
                    },
                    requiredBillingFields = when (source.readInt()) {
                        0 -> null
                        else -> {
                            ArrayList<InputField>().apply {
                                // Reads as many InputField records as the size written after the
                                // presence marker.
                                repeat(source.readInt()) {
                                    add(InputField.CREATOR.createFromParcel(source))
                                }
                            }
                        }
                    },
                    requiredShippingFields = when (source.readInt()) {
                        0 -> null
                        else -> {
                            ArrayList<InputField>().apply {
                                repeat(source.readInt()) {
                                    add(InputField.CREATOR.createFromParcel(source))
                                }
                            }
                        }
                    },
                    nativePayData = source.readParcelable(
                        ExpressMethod::class.java.classLoader
                    )
                )
            }

            // Array slots start as null for the framework to fill.
            override fun newArray(size: Int): Array<ExpressMethod?> = arrayOfNulls(size)
        }
    }
}
