/*
 * Wraps one payout response as an optional PayoutData body and a Status, and each is null when its
 * key is missing.
 */
package com.peldalio.shared.datasource.network.model.payout

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.Status
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@Instrumented
data class PayoutDetails(
    val data: PayoutData? = null,
    val status: Status? = null
) : Parcelable
