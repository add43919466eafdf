/*
 * Wraps the payment-methods payload in one nullable data field, decoded with kotlinx.serialization
 * and parcelable between Android components.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Instrumented
@Parcelize
@Serializable
data class PaymentMethodResponse(

    val data: PaymentMethodsData?

) : Parcelable
