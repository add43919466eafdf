package com.peldalio.shared.datasource.network.model.card

import com.peldalio.shared.datasource.network.model.payment.Status
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so an empty JSON object decodes.
 */
@Serializable
internal data class CardDetails(
    val data: CardData? = null,
    val status: Status? = null
)
