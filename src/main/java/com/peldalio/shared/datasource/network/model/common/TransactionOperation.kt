package com.peldalio.shared.datasource.network.model.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents an operation related to a transaction.
 *
 * @property amount the amount associated with the operation.
 * @property refundType the type of refund associated with the operation.
 * @property statuses a list of statuses related to the operation.
 * @property id the ID of the operation.
 * @property type the type of operation.
 * @property status the status of the operation.
 */
@Serializable
@Parcelize
data class TransactionOperation(
    val amount: OperationAmount? = null,

    @SerialName("refund_type")
    val refundType: String? = null,

    val statuses: List<OperationStatus>? = null,

    val id: String? = null,

    val type: String? = null,

    val status: String? = null,
): Parcelable
