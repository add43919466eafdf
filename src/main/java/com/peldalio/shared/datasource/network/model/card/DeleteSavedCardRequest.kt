/*
 * Serializable request body with one secret field for deleting a saved card.
 */
package com.peldalio.shared.datasource.network.model.card

import kotlinx.serialization.Serializable

@Serializable
data class DeleteSavedCardRequest(val secret: String)
