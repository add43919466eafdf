/*
 * Holds native wallet payment settings decoded from JSON, writes its own Parcelable form, and
 * turns itself into a NativePayData variant chosen by a method name. writeToParcel and
 * Creator.createFromParcel must stay in step. Both walk the thirteen properties in the same order,
 * so adding or moving a field on one side only shifts every later read. toNativePayData copies
 * only the fields the chosen variant takes.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class NativePaymentData(
    @SerialName("country_code") val countryCode: String? = null,
    @SerialName("merchant_id") val merchantId: String? = null,
    @SerialName("currency_code") val currencyCode: String? = null,
    @SerialName("supported_regions") val supportedRegions: List<String>? = null,
    @SerialName("amount") val amount: Double? = null,
    @SerialName("supported_networks") val supportedNetworks: List<String>? = null,
    @SerialName("gateway") val gateway: String? = null,
    @SerialName("gateway_merchant_id") val gatewayMerchantID: String? = null,
    @SerialName("merchant_name") val merchantName: String? = null,
    @SerialName("method_id") val methodID: String? = null,
    @SerialName("supported_capabilities") val merchantCapabilities: List<String>? = null,
    @SerialName("allowed_card_networks") val allowedCardNetworks: List<String>? = null,
    @SerialName("allowed_card_auth_methods") val allowedCardAuthMethods: List<String>? = null
) : Parcelable {
    /**
     * The write order here is the wire format that createFromParcel replays. Null strings and null
     * lists are written as nulls that the matching reads return as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeString(merchantId)
        dest.writeString(currencyCode)
        dest.writeStringList(supportedRegions)
        // Parcel has no nullable double, so a flag int comes first. A null amount writes only 0,
        // and 12.5 writes 1 and then 12.5.
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amount)
        }
        dest.writeStringList(supportedNetworks)
        dest.writeString(gateway)
        dest.writeString(gatewayMerchantID)
        dest.writeString(merchantName)
        dest.writeString(methodID)
        dest.writeStringList(merchantCapabilities)
        dest.writeStringList(allowedCardNetworks)
        dest.writeStringList(allowedCardAuthMethods)
    }

    /**
     * Returns 0 because no property is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    @Instrumented
    class Creator : Parcelable.Creator<NativePaymentData> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so this list sets the
         * read order. Swapping two lines, even with their names kept, would read the values into
         * the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): NativePaymentData {
            return NativePaymentData(
                countryCode = parcel.readString(),
                merchantId = parcel.readString(),
                currencyCode = parcel.readString(),
                supportedRegions = parcel.createStringArrayList(),
                amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                supportedNetworks = parcel.createStringArrayList(),
                gateway = parcel.readString(),
                gatewayMerchantID = parcel.readString(),
                merchantName = parcel.readString(),
                methodID = parcel.readString(),
                merchantCapabilities = parcel.createStringArrayList(),
                allowedCardNetworks = parcel.createStringArrayList(),
                allowedCardAuthMethods = parcel.createStringArrayList()
            )
        }

        /**
         * Used by Parcel to build typed arrays. The slots start null and are filled by
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<NativePaymentData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativePaymentData> = Creator()
    }
}

/**
 * Matches the method exactly and with case. "APPLE_PAY" and "GOOGLE_PAY" each pick a variant, and
 * any other value, including "apple_pay", returns null.
 */
fun NativePaymentData.toNativePayData(
    method: String
): NativePayData? {
    return when(method) {
        "APPLE_PAY" -> {
            // Takes eight fields. gateway, gatewayMerchantID, merchantName and the allowed card
            // lists are dropped.
            NativePayData.ApplePayData(
                countryCode = this.countryCode,
                merchantId = this.merchantId,
                currencyCode = this.currencyCode,
                supportedRegions = this.supportedRegions,
                merchantCapabilities = this.merchantCapabilities,
                amount = this.amount,
                supportedNetworks = this.supportedNetworks,
                methodID = this.methodID
            )
        }
        "GOOGLE_PAY" -> {
            // Takes nine fields. supportedRegions, supportedNetworks, merchantCapabilities and
            // methodID are dropped.
            NativePayData.GooglePay(
                countryCode = this.countryCode,
                gateway = this.gateway,
                currencyCode = this.currencyCode,
                amount = this.amount,
                gatewayMerchantID = this.gatewayMerchantID,
                merchantId = this.merchantId,
                merchantName = this.merchantName,
                allowedCardNetworks = this.allowedCardNetworks,
                allowedCardAuthMethods = this.allowedCardAuthMethods
            )
        }
        else -> null
    }
}
