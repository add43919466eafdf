/*
 * Wraps a GooglePayHandler to show the Google Pay sheet and route its outcome to a
 * GooglePayResultCallback. The activity and fragment constructors bind the lifecycle, fragment
 * manager and coroutine scope at once. The context-only constructor leaves them null, so bind must
 * run before either public payment method, or handleGooglePayPayment throws. Both payment methods
 * funnel into handleGooglePayPayment, which parses the returned receipt JSON for its token and
 * optional email. With no intent id the token goes back as a NativePayReceipt; with an id it is
 * first submitted through paymentModule and the reply goes back as IntentDetails.
 */
package com.peldalio.sdk.android.googlePay

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.peldalio.sdk.android.di.PeldaLioKoinApp
import com.peldalio.sdk.android.model.receipt.NativePayReceipt
import com.peldalio.sdk.android.model.toIntentDetails
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.util.extensions.getJsonWithIgnoredUnknownKeys
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A launcher class which can be used to launch google pay and handle the payment intent.
 *
 */
@Instrumented
class GooglePayLauncher {
    /**
     * Null until a constructor or bind supplies it; handleGooglePayPayment refuses to run while
     * this or lifecycle is null.
     */
    private var fragmentManager: FragmentManager? = null
    private var lifecycle: Lifecycle? = null
    /**
     * Scope that runs the token handling after the sheet returns, including the backend submit for
     * payment intents.
     */
    private var lifecycleScope: CoroutineScope? = null
    private val googlePayHandler: GooglePayHandler
    /**
     * Receives every outcome: receipts, intent details, cancels, and errors from both the handler
     * and the receipt parsing.
     */
    internal val resultCallback: GooglePayResultCallback
    /**
     * Taken from PeldaLioKoinApp when the launcher is created. It is used only to submit a token
     * for a payment intent.
     */
    internal val paymentModule: PaymentInformationModule = PeldaLioKoinApp.paymentModule

    /**
     * Constructor for FragmentActivity GooglePayLauncher,
     * @param [activity] FragmentActivity which will start GooglePayLauncher
     * @param [resultCallback] callback for listening to GooglePayLauncher result
     */
    constructor(activity: FragmentActivity, resultCallback: GooglePayResultCallback) :
        this(
            applicationContext = activity.applicationContext,
            resultCallback = resultCallback,
            fragmentManager = activity.supportFragmentManager,
            lifecycle = activity.lifecycle,
            lifecycleScope = activity.lifecycleScope
        ) {
        // The delegated constructor already stored these values, so the non-null assertions hold;
        // this call also binds googlePayHandler, which the context-only constructor never does.
        bind(this.lifecycle!!, activity.lifecycleScope, fragmentManager!!)
    }

    /**
     * Constructor for Fragment GooglePayLauncher,
     * @param [fragment] Fragment which will start GooglePayLauncher
     * @param [resultCallback] callback for listening to GooglePayLauncher result
     */
    constructor(fragment: Fragment, resultCallback: GooglePayResultCallback) :
        this(
            applicationContext = fragment.requireContext().applicationContext,
            resultCallback = resultCallback,
            fragmentManager = fragment.requireActivity().supportFragmentManager,
            lifecycle = fragment.lifecycle,
            lifecycleScope = fragment.lifecycleScope
        ) {
        // Same as the activity path, except that the fragment manager comes from the hosting
        // activity while lifecycle and scope are the fragment's own.
        bind(this.lifecycle!!, fragment.lifecycleScope, fragmentManager!!)
    }

    /**
     * Base constructor; used alone, as rememberGooglePayLauncher does, it creates an unbound
     * launcher that needs a later bind call before any payment.
     */
    constructor(
        applicationContext: Context,
        resultCallback: GooglePayResultCallback,
        fragmentManager: FragmentManager? = null,
        lifecycle: Lifecycle? = null,
        lifecycleScope: CoroutineScope? = null
    ) {
        this.resultCallback = resultCallback
        this.fragmentManager = fragmentManager
        this.lifecycle = lifecycle
        this.lifecycleScope = lifecycleScope
        // Created in every constructor path from the application context, before any binding has
        // happened.
        googlePayHandler = GooglePayHandler(context = applicationContext)
    }

    /**
     * Replaces all three lifecycle references and forwards lifecycle and fragment manager to
     * googlePayHandler; calling it again rebinds the launcher to a new host.
     */
    internal fun bind(
        lifecycle: Lifecycle,
        lifecycleScope: CoroutineScope?,
        fragmentManager: FragmentManager
    ) {
        this.lifecycleScope = lifecycleScope
        this.lifecycle = lifecycle
        this.fragmentManager = fragmentManager
        this.googlePayHandler.bind(lifecycle, fragmentManager)
    }

    /**
     * Presents a payment sheet to generate a google pay receipt string
     *
     * @param [currency] Currency
     * @param [countryCode] CountryCode
     * @param [amount] Amount
     * @param [gateway] Gateway name
     * @param [gatewayMerchantId] Gateway merchant id
     * @param [merchantId] Merchant id
     * @param [merchantName] Merchant name
     * @param [allowedCardNetworks] List of card networks
     * @param [allowedCardAuthMethods] List of card authentication methods
     *
     * @see [GooglePayResultCallback.onResult]
     * @see [NativePayReceipt]
     */
    @Throws(Throwable::class)
    fun generateGooglePayReceipt(
        currency: String,
        countryCode: String,
        amount: Double,
        gateway: String,
        gatewayMerchantId: String,
        merchantId: String,
        merchantName: String,
        allowedCardNetworks: List<String>? = null,
        allowedCardAuthMethods: List<String>? = null
    ) {
        // A null intentId selects the receipt-only branch, where the token comes back as a
        // NativePayReceipt without any backend call.
        handleGooglePayPayment(
            intentId = null,
            currency = currency,
            countryCode = countryCode,
            amount = amount,
            gateway = gateway,
            gatewayMerchantId = gatewayMerchantId,
            merchantId = merchantId,
            merchantName = merchantName,
            allowedCardNetworks = allowedCardNetworks,
            allowedCardAuthMethods = allowedCardAuthMethods
        )
    }

    // Checks if google pay available
    suspend fun isReady(
        allowedCardNetworks: List<String>? = null,
        allowedCardAuthMethods: List<String>? = null
    ): Boolean {
        // Unlike the payment methods, this does not check for binding here; null lists are
        // resolved through GooglePayDefaults before the handler sees them.
        return googlePayHandler.canMakePayments(
            allowedCardNetworks = GooglePayDefaults.getAllowedCardNetworks(allowedCardNetworks),
            allowedCardAuthMethods = GooglePayDefaults.getAllowedCardAuthMethods(
                allowedCardAuthMethods
            )
        )
    }

    /**
     * Presents a payment sheet to submit receipt string to backend
     *
     * @param [intentId] Intent Id
     * @param [currency] Currency
     * @param [countryCode] CountryCode
     * @param [amount] Amount
     * @param [gateway] Gateway name
     * @param [gatewayMerchantId] Gateway merchant id
     * @param [merchantId] Merchant id
     * @param [merchantName] Merchant name
     * @param [allowedCardNetworks] List of card networks
     * @param [allowedCardAuthMethods] List of card authentication methods
     *
     *
     * @see [GooglePayResultCallback.onResult]
     * @see [IntentDetails]
     */
    @Throws(Throwable::class)
    fun presentForPaymentIntent(
        intentId: String,
        currency: String,
        countryCode: String,
        amount: Double,
        gateway: String,
        gatewayMerchantId: String,
        merchantId: String,
        merchantName: String,
        allowedCardNetworks: List<String>? = null,
        allowedCardAuthMethods: List<String>? = null
    ) {
        // A non-null intentId makes the success path submit the token to the backend for that
        // intent before reporting.
        handleGooglePayPayment(
            intentId = intentId,
            currency = currency,
            countryCode = countryCode,
            amount = amount,
            gateway = gateway,
            gatewayMerchantId = gatewayMerchantId,
            merchantId = merchantId,
            merchantName = merchantName,
            allowedCardNetworks = allowedCardNetworks,
            allowedCardAuthMethods = allowedCardAuthMethods
        )
    }

    private fun handleGooglePayPayment(
        intentId: String?,
        currency: String,
        countryCode: String,
        amount: Double,
        gateway: String,
        gatewayMerchantId: String,
        merchantId: String,
        merchantName: String,
        allowedCardNetworks: List<String>? = null,
        allowedCardAuthMethods: List<String>? = null
    ) {
        // Only lifecycle and fragmentManager are checked; the message points Compose users to
        // BindEffect as the way to bind.
        if (lifecycle == null || fragmentManager == null) {
            throw IllegalStateException(
                "fragmentManager is null, `bind` function was never called, " +
                    "consider calling BindEffect(googlePayLauncher) in the composable function, " +
                    "check the documentation for more info"
            )
        }
        // Null card network and auth method lists go through GooglePayDefaults before reaching the
        // handler.
        googlePayHandler.makePayments(
            currency = currency,
            countryCode = countryCode,
            amount = amount,
            gateway = gateway,
            gatewayMerchantId = gatewayMerchantId,
            merchantId = merchantId,
            merchantName = merchantName,
            allowedCardNetworks = GooglePayDefaults.getAllowedCardNetworks(allowedCardNetworks),
            allowedCardAuthMethods = GooglePayDefaults.getAllowedCardAuthMethods(
                allowedCardAuthMethods
            ),
            callback = object : GooglePayCallback {
                override fun onResult(receipt: String) {
                    try {
                        // A receipt that is not valid JSON, or not a JSON object, throws here and
                        // is reported through onError by the catch below.
                        val jsonData = getJsonWithIgnoredUnknownKeys().parseToJsonElement(receipt).jsonObject
                        // A missing email key yields an empty string, which later keeps email out
                        // of the billing extras.
                        val email = jsonData["email"]?.jsonPrimitive?.content ?: ""
                        val token = jsonData["paymentMethodData"]
                            ?.jsonObject?.get("tokenizationData")
                            ?.jsonObject?.get("token")
                            ?.jsonPrimitive?.content
                        // Example: a receipt whose paymentMethodData.tokenizationData.token is
                        // "t1" gives token t1; if any level of that path is absent the token is
                        // null and an UNKNOWN error is reported instead.
                        if (token == null) {
                            resultCallback.onError(
                                MHThrowable(
                                    "Unknown error occurred while " +
                                        "processing the payment",
                                    emptyList(),
                                    ErrorType.UNKNOWN
                                )
                            )
                            return
                        }
                        // Work moves into the coroutine scope so the backend submit can run there;
                        // the non-null assertion assumes a constructor or bind supplied a scope.
                        lifecycleScope!!.launch {
                            val extras = mutableMapOf<String, String>()
                            if (email.isNotEmpty()) extras["email"] = email
                            if (intentId == null) {
                                resultCallback.onResult(
                                    NativePayReceipt(
                                        receipt = token.toString(),
                                        receiptBillingData = extras
                                    )
                                )
                            } else {
                                // The extracted token, not the full receipt JSON, is sent together
                                // with the intent id and the billing extras.
                                val result = paymentModule.payment.submitPaymentReceipt(
                                    paymentIntentId = intentId,
                                    receipt = token.toString(),
                                    receiptBillingData = extras
                                )
                                // The backend reply is converted to IntentDetails, so callers get
                                // the IntentDetails overload of onResult on this path.
                                resultCallback.onResult(result.toIntentDetails())
                            }
                        }
                    } catch (ex: Throwable) {
                        resultCallback.onError(ex)
                    }
                }

                override fun onCancel() {
                    // Cancellation from the handler is passed straight to the caller with no
                    // parsing.
                    resultCallback.onCancel()
                }

                override fun onError(throwable: Throwable) {
                    resultCallback.onError(throwable)
                }
            }
        )
    }
}
