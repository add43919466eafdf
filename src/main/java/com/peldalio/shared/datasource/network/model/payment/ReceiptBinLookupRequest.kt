/*
 * Builds the JSON body for a receipt lookup, sending the method id under the key method_id and the
 * flow id under the key flow_id.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class ReceiptBinLookupRequest(
    val receipt: String,
    val receiptBillingData: Map<String, String> = emptyMap(),
    @SerialName("method_id") val methodID: String,
    // Only sent when a flow id is present
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @SerialName("flow_id") val flowId: String? = null,
    ): Parcelable
