package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * A Parcelable class that represents extra data for a payment provider.
 *
 * @property stateCity A map containing states and their associated cities.
 * @property stateCityArea A map containing states, their associated cities, and their associated areas.
 */
@Serializable
@Parcelize
data class ProviderExtraData(
    @JsonNames(
        "state_city",
        "country_state"
    )
    val stateCity: Map<String, List<String>>? = null,
    @SerialName("state_city_area")
    val stateCityArea: Map<String, State>? = null,
) : Parcelable
