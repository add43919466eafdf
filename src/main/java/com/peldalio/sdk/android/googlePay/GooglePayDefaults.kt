package com.peldalio.sdk.android.googlePay

/**
 * Default configuration values for the Google Pay gateway.
 *
 * These defaults are used when the corresponding values are not provided,
 * allowing the payment gateway to function with sensible defaults.
 */
internal object GooglePayDefaults {

    /**
     * Default list of allowed card networks for Google Pay payments.
     *
     * Includes the card networks:
     * - AMEX: American Express
     * - DISCOVER: Discover Card
     * - INTERAC: Interac network
     * - JCB: Japan Credit Bureau
     * - MASTERCARD: Mastercard
     * - VISA: Visa
     */
    val DEFAULT_ALLOWED_CARD_NETWORKS = listOf("AMEX", "DISCOVER", "INTERAC", "JCB", "MASTERCARD", "VISA")

    /**
     * Default list of allowed card authentication methods for Google Pay payments.
     *
     * Enables both authentication methods:
     * - PAN_ONLY: Standard card authentication
     * - CRYPTOGRAM_3DS: 3D Secure authentication
     */
    val DEFAULT_ALLOWED_CARD_AUTH_METHODS = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")

    /**
     * Returns the provided card networks if present, otherwise returns the default list.
     *
     * @param providedNetworks The configured card networks
     * @return Provided networks or [DEFAULT_ALLOWED_CARD_NETWORKS] if not specified
     */
    fun getAllowedCardNetworks(providedNetworks: List<String>?): List<String> {
        // Null and an empty list are treated the same; both give the full default list. A
        // non-empty list is returned unchanged, with unknown names kept. For example,
        // listOf("VISA") gives ["VISA"] and emptyList() gives all six networks.
        return providedNetworks?.takeIf { it.isNotEmpty() } ?: DEFAULT_ALLOWED_CARD_NETWORKS
    }

    /**
     * Returns the provided authentication methods if present, otherwise returns the default list.
     *
     * @param providedMethods The configured authentication methods
     * @return Provided methods or [DEFAULT_ALLOWED_CARD_AUTH_METHODS] if not specified
     */
    fun getAllowedCardAuthMethods(providedMethods: List<String>?): List<String> {
        // Follows the same rule as the networks: listOf("PAN_ONLY") is returned as given, while
        // null or an empty list gives both default methods.
        return providedMethods?.takeIf { it.isNotEmpty() } ?: DEFAULT_ALLOWED_CARD_AUTH_METHODS
    }
}
