/*
 * Nullable flag pair, serializable and parcelable; a flag missing from decoded data stays null
 * rather than false.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SaveCardCheckbox(
    val mandatory: Boolean? = null,
    val show: Boolean? = null
): Parcelable
