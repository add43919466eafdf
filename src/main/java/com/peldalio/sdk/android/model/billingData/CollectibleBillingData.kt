/*
 * Serializable enum with one constant, EMAIL, which kotlinx.serialization encodes and decodes as
 * "email" instead of its constant name.
 */
package com.peldalio.sdk.android.model.billingData

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
enum class CollectibleBillingData {
    @SerialName("email")
    EMAIL
}
