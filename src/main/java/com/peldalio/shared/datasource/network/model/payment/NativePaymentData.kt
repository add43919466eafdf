package com.peldalio.shared.datasource.network.model.payment

fun NativePaymentData.toNativePayData(
    method: String
): NativePayData? {
    // Matching is exact and case-sensitive. Only "APPLE_PAY" and "GOOGLE_PAY" produce data; any
    // other method, such as "apple_pay", returns null.
    return when(method) {
        "APPLE_PAY" -> {
            NativePayData.ApplePayData(
                countryCode = this.countryCode,
                merchantID = this.merchantId,
                currencyCode = this.currencyCode,
                supportedRegions = this.supportedRegions,
                merchantCapabilities = this.merchantCapabilities,
                amount = this.amount,
                supportedNetworks = this.supportedNetworks,
                methodID = this.methodID
            )
        }
        "GOOGLE_PAY" -> {
            // Google Pay skips regions, capabilities and methodID, and takes the gateway and
            // merchant-name fields instead.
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
