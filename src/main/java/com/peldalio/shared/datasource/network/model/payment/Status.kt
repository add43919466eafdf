/*
 * Serializable, parcelable status pair in which a missing code becomes 0 while a missing message
 * stays null.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Status (
    val code: Int? = 0,
    val message: String? = null
): Parcelable
