/*
 * Holds one survey entry decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties and nesting its targeting rules.
 */
package com.solraren.core.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that lacks a key decodes with zero, an empty
 * string or an empty list there.
 */
@Serializable
@SerialName("com.solraren.core.config.model.JsonConfig.Survey")
internal data class Survey(
  val id: Int = 0,
  val uuid: String = "",
  @SerialName("display_type") val displayType: String = "",
  val url: String = "",
  @SerialName("created_epoch_time") val createdEpochTime: Long = 0,
  @SerialName("persist_condition") val persistCondition: String = "",
  @SerialName("targeting_rate") val targetingRate: Float = 0.0f,
  val targeting: List<SurveyTargeting> = emptyList()
)
