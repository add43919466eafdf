/*
 * Cap rule that adds a period and a tag list to max and unit.
 */
package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.Serializable

@Serializable
internal data class TagsFrequencyCapRule(
    override val max: Int,
    override val unit: TimeUnit,
    val period: Int,
    val tags: List<String>
) : FrequencyCapRule()
