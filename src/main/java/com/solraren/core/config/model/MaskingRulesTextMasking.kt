/*
 * Holds text masking settings decoded from JSON with kotlinx.serialization, with the narrower
 * mask_only rules nested inside.
 */
package com.solraren.core.config.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to null or to an empty app list.
 */
@Serializable
@SerialName("com.solraren.core.config.model.JsonConfig.MaskingRulesTextMasking")
@Instrumented
data class MaskingRulesTextMasking(
    @SerialName("is_enabled")
    val isEnabled: Boolean? = null,
    val app: List<String> = listOf(),
    @SerialName("mask_all_text")
    val maskAllText: Boolean? = null,
    @SerialName("mask_only")
    val maskOnly: MaskingRulesTextMaskingMaskOnly? = null,
)
