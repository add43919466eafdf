/*
 * Holds a payment intent decoded from network JSON with kotlinx.serialization, where @SerialName
 * maps snake_case keys onto these properties. Every property is nullable and defaults to null, so
 * a key missing from the payload decodes to null instead of failing. Parcelable lets a decoded
 * instance travel between Android components.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.IntentStatus
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.productItem.ProductItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PaymentIntent(
    @SerialName("payment_methods")
    val paymentMethods: List<IntentMethodItem>? = null,

    val amount: String? = null,

    @SerialName("subtotal_amount")
    val subtotalAmount: String? = null,

    @SerialName("total_discounts")
    val totalDiscounts: String? = null,

    @SerialName("expiration_date")
    val expirationDate: String? = null,

    @SerialName("formatted_amount")
    val formattedAmount: Double? = null,

    @SerialName("amount_currency")
    val amountCurrency: String? = null,

    val secret: String? = null,

    @SerialName("is_live")
    val isLive: Boolean? = null,

    val id: String? = null,

    @SerialName("product_items")
    val productItems: List<ProductItem>? = null,

    val fees: List<FeeItem>? = null,

    val status: IntentStatus? = null,

    @SerialName("payment_status")
    val paymentStatus: PaymentStatus? = null
) : Parcelable
