package com.peldalio.sdk.android.googlePay

import android.content.Context
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.peldalio.sdk.android.model.billingData.CollectibleBillingData
import com.peldalio.sdk.android.utils.PeldaLioSDKConfiguration
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.math.RoundingMode

/**
 * Builds the JSON request objects used with the Google Pay API.
 */
class PaymentsUtils {
    private var currencyCode: String? = null
    private var countryCode: String? = null
    /**
     * Defaults apply until setPaymentDataRequestParams replaces them.
     */
    private var allowedCardNetworks = GooglePayDefaults.DEFAULT_ALLOWED_CARD_NETWORKS
    private var allowedCardAuthMethods = GooglePayDefaults.DEFAULT_ALLOWED_CARD_AUTH_METHODS
    private var gateway: String? = null
    private var gatewayMerchantId: String? = null
    private var merchantId: String? = null
    private var merchantName: String? = null

    /**
     * Divisor from cents to major units; BigDecimal keeps the amount free of binary-fraction
     * error.
     */
    private val CENTS = 100.toBigDecimal()

    /**
     * Create the BaseCardPaymentMethod required for some RequestData offered by the API.
     */
    private val baseCardPaymentMethod: JsonObject
        /**
         * Describe your app's support for the CARD payment method.
         *
         *
         * The provided properties are applicable to both an IsReadyToPayRequest and a
         * PaymentDataRequest.
         *
         * @return a CardPaymentMethod object describing accepted cards.
         */
        get() {
            val cardPaymentMethod =
                JsonObject(
                    mapOf(
                        "type" to JsonPrimitive("CARD"),
                        "parameters" to
                            JsonObject(
                                mapOf(
                                    "allowedAuthMethods" to getAllowedCardAuthMethods(),
                                    "allowedCardNetworks" to getAllowedCardNetworks(),
                                    /* billing address not required */
                                    "billingAddressRequired" to JsonPrimitive(false)
                                )
                            )
                    )
                )

            return cardPaymentMethod
        }

    /**
     * Describes the merchant, from whichever of merchant id and merchant name is set.
     */
    private val merchantInfo: JsonObject
        get() {
            val json = mutableMapOf<String, kotlinx.serialization.json.JsonElement>()
            merchantId?.let { json["merchantId"] = JsonPrimitive(it) }
            merchantName?.let { json["merchantName"] = JsonPrimitive(it) }
            return JsonObject(json)
        }

    /**
     * Gateway name and gateway merchant id for the PAYMENT_GATEWAY tokenization specification.
     */
    private val paymentGatewayTokenizationParameters: Map<String, kotlinx.serialization.json.JsonElement>
        get() =
            mapOf(
                "gateway" to JsonPrimitive(gateway),
                "gatewayMerchantId" to JsonPrimitive(gatewayMerchantId)
            )

    /**
     * API version 2.0, shared by every request.
     */
    private val baseRequest: JsonObject =
        JsonObject(
            mapOf(
                "apiVersion" to JsonPrimitive(2),
                "apiVersionMinor" to JsonPrimitive(0)
            )
        )

    /**
     * Card authentication methods supported by your app and your gateway
     */
    private fun getAllowedCardAuthMethods(): JsonArray =
        JsonArray(allowedCardAuthMethods.map { JsonPrimitive(it) })

    /**
     * Card networks supported by your app and your gateway
     *
     * @return an array of supported card networks
     */
    private fun getAllowedCardNetworks(): JsonArray =
        JsonArray(allowedCardNetworks.map { JsonPrimitive(it) })


    /**
     * Provide Google Pay API with a payment amount, status, country and currency
     *
     * @return information about the requested transaction
     */
    private fun getTransactionInfo(price: String): JsonObject {
        // Country and currency codes serialize as JSON null until setPaymentDataRequestParams has
        // run, since JsonPrimitive turns a null String into JsonNull.
        return JsonObject(
            mapOf(
                "totalPrice" to JsonPrimitive(price),
                "totalPriceStatus" to JsonPrimitive("FINAL"),
                "countryCode" to JsonPrimitive(countryCode),
                "currencyCode" to JsonPrimitive(currencyCode)
            )
        )
    }

    /** Sets the request parameters; fails if no card network or authentication method remains.  */
    fun setPaymentDataRequestParams(
        currency: String,
        countryCode: String,
        gateway: String,
        gatewayMerchantId: String,
        merchantId: String,
        merchantName: String,
        allowedCardNetworks: List<String>? = null,
        allowedCardAuthMethods: List<String>? = null,
    ) {
        this.currencyCode = currency
        this.countryCode = countryCode
        this.gateway = gateway
        this.gatewayMerchantId = gatewayMerchantId
        this.merchantId = merchantId
        this.merchantName = merchantName

        // Use provided values or fallback to defaults
        this.allowedCardNetworks = GooglePayDefaults.getAllowedCardNetworks(allowedCardNetworks)
        this.allowedCardAuthMethods =
            GooglePayDefaults.getAllowedCardAuthMethods(allowedCardAuthMethods)

        // Validate required parameters
        if (this.allowedCardNetworks.isEmpty()) {
            throw IllegalArgumentException("allowedCardNetworks cannot be empty. At least one card network must be specified.")
        }

        if (this.allowedCardAuthMethods.isEmpty()) {
            throw IllegalArgumentException("allowedCardAuthMethods cannot be empty. At least one authentication method must be specified.")
        }
    }

    fun createPaymentsClient(context: Context): PaymentsClient {
        // The environment is fixed into the client options here; a later configuration change
        // needs a new client.
        val nativeGooglePayConfig = PeldaLioSDKConfiguration.googlePayConfig
        val paymentsClientOptions =
            Wallet.WalletOptions.Builder()
                .setEnvironment(nativeGooglePayConfig.environment.value)
                .build()

        return Wallet.getPaymentsClient(context, paymentsClientOptions)
    }

    /**
     * Gateway and gatewayMerchantId also serialize as JSON null until setPaymentDataRequestParams
     * has run.
     */
    private fun gatewayTokenizationSpecification(): JsonObject {
        return JsonObject(
            mapOf(
                "type" to JsonPrimitive("PAYMENT_GATEWAY"),
                "parameters" to JsonObject(paymentGatewayTokenizationParameters)
            )
        )
    }

    /**
     * The card payment method with the gateway tokenization specification added.
     *
     * @return the card payment method used in a payment data request
     */
    private fun cardPaymentMethod(): JsonObject {
        // The getter builds a new object on every read, so adding tokenizationSpecification here
        // leaves the card method used by isReadyToPayRequest without it.
        val cardPaymentMethod = baseCardPaymentMethod.toMutableMap()
        println("cardPaymentMethod $cardPaymentMethod")
        cardPaymentMethod["tokenizationSpecification"] = gatewayTokenizationSpecification()
        return JsonObject(cardPaymentMethod)
    }

    /**
     * Creates a PaymentDataRequest for the specified price.
     *
     * @param priceCents price in the smallest currency unit (cents)
     * @return data required to request a payment
     */
    fun getPaymentDataRequest(priceCents: Long): JsonObject {
        // Config is read on every call, so a changed PeldaLioSDKConfiguration applies to the next
        // request.
        val nativeGooglePayConfig = PeldaLioSDKConfiguration.googlePayConfig
        // A null billing-data list is treated as empty, which makes emailRequired false.
        val collectibleBillingData = nativeGooglePayConfig.collectibleBillingData ?: listOf()

        // toMutableMap copies the entries, so the shared baseRequest is never modified.
        val paymentDataRequest = baseRequest.toMutableMap()
        paymentDataRequest["allowedPaymentMethods"] = JsonArray(listOf(cardPaymentMethod()))
        paymentDataRequest["transactionInfo"] = getTransactionInfo(centsToString(priceCents))

        // Add merchant info if merchantId or merchantName is provided
        if (merchantId != null || merchantName != null) {
            // The guard keeps an empty merchantInfo object out of the request when neither value
            // is set.
            paymentDataRequest["merchantInfo"] = merchantInfo
        }

        paymentDataRequest["shippingAddressRequired"] = JsonPrimitive(false)

        // Configure email requirement based on CollectibleBillingData array
        paymentDataRequest["emailRequired"] =
            JsonPrimitive(collectibleBillingData.contains(CollectibleBillingData.EMAIL))

        return JsonObject(paymentDataRequest)
    }

    /**
     * Creates an instance of `IsReadyToPayRequest` using the above configuration details which are
     * needed for all requests.
     *
     * @return an `IsReadyToPayRequest` JSON object, or null if it cannot be built.
     */
    fun isReadyToPayRequest(): JsonObject? {
        val isReadyToPayRequest = baseRequest.toMutableMap()

        // On failure the cause is printed and null returned, so callers must handle a null
        // request.
        try {
            isReadyToPayRequest["allowedPaymentMethods"] = JsonArray(listOf(baseCardPaymentMethod))
            return JsonObject(isReadyToPayRequest)
        } catch (e: Exception) {
            println("exception in isReadyToPayRequest " + e.cause)
            return null
        }
    }

    // Converts cents to a decimal amount string with two fraction digits.
    private fun centsToString(cents: Long): String {
        // Dividing by 100 always gives an exact quotient, so HALF_EVEN never rounds and setScale
        // only pads to two digits. Example: 1999 gives "19.99", 100 gives "1.00", 5 gives "0.05".
        return cents.toBigDecimal().divide(CENTS).setScale(2, RoundingMode.HALF_EVEN).toString()
    }
}
