/*
 * Wraps an optional SubscriptionStatus for serialization and parcelling, and value defaults to
 * null when absent.
 */
package com.peldalio.shared.datasource.network.model.subscription

import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@Instrumented
data class SubscriptionStatusData(
    val value: SubscriptionStatus? = null
) : Parcelable
