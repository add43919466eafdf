/*
 * Holds one payout option, decoded from JSON by kotlinx.serialization and passable between Android
 * components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so absent JSON keys still decode; a missing type becomes
 * PAYOUT_METHOD.
 */
@Instrumented
@Parcelize
@Serializable
data class PayoutMethod(
    val id: String? = null,
    val title: String? = null,
    val isSelected: Boolean? = null,
    @SerialName("confirmation_required") val confirmationRequired: Boolean? = null,
    val icons: List<String>? = null,
    val type: MethodType? = MethodType.PAYOUT_METHOD,
) : Parcelable
