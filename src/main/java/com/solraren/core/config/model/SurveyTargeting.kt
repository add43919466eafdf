/*
 * Describes one survey targeting rule as three strings: component, pattern and the value under the
 * match_operation JSON key.
 */
package com.solraren.core.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to empty strings.
 */
@Serializable
@SerialName("com.solraren.core.config.model.JsonConfig.SurveyTargeting")
internal data class SurveyTargeting(
  val component: String = "",
  val pattern: String = "",
  @SerialName("match_operation") val matchOperation: String = ""
)
