/*
 * Holds a receipt string plus an optional billing map, which is read and written under the JSON
 * key receipt_billing_data and can also be passed in an Android Parcel.
 */
package com.peldalio.sdk.android.model.receipt

import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
@Parcelize
data class NativePayReceipt(
    val receipt: String,
    @SerialName("receipt_billing_data")
    val receiptBillingData: Map<String, String>? = null
) : Parcelable
