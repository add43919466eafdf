/*
 * Wraps demo intent data together with a status; either field stays null when absent from the
 * payload.
 */
package com.peldalio.shared.datasource.network.model.sandbox

import com.peldalio.shared.datasource.network.model.payment.Status
import kotlinx.serialization.Serializable

@Serializable
data class DemoIntentResponse(
    val data: DemoIntentData? = null,
    val status: Status? = null,
)
