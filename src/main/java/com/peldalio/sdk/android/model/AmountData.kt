/*
 * Holds an amount record that kotlinx.serialization can encode and decode and that Android can
 * pass as a Parcelable.
 */
package com.peldalio.sdk.android.model

import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that leaves out any field still decodes.
 */
@Serializable
@Parcelize
@Instrumented
data class AmountData(
    val value: String? = null,
    val formatted: Double? = null,
    val currency: String? = null,
    val maxPayout: Double? = null,
) : Parcelable
