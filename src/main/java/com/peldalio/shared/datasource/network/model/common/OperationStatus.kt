/*
 * Five nullable strings describing an operation status, each null when absent; usable with kotlinx
 * serialization and Android Parcels.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class OperationStatus(
    val code: String? = null,
    val created: String? = null,
    val id: String? = null,
    val message: String? = null,
    val value: String? = null
) : Parcelable
