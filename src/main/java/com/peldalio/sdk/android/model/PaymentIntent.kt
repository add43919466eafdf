/*
 * Holds a payment intent that kotlinx.serialization fills from snake_case JSON keys and that
 * Android can pass between components as a Parcelable. A Parcel stores no field names, so
 * writeToParcel and the private Parcel constructor must handle the fields in exactly the same
 * order. CREATOR sends unparcelling to that constructor. Strings and the status are written
 * directly, while the method list, the double and the boolean are guarded by an int flag.
 */
package com.peldalio.sdk.android.model

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.IntentStatus
import com.peldalio.shared.datasource.network.model.payment.IntentMethodItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentIntent(
    @SerialName("payment_methods")
    val paymentMethods: List<IntentMethodItem>? = null,
    val amount: String? = null,
    @SerialName("expiration_date") val expirationDate: String? = null,
    @SerialName("formatted_amount") val formattedAmount: Double? = null,
    @SerialName("amount_currency") val amountCurrency: String? = null,
    val secret: String? = null,
    @SerialName("is_live") val isLive: Boolean? = null,
    val id: String? = null,
    val status: IntentStatus? = null
) : Parcelable {
    /**
     * Android finds this object by the name CREATOR when it rebuilds a PaymentIntent from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PaymentIntent> {
        override fun createFromParcel(parcel: Parcel): PaymentIntent {
            return PaymentIntent(parcel)
        }

        override fun newArray(size: Int): Array<PaymentIntent?> {
            return arrayOfNulls(size)
        }
    }

    // A presence flag precedes the list size and each nullable value.
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<IntentMethodItem?>(size).also { list -> for (i in 0 until size) list.add(parcel.readParcelable(PaymentIntent::class.java.classLoader)) } } as List<IntentMethodItem> },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        parcel.readString(),
        parcel.readParcelable(PaymentIntent::class.java.classLoader)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (paymentMethods == null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The size goes before the items so the reader knows how many readParcelable calls to
            // make; two methods write 1, 2, then two parcelables.
            dest.writeInt(paymentMethods.size)
            paymentMethods.forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeString(amount)
        dest.writeString(expirationDate)
        if (formattedAmount == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(formattedAmount)
        }
        dest.writeString(amountCurrency)
        dest.writeString(secret)
        if(isLive == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // Boolean values go as 1 or 0, and the reader maps any nonzero int back to true.
            dest.writeInt(if (isLive) 1 else 0)
        }
        dest.writeString(id)
        // Written last, matching the constructor's final readParcelable.
        dest.writeParcelable(status, flags)
    }
}
