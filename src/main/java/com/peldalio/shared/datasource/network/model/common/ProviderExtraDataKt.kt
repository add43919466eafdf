@file:JvmName("ProviderExtraDataKt")

package com.peldalio.shared.datasource.network.model.common

import com.peldalio.shared.datasource.network.model.payment.billingfields.OptionItem

/**
 * Returns a map of area options for each city of every state in the provider's extra data.
 *
 * The map keys are the city keys, and the values are lists of OptionItem instances.
 *
 * @return Map<String, List<OptionItem>> The map of area options.
 */
fun ProviderExtraData.getCityAreasOptions(): Map<String, List<OptionItem>> {
    // Cities from every state go into one map, so a city name used in two states keeps only the
    // areas of the later state. A null cities or areas map yields an empty list.
    return stateCityArea?.values?.flatMap { state: State ->
        state.cities?.map { (city: String, areas: City) ->
            city to (areas.areas?.keys?.map { area ->
                OptionItem(area, area)
            } ?: emptyList())
        } ?: emptyList<Pair<String, List<OptionItem>>>()
    }?.toMap() ?: emptyMap()
}
/**
 * Returns a map of city options for each state in the provider's extra data.
 *
 * The map keys are the state keys, and the values are lists of OptionItem instances.
 *
 * @return Map<String, List<OptionItem>> The map of city options.
 */
fun ProviderExtraData.getStateCitiesOptions(): Map<String, List<OptionItem>> {
    // Every state stays as a key; a state with null cities maps to an empty list.
    return stateCityArea?.mapValues { (_, state) ->
        state.cities?.keys?.map { city ->
            OptionItem(city, city)
        } ?: emptyList()
    } ?: emptyMap()
}

/**
 * Returns a map of city options for each state in the provider's stateCity data.
 *
 * The map keys are the states, and the values are lists of OptionItem instances.
 *
 * @return Map<String, List<OptionItem>> The map of city options.
 */
fun ProviderExtraData.getStateCityOptionMapFromStateCity(): Map<String, List<OptionItem>> {
    val stateCityOptions = mutableMapOf<String, List<OptionItem>>()

    // Reads stateCity, which JSON fills from either "state_city" or "country_state". A state whose
    // city list is null maps to an empty list.
    stateCity?.keys?.forEach { state ->
        val cities = stateCity[state]?.map { city ->
            OptionItem(city, city)
        } ?: emptyList()

        stateCityOptions[state] = cities
    }
    return stateCityOptions
}

/**
 * Returns a list of state options in the provider's extra data.
 *
 * The list contains instances of OptionItem.
 *
 * @return List<OptionItem> The list of state options.
 */
fun ProviderExtraData.getStateOptions(): List<OptionItem> {
    // Uses stateCityArea only; stateCity keys are listed by getStateOptionsFromStateCity.
    return stateCityArea?.keys?.map { state ->
        OptionItem(state, state)
    } ?: emptyList()
}

/**
 * Returns a list of state options in the provider's stateCity data.
 *
 * The list contains instances of OptionItem.
 *
 * @return List<OptionItem> The list of state options.
 */
fun ProviderExtraData.getStateOptionsFromStateCity(): List<OptionItem> {
    val stateOptions = mutableListOf<OptionItem>()

    stateCity?.keys?.forEach { state ->
        stateOptions.add(OptionItem(state, state))
    }

    return stateOptions
}
