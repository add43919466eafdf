/*
 * Records the last used payment option as a kind and an id, both null when missing from the JSON.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
@Parcelize
data class LastUsedMethod(
    val type: LastUsedMethodType? = null,
    val id: String? = null
) : Parcelable
