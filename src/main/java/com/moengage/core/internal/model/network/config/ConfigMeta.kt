/*
 * Serializable holder for the integration metadata list that a config payload carries as its meta.
 */
package com.moengage.core.internal.model.network.config

import com.moengage.core.internal.model.IntegrationMeta
import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigMeta(
    val integrations: List<IntegrationMeta>
)
