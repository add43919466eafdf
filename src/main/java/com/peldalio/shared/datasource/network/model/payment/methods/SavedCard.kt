/*
 * Represents one saved payment card that kotlinx.serialization decodes from snake_case JSON keys
 * and that Android can pass around as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so a missing key never fails decoding. All properties default to
 * null except type, which falls back to MethodType.SAVE_CARD when its key is absent.
 */
@Serializable
@Parcelize
data class SavedCard(
    val id: String? = null,
    val brand: String? = null,
    @SerialName("last_4")
    val last4: String? = null,
    @SerialName("expiry_month")
    val expiryMonth: String? = null,
    @SerialName("expiry_year")
    val expiryYear: String? = null,
    val country: String? = null,
    val logo: String? = null,
    @SerialName("requires_cvv")
    val requireCvv: Boolean? = null,
    @SerialName("cvv_config")
    val cvvConfig: CvvConfig? = null,
    val bin: String? = null,
    val type: MethodType? = MethodType.SAVE_CARD,
    @SerialName("from_customer")
    val fromCustomer: Boolean? = null,
) : Parcelable
