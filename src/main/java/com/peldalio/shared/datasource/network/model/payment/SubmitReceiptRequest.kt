/*
 * Defines the request body for submitting a receipt with optional billing data, serialized to JSON
 * by kotlinx.serialization. The parcel layout is the receipt string, then an entry count, then
 * alternating key and value strings. Creator reads these back in the same order and rebuilds the
 * map.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
internal data class SubmitReceiptRequest(
    val receipt: String,
    @SerialName("receipt_billing_data")
    val receiptBillingData: Map<String, String> = emptyMap(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(receipt)
        // The count tells the reader how many pairs follow. For example, a map with two entries
        // writes 2, then k1, v1, k2, v2.
        parcel.writeInt(receiptBillingData.size)
        receiptBillingData.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitReceiptRequest> = Creator()
    }

    class Creator : Parcelable.Creator<SubmitReceiptRequest> {
        override fun createFromParcel(parcel: Parcel): SubmitReceiptRequest {
            // The receipt is a non-null String, so the value written for it is never null.
            val receipt = parcel.readString()!!
            val size = parcel.readInt()
            // The count is used as the initial capacity. LinkedHashMap keeps pairs in the order
            // they were written. A count of zero skips the loop and gives an empty map.
            val data = LinkedHashMap<String, String>(size)
            repeat(size) {
                data[parcel.readString()!!] = parcel.readString()!!
            }
            return SubmitReceiptRequest(receipt, data)
        }

        override fun newArray(size: Int): Array<SubmitReceiptRequest?> {
            return arrayOfNulls(size)
        }
    }
}
