/*
 * Cap rule that adds only a period to the inherited max and unit, with no tag list.
 */
package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.Serializable

@Serializable
internal data class TriggerFrequencyCapRule(
    override val max: Int,
    override val unit: TimeUnit,
    val period: Int
) : FrequencyCapRule()
