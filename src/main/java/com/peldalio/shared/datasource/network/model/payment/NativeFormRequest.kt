/*
 * Request body holding card, billing and shipping field maps plus a VaultData value, serialized
 * under snake_case keys and passed between Android components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.vault.VaultData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so a key missing from JSON decodes to an empty map or a default
 * VaultData.
 */
@Serializable
@Parcelize
data class NativeFormRequest(
    @SerialName("card_fields")
    val cardFields: Map<String, String> = mapOf(),
    @SerialName("billing_fields")
    val billingData: Map<String, String> = mapOf(),
    @SerialName("shipping_fields")
    val shippingFields: Map<String, String> = mapOf(),
    @SerialName("card_embed")
    val vaultData: VaultData = VaultData(),
) : Parcelable
