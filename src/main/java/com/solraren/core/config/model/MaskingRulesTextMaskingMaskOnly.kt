/*
 * Describes which text a mask_only rule masks, input fields and listed patterns, decoded from
 * JSON.
 */
package com.solraren.core.config.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to false and an empty list, while an explicit JSON null stays null.
 */
@Serializable
@SerialName("com.solraren.core.config.model.JsonConfig.MaskingRulesTextMaskingMaskOnly")
@Instrumented
data class MaskingRulesTextMaskingMaskOnly(
    @SerialName("mask_input_fields")
    val maskInputFields: Boolean? = false,
    @SerialName("masked_patterns")
    val maskedPatterns: List<JsonConfig.MaskingRulesTextMaskedPatterns>? = emptyList(),
)
