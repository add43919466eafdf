package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represents a state that contains a map of its cities.
 *
 * @param code The state's code.
 * @param cities A map of the state's cities.
 */
@Serializable
@Parcelize
data class State(
    val code: String? = null,
    val cities: Map<String, City>? = null,
) : Parcelable
