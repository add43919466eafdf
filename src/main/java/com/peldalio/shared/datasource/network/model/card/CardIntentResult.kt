/*
 * Serializable result holding a card intent's id, status and brand settings, each null when
 * absent.
 */
package com.peldalio.shared.datasource.network.model.card

import com.peldalio.shared.datasource.network.model.BrandSettingsModel
import kotlinx.serialization.Serializable

@Serializable
class CardIntentResult(
    val id: String? = null,

    val status: String? = null,

    val brandSettings: BrandSettingsModel? = null,
)
