/*
 * Wraps the list of surveys, and a missing surveys key decodes to an empty list.
 */
package com.solraren.core.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.solraren.core.config.model.JsonConfig.VoiceOfCustomer")
internal data class VoiceOfCustomer(val surveys: List<Survey> = emptyList())
