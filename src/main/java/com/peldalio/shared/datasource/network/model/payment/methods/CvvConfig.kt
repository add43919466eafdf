/*
 * Carries the CVV digit count from payment-method JSON, and can be parceled to pass between
 * Android components.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "digits_count" gives 0, though the type still allows null.
 */
@Instrumented
@Parcelize
@Serializable
data class CvvConfig(
    @SerialName("digits_count")
    val digitsCount: Int? = 0
) : Parcelable
