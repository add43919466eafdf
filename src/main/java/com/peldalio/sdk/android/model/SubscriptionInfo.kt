/*
 * Holds an optional subscription plan, status and id as one value, serialized with
 * kotlinx.serialization and passed between Android components as a Parcelable.
 */
package com.peldalio.sdk.android.model

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionPlan
import com.peldalio.shared.datasource.network.model.subscription.SubscriptionStatus
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a no-argument call or serialized input lacking any key still
 * builds an instance.
 */
@Serializable
@Instrumented
@Parcelize
data class SubscriptionInfo(
    val plan: SubscriptionPlan? = null,
    val status: SubscriptionStatus? = null,
    val id: String? = null
) : Parcelable
