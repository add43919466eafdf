package com.peldalio.reactnativesdk

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.newrelic.agent.android.instrumentation.Instrumented
import com.peldalio.sdk.android.bank.BankAccountResultContract
import com.peldalio.sdk.android.core.IntentContract
import com.peldalio.sdk.android.core.IntentCreationParams
import com.peldalio.sdk.android.googlePay.GooglePayLauncher
import com.peldalio.sdk.android.googlePay.GooglePayResultCallback
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.receipt.NativePayReceipt
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable

/**
 * The members of PeldaLioModule (PeldaLioModule.kt) for the embedded screens and Google Pay; they join
 * it with the screens and Google Pay.
 */
@Instrumented
class PeldaLioModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), ActivityEventListener {

    /**
     * The contracts are created lazily and are used both to build the launch Intent and to parse
     * the returned result.
     */
    private val intentDetailsContract: IntentContract by lazy { IntentContract() }
    private val bankAccountContract: BankAccountResultContract by lazy { BankAccountResultContract() }

    /**
     * The launcher holds the FragmentActivity it was built with. It is reused until onHostDestroy
     * clears it.
     */
    private var googlePayLauncher: GooglePayLauncher? = null
    /**
     * Each slot holds at most one pending promise per flow. A new call overwrites it, so only the
     * latest caller is settled by the matching callback.
     */
    private var intentDetailsPromise: Promise? = null
    private var googlePayPromise: Promise? = null
    private var bankAccountPromise: Promise? = null

    companion object {
        /**
         * These codes route results in onActivityResult. They must differ from each other and from
         * any request code the host app uses with startActivityForResult.
         */
        private const val INTENT_DETAILS_REQUEST_CODE = 9045
        private const val BANK_ACCOUNT_REQUEST_CODE = 9046
    }

    init {
        // Registration is needed for onActivityResult to see results of the activities started by
        // renderForm, renderSubscriptionEmbed, renderURL and renderCreateBankAccountTokenEmbed.
        reactContext.addActivityEventListener(this)
    }

    // MARK: - Google Pay Launcher

    private fun createGooglePayLauncher() {
        // The safe cast turns both "no activity" and "not a FragmentActivity" into this
        // IllegalStateException. isReadyForGooglePay and presentForGooglePay call this directly
        // without a try block.
        val activity =
                reactApplicationContext.currentActivity
                        as? androidx.fragment.app.FragmentActivity
                        ?: throw IllegalStateException("Activity is null")
        googlePayLauncher =
                GooglePayLauncher(
                        activity = activity,
                        callback = object : GooglePayResultCallback {
                            // Each callback settles the stored promise at most once and then
                            // clears the slot. A callback arriving with no pending promise does
                            // nothing.
                            override fun onResult(intentDetails: IntentDetails) {
                                googlePayPromise?.let { promise ->
                                    promise.resolve(DataConverter.getIntentDetailsJson(intentDetails))
                                }
                                googlePayPromise = null
                            }

                            override fun onResult(paymentReceipt: NativePayReceipt) {
                                googlePayPromise?.let { promise ->
                                    promise.resolve(DataConverter.getNativePayReceiptJson(paymentReceipt))
                                }
                                googlePayPromise = null
                            }

                            override fun onCancel() {
                                // A cancel is passed through extractErrorMessage as a CANCELLED
                                // error, so JS receives the same code shape as for other failures.
                                val (code, message) =
                                        extractErrorMessage(
                                                MHThrowable(
                                                        message = "Google Pay operation cancelled",
                                                        type = ErrorType.CANCELLED
                                                )
                                        )
                                googlePayPromise?.reject(code, message)
                                googlePayPromise = null
                            }

                            override fun onError(throwable: Throwable) {
                                val (code, message) = extractErrorMessage(throwable)
                                googlePayPromise?.reject(code, message)
                                googlePayPromise = null
                            }
                        }
                )
    }

    /**
     * A launcher is built only when none exists, so a launcher built for an earlier activity is
     * reused until onHostDestroy clears it.
     */
    private fun initializeGooglePayLauncher() {
        if (googlePayLauncher == null) {
            val activity = reactApplicationContext.currentActivity
            if (activity is FragmentActivity) {
                googlePayLauncher =
                        GooglePayLauncher(
                                activity = activity,
                                callback = object : GooglePayResultCallback {
                                    override fun onResult(intentDetails: IntentDetails) {
                                        googlePayPromise?.resolve(
                                                DataConverter.getIntentDetailsJson(intentDetails)
                                        )
                                        googlePayPromise = null
                                    }
                                    override fun onResult(paymentReceipt: NativePayReceipt) {
                                        val value = DataConverter.getNativePayReceiptJson(paymentReceipt)
                                        googlePayPromise?.resolve(
                                                value
                                        )
                                        googlePayPromise = null
                                    }
                                    override fun onCancel() {
                                        val (code, message) =
                                                extractErrorMessage(
                                                        MHThrowable(
                                                                message = "Google Pay payment was cancelled by the user",
                                                                type = ErrorType.CANCELLED
                                                        )
                                                )
                                        googlePayPromise?.reject(code, message)
                                        googlePayPromise = null
                                    }
                                    override fun onError(throwable: Throwable) {
                                        val (code, message) = extractErrorMessage(throwable)
                                        googlePayPromise?.reject(code, message)
                                        googlePayPromise = null
                                    }
                                }
                        )
            } else {
                // Callers run this inside try blocks on the UI thread, so this exception becomes a
                // promise rejection there.
                throw IllegalStateException("Activity must be a FragmentActivity to use Google Pay")
            }
        }
    }

    // MARK: - ActivityEventListener

    override fun onNewIntent(intent: Intent) {}

    override fun onActivityResult(
            activity: Activity,
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        // The listener receives results for every request the host activity starts, so codes other
        // than the two below fall through with no effect.
        when (requestCode) {
            INTENT_DETAILS_REQUEST_CODE -> {
                val details = intentDetailsContract.parseResult(resultCode, data)
                // The contract gives null both when the user backs out and when the flow fails, so
                // the two can't be told apart here. Both reject with UNKNOWN.
                if (details != null) {
                    intentDetailsPromise?.resolve(DataConverter.getIntentDetailsJson(details))
                } else {
                    val (code, message) =
                            extractErrorMessage(
                                    MHThrowable(
                                            message =
                                                    "Could not get intent details, User cancelled or something went wrong",
                                            type = ErrorType.UNKNOWN
                                    )
                            )
                    intentDetailsPromise?.reject(code, message)
                }
                // The slot is cleared on both branches so the next render call starts with no
                // stale promise.
                intentDetailsPromise = null
            }
            BANK_ACCOUNT_REQUEST_CODE -> {
                val result = bankAccountContract.parseResult(resultCode, data)
                if (result != null) {
                    bankAccountPromise?.resolve(DataConverter.getBankAccountStatusJson(result))
                } else {
                    val (code, message) =
                            extractErrorMessage(
                                    MHThrowable(
                                            message = "Bank account tokenization failed or cancelled",
                                            type = ErrorType.UNKNOWN
                                    )
                            )
                    bankAccountPromise?.reject(code, message)
                }
                bankAccountPromise = null
            }
        }
    }

    /**
     * This rebuilds the launcher only while a Google Pay promise is pending. With no request in
     * flight nothing is created.
     */
    fun onHostResume() {
        googlePayPromise?.let { _ -> initializeGooglePayLauncher() }
    }

    fun onHostPause() {
    }

    /**
     * The launcher is bound to the destroyed activity, so it is dropped and rebuilt on next use.
     * The pending promise is discarded unsettled, and a callback after this finds null.
     */
    fun onHostDestroy() {
        googlePayLauncher = null
        googlePayPromise = null
    }

    // MARK: - Google Pay

    @ReactMethod
    fun generateGooglePayReceipt(
            currency: String,
            amount: Double,
            countryCode: String,
            gateway: String,
            gatewayMerchantId: String,
            merchantId: String,
            merchantName: String,
            allowedCardNetworks: ReadableArray,
            allowedCardAuthMethods: ReadableArray,
            promise: Promise
    ) {
        // Null entries in the JS arrays are skipped.
        val networks = mutableListOf<String>()
        for (i in 0 until allowedCardNetworks.size()) {
            allowedCardNetworks.getString(i)?.let { networks.add(it) }
        }
        val authMethods = mutableListOf<String>()
        for (i in 0 until allowedCardAuthMethods.size()) {
            allowedCardAuthMethods.getString(i)?.let { authMethods.add(it) }
        }
        val activity = reactApplicationContext.currentActivity
        if (activity != null) {
            // React methods run off the UI thread, so the launcher is built and started on the
            // current activity's UI thread. The promise is settled from there or from the
            // callbacks.
            activity.runOnUiThread {
                try {
                    initializeGooglePayLauncher()
                    // The promise is stored only after the launcher exists, so an initialize
                    // failure rejects directly in the catch. It is stored before launching so the
                    // callback can find it.
                    googlePayPromise = promise
                    googlePayLauncher?.generateGooglePayReceipt(
                            currencyCode = currency,
                            countryCode = countryCode,
                            amount = amount,
                            gateway = gateway,
                            gatewayMerchantId = gatewayMerchantId,
                            merchantId = merchantId,
                            merchantName = merchantName,
                            allowedCardNetworks = networks.ifEmpty { null },
                            allowedAuthMethods = authMethods.ifEmpty { null }
                    )
                } catch (e: Exception) {
                    val (code, message) = extractErrorMessage(e)
                    promise.reject(code, message)
                    // The slot is cleared so a late callback cannot settle a promise already
                    // rejected here.
                    googlePayPromise = null
                }
            }
        } else {
            // The NO_ACTIVITY code is used when there is no current activity to run on.
            promise.reject("NO_ACTIVITY", "No current activity available")
        }
    }

    // MARK: - Google Pay Methods

    @ReactMethod
    fun isGooglePayReady(
            allowedCardNetworks: ReadableArray,
            allowedCardAuthMethods: ReadableArray,
            promise: Promise
    ) {
        val networks = mutableListOf<String>()
        for (i in 0 until allowedCardNetworks.size()) {
            allowedCardNetworks.getString(i)?.let { networks.add(it) }
        }
        val authMethods = mutableListOf<String>()
        for (i in 0 until allowedCardAuthMethods.size()) {
            allowedCardAuthMethods.getString(i)?.let { authMethods.add(it) }
        }
        val activity = reactApplicationContext.currentActivity
        if (activity != null) {
            activity.runOnUiThread {
                try {
                    initializeGooglePayLauncher()
                    val resultDeferred = executeCatching {
                        // When no launcher exists the answer is false rather than an error.
                        googlePayLauncher?.isReady(networks, authMethods) ?: false
                    }
                    resultDeferred.invokeOnCompletion {
                        resultDeferred.getCompleted()
                                .onSuccess { isReady -> promise.resolve(isReady) }
                                .onFailure { throwable ->
                                    val (code, message) = extractErrorMessage(throwable)
                                    promise.reject(code, message)
                                }
                    }
                } catch (e: Exception) {
                    val (code, message) = extractErrorMessage(e)
                    promise.reject(code, message)
                }
            }
        } else {
            promise.reject("NO_ACTIVITY", "No current activity available")
        }
    }

    @ReactMethod
    fun isReadyForGooglePay(promise: Promise) {
        if (googlePayLauncher == null) {
            createGooglePayLauncher()
        }
        // If the launcher is still null, isReady() is not called and the promise resolves with
        // null.
        val resultDeferred = executeCatching { googlePayLauncher?.isReady() }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { promise.resolve(it) }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    @ReactMethod
    fun presentForGooglePay(
            intentId: String,
            currency: String,
            countryCode: String,
            amount: Double,
            gateway: String,
            gatewayMerchantId: String,
            merchantId: String,
            merchantName: String,
            promise: Promise
    ) {
        // Unlike proceedWithGooglePay, this runs on the calling thread without hopping to the UI
        // thread.
        if (googlePayLauncher == null) {
            createGooglePayLauncher()
        }
        // The promise is stored before presenting so the launcher callback can settle it.
        googlePayPromise = promise
        googlePayLauncher?.presentForPaymentIntent(
                intentId = intentId,
                currencyCode = currency,
                countryCode = countryCode,
                amount = amount,
                gateway = gateway,
                gatewayMerchantId = gatewayMerchantId,
                merchantId = merchantId,
                merchantName = merchantName
        )
    }

    @ReactMethod
    fun proceedWithGooglePay(
            intentId: String,
            currency: String,
            amount: Double,
            countryCode: String,
            gateway: String,
            gatewayMerchantId: String,
            merchantId: String,
            merchantName: String,
            allowedCardNetworks: ReadableArray,
            allowedCardAuthMethods: ReadableArray,
            promise: Promise
    ) {
        val networks = mutableListOf<String>()
        for (i in 0 until allowedCardNetworks.size()) {
            allowedCardNetworks.getString(i)?.let { networks.add(it) }
        }
        val authMethods = mutableListOf<String>()
        for (i in 0 until allowedCardAuthMethods.size()) {
            allowedCardAuthMethods.getString(i)?.let { authMethods.add(it) }
        }
        val activity = reactApplicationContext.currentActivity
        if (activity != null) {
            activity.runOnUiThread {
                try {
                    initializeGooglePayLauncher()
                    googlePayPromise = promise
                    googlePayLauncher?.presentForPaymentIntent(
                            intentId = intentId,
                            currencyCode = currency,
                            countryCode = countryCode,
                            amount = amount,
                            gateway = gateway,
                            gatewayMerchantId = gatewayMerchantId,
                            merchantId = merchantId,
                            merchantName = merchantName,
                            allowedCardNetworks = networks.ifEmpty { null },
                            allowedAuthMethods = authMethods.ifEmpty { null }
                    )
                } catch (e: Exception) {
                    val (code, message) = extractErrorMessage(e)
                    promise.reject(code, message)
                    googlePayPromise = null
                }
            }
        } else {
            promise.reject("NO_ACTIVITY", "No current activity available")
        }
    }

    // MARK: - Embed URL

    @ReactMethod
    fun renderForm(intentId: String, intentType: String, embedStyle: ReadableMap, promise: Promise) {
        // With no current activity this throws instead of rejecting the promise.
        val activity = reactApplicationContext.currentActivity
                ?: throw IllegalStateException("Activity is null")
        val intent =
                IntentCreationParams(
                        intentId = intentId,
                        intentType = DataConverter.getIntentType(intentType),
                        embedStyle = DataConverter.getEmbedStyle(embedStyle.toHashMap())
                )
        val intentToLaunch = intentDetailsContract.createIntent(activity, intent)
        // All three render methods share this slot and request code. The promise is stored before
        // launching so onActivityResult can settle it.
        intentDetailsPromise = promise
        activity.startActivityForResult(intentToLaunch, INTENT_DETAILS_REQUEST_CODE)
    }

    @ReactMethod
    fun renderSubscriptionEmbed(
            intentId: String,
            embedStyle: ReadableMap,
            promise: Promise
    ) {
        val activity = reactApplicationContext.currentActivity
                ?: throw IllegalStateException("Activity is null")
        val style = embedStyle.toHashMap()
        val intent =
                IntentCreationParams(
                        intentId = intentId,
                        intentType = DataConverter.getIntentType("payment"),
                        embedStyle = if (style.isEmpty()) null else DataConverter.getEmbedStyle(style),
                        isSubscription = true
                )
        val intentToLaunch = intentDetailsContract.createIntent(activity, intent)
        intentDetailsPromise = promise
        activity.startActivityForResult(intentToLaunch, INTENT_DETAILS_REQUEST_CODE)
    }

    @ReactMethod
    fun renderURL(
            url: String,
            intentId: String,
            intentType: String,
            embedStyle: ReadableMap,
            promise: Promise
    ) {
        val activity = reactApplicationContext.currentActivity
                ?: throw IllegalStateException("Activity is null")
        val style = embedStyle.toHashMap()
        val type = DataConverter.getIntentType(intentType)
        // The arguments are positional, so their order must follow the IntentCreationParams
        // constructor.
        val intent =
                IntentCreationParams(
                        intentId,
                        type,
                        if (style.isEmpty()) null else DataConverter.getEmbedStyle(style),
                        url,
                        true
                )
        val intentToLaunch = intentDetailsContract.createIntent(activity, intent)
        intentDetailsPromise = promise
        activity.startActivityForResult(intentToLaunch, INTENT_DETAILS_REQUEST_CODE)
    }

    // MARK: - Bank Account Tokenization (Embed UI)

    @ReactMethod
    fun renderCreateBankAccountTokenEmbed(intentId: String, promise: Promise) {
        try {
            val activity = reactApplicationContext.currentActivity
                    ?: throw IllegalStateException("Activity is null")
            val intent = bankAccountContract.createIntent(activity, intentId)
            // The promise is stored before the activity starts. If createIntent or the launch
            // throws, the catch rejects it and clears the slot.
            bankAccountPromise = promise
            activity.startActivityForResult(intent, BANK_ACCOUNT_REQUEST_CODE)
        } catch (e: Exception) {
            val (code, message) = extractErrorMessage(e)
            promise.reject(code, message)
            bankAccountPromise = null
        }
    }

}
