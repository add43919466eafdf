/*
 * Describes one API error as a numeric code, an optional message and a raw JSON array of details.
 */
package com.peldalio.shared.errorhandling

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

@Parcelize
@Serializable
data class NetworkErrorModel(
    val code: Int,
    val message: String?,
    val errors: @RawValue JsonArray
): Parcelable
