/*
 * Holds optional button styles for the base, hover and focus states, serialized by
 * kotlinx.serialization and made Parcelable by Parcelize.
 */
package com.peldalio.sdk.android.model.embed

import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
@Parcelize
data class EmbedButtonStyle(
    val base: EmbedButtonViewStyle? = null,
    val hover: EmbedButtonViewStyle? = null,
    val focus: EmbedButtonViewStyle? = null
): Parcelable
