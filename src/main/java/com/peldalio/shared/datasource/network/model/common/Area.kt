/*
 * Parcelable, serializable area holding only an optional code, null by default.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Area(val code: String? = null) : Parcelable
