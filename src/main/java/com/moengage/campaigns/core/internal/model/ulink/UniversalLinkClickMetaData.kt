/*
 * Serializable holder of the request id; with no SerialName its JSON key is requestId.
 */
package com.moengage.campaigns.core.internal.model.ulink

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
internal data class UniversalLinkClickMetaData(val requestId: String)
