/*
 * Holds a payment form definition with optional shipping and billing field lists and
 * card-tokenizing data, read from snake_case JSON keys and passed around as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
@Parcelize
data class FormFields(
    @SerialName("shipping_fields") val shippingFields: List<FieldItem>? = null,
    @SerialName("billing_fields") val billingFields: List<FieldItem>? = null,
    @SerialName("card_embed") val tokenizeCardInfo: TokenizeCardInfo? = null
) : Parcelable
