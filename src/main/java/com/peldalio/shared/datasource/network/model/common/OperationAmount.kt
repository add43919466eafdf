/*
 * Serializable and Parcelable pair of currency and value; either field defaults to null when
 * absent.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class OperationAmount(
    val currency: String? = null,
    val value: Double? = null
): Parcelable
