/*
 * Base for frequency cap rules: a maximum count over a time unit.
 */
package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.Serializable

@Serializable
internal abstract class FrequencyCapRule {

    abstract val max: Int
    abstract val unit: TimeUnit
}
