/*
 * Holds a nullable response status that can be deserialized with kotlinx.serialization and passed
 * between Android components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.Status
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * If the payload has no status field, it decodes to null.
 */
@Parcelize
@Serializable
@Instrumented
data class StatusResponse(
    val status: Status? = null
) : Parcelable
