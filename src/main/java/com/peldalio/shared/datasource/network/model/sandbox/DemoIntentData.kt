/*
 * Groups demo intent items into payment, payout and card lists, each null when absent from the
 * payload.
 */
package com.peldalio.shared.datasource.network.model.sandbox

import kotlinx.serialization.Serializable

@Serializable
data class DemoIntentData(
    val payment: List<DemoIntentItem>? = null,
    val payout: List<DemoIntentItem>? = null,
    val card: List<DemoIntentItem>? = null,
)
