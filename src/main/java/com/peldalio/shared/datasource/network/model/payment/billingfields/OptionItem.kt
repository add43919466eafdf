/*
 * A label and value pair that kotlinx.serialization can decode from JSON and that Parcelize lets
 * Android pass as a Parcelable; both fields are required.
 */
package com.peldalio.shared.datasource.network.model.payment.billingfields

import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
@Parcelize
data class OptionItem(
    val label: String,
    val value: String
) : Parcelable
