/*
 * Carries accessibility text, serialized under the JSON key "text"; the value may be null.
 */
package com.moengage.campaigns.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccessibilityData(@SerialName("text") val contentDescription: String?)
