/*
 * Models a payment method that is decoded from JSON with kotlinx.serialization and passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order. Each nullable non-string field is preceded by a presence int, which
 * tells the reader whether a payload follows. Nested MethodType and InputField values are written
 * by their own writeToParcel and read back by their own creators.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.billingfields.InputField
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
@Instrumented
data class PaymentMethod(
    val id: String? = null,
    val title: String? = null,
    val isSelected: Boolean? = null,
    @SerialName("confirmation_required") val confirmationRequired: Boolean? = null,
    val icons: List<String>? = null,
    val type: MethodType? = MethodType.PAYMENT_METHOD,
    @SerialName("required_billing_fields") val requiredBillingFields: List<InputField>? = null,
    @SerialName("required_shipping_fields") val requiredShippingFields: List<InputField>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = Creator()
    }

    @Instrumented
    class Creator : Parcelable.Creator<PaymentMethod> {
        /**
         * Reads each field in the order writeToParcel wrote it. For a Boolean, the first int is
         * the presence flag and the second is the value, so true arrives as 1 then 1, while null
         * arrives as a single 0.
         */
        override fun createFromParcel(parcel: Parcel): PaymentMethod = PaymentMethod(
            id = parcel.readString(),
            title = parcel.readString(),
            isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            confirmationRequired = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            icons = parcel.createStringArrayList(),
            type = if (parcel.readInt() == 0) null else parcelableCreator<MethodType>().createFromParcel(parcel),
            requiredBillingFields = if (parcel.readInt() == 0) {
                null
            } else {
                // The count was written before the elements. A count of zero gives an empty list,
                // which differs from the null case above.
                val size = parcel.readInt()
                ArrayList<InputField>(size).apply {
                    repeat(size) { add(InputField.CREATOR.createFromParcel(parcel)) }
                }
            },
            requiredShippingFields = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<InputField>(size).apply {
                    repeat(size) { add(InputField.CREATOR.createFromParcel(parcel)) }
                }
            }
        )

        override fun newArray(size: Int): Array<PaymentMethod?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    // Each nullable value is preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeInt(if (isSelected != null) 1 else 0)
        isSelected?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(if (confirmationRequired != null) 1 else 0)
        confirmationRequired?.let { dest.writeInt(if (it) 1 else 0) }
        // writeStringList records its own null marker, which createStringArrayList reads back, so
        // icons needs no separate flag.
        dest.writeStringList(icons)
        dest.writeInt(if (type != null) 1 else 0)
        type?.writeToParcel(dest, flags)
        dest.writeInt(if (requiredBillingFields != null) 1 else 0)
        requiredBillingFields?.let { fields ->
            dest.writeInt(fields.size)
            fields.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(if (requiredShippingFields != null) 1 else 0)
        requiredShippingFields?.let { fields ->
            dest.writeInt(fields.size)
            fields.forEach { it.writeToParcel(dest, flags) }
        }
    }

}
