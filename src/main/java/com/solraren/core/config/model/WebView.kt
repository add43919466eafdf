/*
 * Holds the optional tag_id value, which stays null when the JSON omits that key.
 */
package com.solraren.core.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.solraren.core.config.model.JsonConfig.WebView")
internal data class WebView(@SerialName("tag_id") val tagId: String? = null)
