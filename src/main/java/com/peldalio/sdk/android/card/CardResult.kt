/*
 * Holds a card outcome's id, status and optional brand settings as one value that can travel in an
 * Intent through Parcelable or be serialized.
 */
package com.peldalio.sdk.android.card

import android.os.Parcelable
import com.peldalio.sdk.android.model.BrandSettings
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
@Parcelize
data class CardResult(
    val id: String?,
    val status: String?,
    val brandSettings: BrandSettings?
) : Parcelable
