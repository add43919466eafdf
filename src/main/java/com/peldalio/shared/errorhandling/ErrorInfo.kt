/*
 * Pairs an error key with its message, and can be serialized or passed in a Parcel.
 */
package com.peldalio.shared.errorhandling

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ErrorInfo(
    val key: String,
    val message: String,
) : Parcelable
