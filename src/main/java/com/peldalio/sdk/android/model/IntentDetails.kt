/*
 * Holds a payment-intent snapshot decoded from JSON by kotlinx.serialization, with some keys
 * renamed through SerialName, and sends it between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must stay in step: both handle the fields in the same
 * fixed order, so any added, removed or reordered field must change in both.
 */
package com.peldalio.sdk.android.model

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.LastUsedMethod
import com.peldalio.shared.datasource.network.model.payment.PaymentStatus
import com.peldalio.shared.datasource.network.model.productItem.ProductItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class IntentDetails(
    @SerialName("selected_method")
    val selectedMethod: String? = null,
    val intent: IntentData? = null,
    val walletBalance: Double? = null,
    val transaction: TransactionData? = null,
    val state: IntentStateDetails? = null,
    @SerialName("payment_status")
    val paymentStatus: PaymentStatus? = null,
    val productItems: List<ProductItem>? = null,
    @SerialName("last_used_method")
    val lastUsedMethod: LastUsedMethod? = null,
    @SerialName("subscription_info")
    val subscriptionInfo: SubscriptionInfo? = null
) : Parcelable {

    /**
     * This order is the format that createFromParcel reads back, and a mismatch moves every later
     * read onto the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(selectedMethod)
        // The marker 1 means a payload follows and 0 means null with nothing after it, and the
        // reader only tests for 0.
        if (intent != null) {
            dest.writeInt(1)
            intent.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (walletBalance != null) {
            dest.writeInt(1)
            dest.writeDouble(walletBalance)
        } else {
            dest.writeInt(0)
        }
        if (transaction != null) {
            dest.writeInt(1)
            transaction.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // writeParcelable writes the class name, or a null marker for a null value, so these three
        // fields need no flag of their own.
        dest.writeParcelable(state, flags)
        dest.writeParcelable(paymentStatus, flags)
        // Two items write 1, then 2, then each item, while an empty list writes 1, 0 and reads
        // back as empty rather than null.
        if (productItems != null) {
            dest.writeInt(1)
            // Each item is written with its class name so subtypes survive the round trip
            dest.writeInt(productItems.size)
            for (item in productItems) {
                dest.writeParcelable(item, flags)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeParcelable(lastUsedMethod, flags)
        if (subscriptionInfo != null) {
            dest.writeInt(1)
            subscriptionInfo.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Zero says that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IntentDetails> = Creator()
    }

    class Creator : Parcelable.Creator<IntentDetails> {
        override fun createFromParcel(parcel: Parcel): IntentDetails {
            return IntentDetails(
                selectedMethod = parcel.readString(),
                intent = if (parcel.readInt() == 0) null else parcelableCreator<IntentData>().createFromParcel(parcel),
                walletBalance = if (parcel.readInt() == 0) null else parcel.readDouble(),
                transaction = if (parcel.readInt() == 0) null else TransactionData.CREATOR.createFromParcel(parcel),
                state = parcel.readParcelable(IntentDetails::class.java.classLoader),
                paymentStatus = parcel.readParcelable(IntentDetails::class.java.classLoader),
                productItems = if (parcel.readInt() == 0) null else {
                    // The count that follows the marker sets the list's capacity and how many
                    // items are read.
                    val size = parcel.readInt()
                    val items = ArrayList<ProductItem?>(size)
                    repeat(size) {
                        // The class loader of IntentDetails resolves the class name written before
                        // each item.
                        items.add(parcel.readParcelable(IntentDetails::class.java.classLoader))
                    }
                    @Suppress("UNCHECKED_CAST")
                    (items as List<ProductItem>)
                },
                lastUsedMethod = parcel.readParcelable(IntentDetails::class.java.classLoader),
                subscriptionInfo = if (parcel.readInt() == 0) null else parcelableCreator<SubscriptionInfo>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<IntentDetails?> {
            return arrayOfNulls(size)
        }
    }
}
