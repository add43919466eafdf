/*
 * Describes native wallet payment settings as a sealed hierarchy that kotlinx.serialization can
 * decode polymorphically and that Android can pass between components as Parcelable. Every
 * property is nullable with a null default, so JSON that omits a key still decodes and leaves that
 * property null.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic JSON, the class discriminator value picks the subclass: "google_pay" yields
 * GooglePay and "apple_pay" yields ApplePayData.
 */
@Serializable
sealed class NativePayData: Parcelable {
    /**
     * Snake_case JSON keys such as "gateway_merchant_id" map to camelCase properties through
     * SerialName, while unannotated names like gateway and amount match their keys directly.
     */
    @Parcelize
    @Serializable
    @SerialName("google_pay")
    data class GooglePay(
        @SerialName("country_code")
        val countryCode: String? = null,
        val gateway: String? = null,
        @SerialName("currency_code")
        val currencyCode: String? = null,
        val amount: Double? = null,
        @SerialName("gateway_merchant_id")
        val gatewayMerchantID: String? = null,
        @SerialName("merchant_id")
        val merchantId: String? = null,
        @SerialName("merchant_name")
        val merchantName: String? = null,
        @SerialName("allowed_card_networks")
        val allowedCardNetworks: List<String>? = null,
        @SerialName("allowed_card_auth_methods")
        val allowedCardAuthMethods: List<String>? = null,
    ) : NativePayData(), Parcelable

    /**
     * Follows the GooglePay pattern, with Apple Pay fields such as region and capability lists.
     */
    @Parcelize
    @Serializable
    @SerialName("apple_pay")
    data class ApplePayData(
        @SerialName("country_code")
        val countryCode: String? = null,
        @SerialName("merchant_id")
        val merchantId: String? = null,
        @SerialName("currency_code")
        val currencyCode: String? = null,
        @SerialName("supported_regions")
        val supportedRegions: List<String>? = null,
        val amount: Double? = null,
        @SerialName("supported_networks")
        val supportedNetworks: List<String>? = null,
        @SerialName("method_id")
        val methodID: String? = null,
        @SerialName("merchant_capabilities")
        val merchantCapabilities: List<String>? = null,
    ) : NativePayData(), Parcelable
}
