/*
 * Bridges JavaScript calls to a lazily built PeldaLio SDK instance and settles each call's React
 * Native promise. There are three ways a promise gets settled. Most methods run the SDK call on
 * the IO dispatcher through executeCatching, then resolve with JSON from DataConverter or reject
 * with the pair built by extractErrorMessage. The embedded screens store their promise in a field,
 * launch an activity and settle from onActivityResult. The Google Pay methods store theirs in
 * googlePayPromise, and the launcher's callbacks settle it. Invalid input from JavaScript is
 * usually rejected before any SDK call is made.
 */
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
import com.peldalio.sdk.android.common.LogLevel
import com.peldalio.sdk.android.core.IntentContract
import com.peldalio.sdk.android.core.IntentCreationParams
import com.peldalio.sdk.android.core.PeldaLioSDK
import com.peldalio.sdk.android.core.PeldaLioSDKBuilder
import com.peldalio.sdk.android.googlePay.GooglePayLauncher
import com.peldalio.sdk.android.googlePay.GooglePayResultCallback
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.receipt.NativePayReceipt
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * This is the React Native bridge for the PeldaLio SDK, exposed to JS under NAME. Async SDK calls
 * settle their promise on completion. Embedded screens settle theirs through onActivityResult, and
 * Google Pay settles through launcher callbacks.
 */
@Instrumented
class PeldaLioModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), ActivityEventListener {

    /**
     * A single SDK instance is built on first access and shared by every bridge method. Values
     * passed to setPublicKey, setLocale, setLogLevel and the other setters therefore land on the
     * same instance that later calls use.
     */
    internal val peldaLioSDK: PeldaLioSDK by lazy { PeldaLioSDKBuilder.build() }
    /**
     * The contract builds the intent for the embedded intent-details screen and parses that
     * screen's result in onActivityResult. renderForm, renderSubscriptionEmbed and renderURL all
     * share it.
     */
    private val intentDetailsContract: IntentContract by lazy { IntentContract() }
    /**
     * The contract builds the bank-account embed intent and parses its result, again through the
     * INTENT-independent BANK_ACCOUNT_REQUEST_CODE branch of onActivityResult.
     */
    private val bankAccountContract: BankAccountResultContract by lazy { BankAccountResultContract() }

    /**
     * It is created lazily by createGooglePayLauncher or initializeGooglePayLauncher and bound to
     * the activity that was current at that moment. It stays bound until onHostDestroy sets it
     * back to null.
     */
    private var googlePayLauncher: GooglePayLauncher? = null
    /**
     * Each slot holds one pending promise for an activity-result or callback flow. Every settling
     * path sets its slot back to null after resolving or rejecting, so a stale promise is never
     * settled a second time. A new call overwrites whatever the slot already held.
     */
    private var intentDetailsPromise: Promise? = null
    /**
     * This slot is shared by generateGooglePayReceipt, presentForGooglePay and
     * proceedWithGooglePay. All of the launcher's callbacks settle it.
     */
    private var googlePayPromise: Promise? = null
    /**
     * renderCreateBankAccountTokenEmbed sets it, and only the BANK_ACCOUNT_REQUEST_CODE branch of
     * onActivityResult settles it.
     */
    private var bankAccountPromise: Promise? = null

    companion object {
        /**
         * JavaScript finds this module under this name, and getName returns it.
         */
        const val NAME = "PeldaLio"
        /**
         * The two request codes must differ from each other, because onActivityResult picks which
         * contract parses the result and which promise to settle by this code alone.
         */
        private const val INTENT_DETAILS_REQUEST_CODE = 9045
        private const val BANK_ACCOUNT_REQUEST_CODE = 9046
    }

    /**
     * React Native registers the module under the returned name.
     */
    override fun getName(): String {
        return NAME
    }

    /**
     * Forwards to the file-level Throwable extension. That extension returns the plain message
     * together with a JSON error string. Every reject in this class passes the first value as the
     * code and the second as the message.
     */
    private fun extractErrorMessage(throwable: Throwable) = throwable.extractErrorMessage()

    // MARK: - Bin Lookup

    @ReactMethod
    fun binLookup(promise: Promise) {
        // Every async method follows this pattern. The SDK call runs on the IO dispatcher, and the
        // deferred always completes with a Result rather than an exception, so getCompleted inside
        // the completion handler does not throw. The handler runs on the thread that completes the
        // deferred.
        val resultDeferred = executeCatching { peldaLioSDK.binLookup() }
        resultDeferred.invokeOnCompletion {
            // On success the promise receives the lookup data as JSON. On failure it receives the
            // (message, JSON error) pair.
            resultDeferred.getCompleted()
                    .onSuccess { lookupData ->
                        promise.resolve(DataConverter.getLookupDataJson(lookupData))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    /**
     * This variant looks up the BIN for card data passed in from JavaScript instead of taking it
     * from the SDK's card form.
     */
    @ReactMethod
    fun binLookupWithCardData(cardData: ReadableMap, promise: Promise) {
        // If the map cannot be converted to vault data, the call is rejected immediately with an
        // UNKNOWN-typed error and the SDK is never reached.
        val vaultData = DataConverter.getVaultData(cardData.toHashMap())
        if (vaultData == null) {
            val (code, message) =
                    extractErrorMessage(MHThrowable(message = "Invalid card data", type = ErrorType.UNKNOWN))
            promise.reject(code, message)
            return
        }
        // The validated vault data selects the card-data overload of binLookup.
        val resultDeferred = executeCatching { peldaLioSDK.binLookup(vaultData) }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { lookupData ->
                        promise.resolve(DataConverter.getLookupDataJson(lookupData))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Card Form Collection

    @ReactMethod
    fun collectCardForm(token: String?, promise: Promise) {
        // The token is nullable and passed through unchanged. The promise resolves with the
        // collected vault data as JSON.
        val resultDeferred = executeCatching { peldaLioSDK.collectCardForm(token) }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { vaultData -> promise.resolve(DataConverter.getVaultDataJson(vaultData)) }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Card Token

    @ReactMethod
    fun createCardToken(cardIntentId: String, cardData: ReadableMap, promise: Promise) {
        // Only the empty string is rejected here. A whitespace-only id passes this check and
        // reaches the SDK.
        if (cardIntentId.isEmpty()) {
            val (code, message) =
                    extractErrorMessage(MHThrowable(message = "Invalid card intent id", type = ErrorType.UNKNOWN))
            promise.reject(code, message)
            return
        }
        // Card data is validated only after the intent id check, so an empty id is reported first
        // even when the card data is also invalid.
        val vaultData = DataConverter.getVaultData(cardData.toHashMap())
        if (vaultData == null) {
            val (code, message) =
                    extractErrorMessage(MHThrowable(message = "Invalid card data", type = ErrorType.UNKNOWN))
            promise.reject(code, message)
            return
        }
        // On success the promise resolves with intent state details, not full intent details.
        val resultDeferred = executeCatching { peldaLioSDK.createCardToken(cardIntentId, vaultData) }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { details ->
                        promise.resolve(DataConverter.getIntentStateDetailsJson(details))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    /**
     * On success the promise resolves with null, so JavaScript receives no value.
     */
    @ReactMethod
    fun deleteSavedCard(cardTokenId: String, intentSecret: String, promise: Promise) {
        // Both identifiers are passed to the SDK unchecked.
        val resultDeferred = executeCatching { peldaLioSDK.deleteSavedCard(cardTokenId, intentSecret) }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { promise.resolve(null) }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Installment Plans

    @ReactMethod
    fun getInstallmentPlans(amount: Double, currency: String, first6Digits: String, promise: Promise) {
        // An empty first6Digits becomes null, so JavaScript can pass "" to mean that no BIN is
        // known.
        val resultDeferred = executeCatching {
            peldaLioSDK.getInstallmentPlans(amount, currency, first6Digits.nullIfEmpty())
        }
        resultDeferred.invokeOnCompletion {
            // The plans are encoded with kotlinx Json, so JavaScript receives a JSON string that
            // it must parse itself, not a map.
            resultDeferred.getCompleted()
                    .onSuccess { plans ->
                        promise.resolve(Json.encodeToString(plans))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Intent Details

    @ReactMethod
    fun getIntentDetails(intentId: String, intentType: String, promise: Promise) {
        // The intent type string is mapped by DataConverter inside the coroutine. Any exception
        // from that mapping becomes a rejection rather than escaping the bridge call.
        val resultDeferred = executeCatching {
            peldaLioSDK.getIntentDetails(
                    intentId,
                    DataConverter.getIntentType(intentType)
            )
        }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { details ->
                        promise.resolve(DataConverter.getIntentDetailsJson(details))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Methods

    @ReactMethod
    fun getMethods(
            intentId: String,
            intentType: String,
            currency: String,
            amount: String,
            customer: String,
            flowId: String,
            operation: String,
            customFields: ReadableMap?,
            promise: Promise
    ) {
        // A non-empty intentId selects the intent-based lookup, and in that case every other
        // argument is ignored. With an empty intentId, the methods are looked up from the loose
        // parameters.
        val resultDeferred = executeCatching {
            if (intentId.isNotEmpty()) {
                peldaLioSDK.getMethods(intentId, DataConverter.getIntentType(intentType))
            } else {
                // When customFields is absent from JavaScript, fields is null, and DataConverter
                // decides what that produces.
                val fields = customFields?.toHashMap()
                // The amount is parsed leniently: "12.5" gives 12.5, while "" or "abc" gives null.
                // An empty customer or flowId also becomes null.
                peldaLioSDK.getMethods(
                        currency = currency,
                        amount = amount.toDoubleOrNull(),
                        customerId = customer.nullIfEmpty(),
                        flowId = flowId.nullIfEmpty(),
                        operation = DataConverter.getIntentOperation(operation),
                        customFields = DataConverter.getCustomFields(fields)
                )
            }
        }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { methods ->
                        promise.resolve(DataConverter.getIntentMethodJson(methods))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Subscription Plans & Groups

    @ReactMethod
    fun getSubscriptionPlanGroups(limit: Int, offset: Int, currency: String, promise: Promise) {
        // Zero stands for "not set". For example, limit=0 and offset=20 reach the SDK as
        // limit=null and offset=20. An empty currency also becomes null.
        val resultDeferred = executeCatching {
            peldaLioSDK.getSubscriptionPlanGroups(
                    limit = if (limit == 0) null else limit,
                    offset = if (offset == 0) null else offset,
                    currency = currency.ifEmpty { null }
            )
        }
        // As with installment plans, the groups are resolved as a JSON string.
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { groups ->
                        promise.resolve(Json.encodeToString(groups))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    /**
     * The ids are passed to the SDK unchanged, and the result is resolved as a JSON string.
     */
    @ReactMethod
    fun getSubscriptionPlans(planGroupId: String, customerId: String, promise: Promise) {
        val resultDeferred = executeCatching { peldaLioSDK.getSubscriptionPlans(planGroupId, customerId) }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { plans ->
                        promise.resolve(Json.encodeToString(plans))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Card Form State

    @ReactMethod
    fun isValidCardForm(promise: Promise) {
        // The SDK's current card form state is resolved as JSON through
        // DataConverter.getCardFormStateJson.
        val resultDeferred = executeCatching { peldaLioSDK.isValidCardForm() }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { formState -> promise.resolve(DataConverter.getCardFormStateJson(formState)) }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Payment Processing

    @ReactMethod
    fun pay(
            intentId: String,
            cardData: ReadableMap,
            saveCard: Boolean,
            billingData: ReadableMap?,
            shippingData: ReadableMap?,
            installmentPlanData: ReadableMap,
            promise: Promise
    ) {
        // Card data is validated before anything else. Invalid data rejects the call without
        // starting a coroutine.
        val vaultData = DataConverter.getVaultData(cardData.toHashMap())
        if (vaultData == null) {
            val (code, message) =
                    extractErrorMessage(MHThrowable(message = "Invalid card data", type = ErrorType.UNKNOWN))
            promise.reject(code, message)
            return
        }
        // Each billing and shipping value is turned into text with toString. Numbers from
        // JavaScript arrive as Double, so 12345 becomes "12345.0", and a null value becomes the
        // string "null". An absent map is sent as an empty map. The installment plan is passed
        // even when DataConverter returns null for it.
        val resultDeferred = executeCatching {
            peldaLioSDK.pay(
                    intentId = intentId,
                    cardData = vaultData,
                    saveCard = saveCard,
                    billingData = billingData?.toHashMap()?.mapValues { it.value.toString() } ?: emptyMap(),
                    shippingData = shippingData?.toHashMap()?.mapValues { it.value.toString() } ?: emptyMap(),
                    installmentPlanData = DataConverter.getInstallmentPlanData(installmentPlanData.toHashMap())
            )
        }
        // On success the promise resolves with full intent details as JSON.
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { details ->
                        val value = DataConverter.getIntentDetailsJson(details)
                        println("DataConverter Success: $value")
                        promise.resolve(value)
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    /**
     * The strings for intent type and method type are mapped to SDK types inside the coroutine. A
     * mapping failure therefore rejects the promise.
     */
    @ReactMethod
    fun proceedWithMethod(
            intentId: String,
            intentType: String,
            selectedMethodId: String,
            methodType: String,
            methodMetaData: ReadableMap,
            useWalletBalance: Boolean,
            installmentPlanData: ReadableMap,
            promise: Promise
    ) {
        // The metadata and installment plan maps are converted by DataConverter. The plan may be
        // null here, since it is not validated the way selectInstallmentPlan validates it.
        val resultDeferred = executeCatching {
            peldaLioSDK.proceedWithMethod(
                    intentId = intentId,
                    intentType = DataConverter.getIntentType(intentType),
                    selectedMethodId = selectedMethodId,
                    methodType = DataConverter.getMethodType(methodType),
                    methodMetaData = DataConverter.getMethodMetaData(methodMetaData.toHashMap()),
                    useWalletBalance = useWalletBalance,
                    installmentPlanData = DataConverter.getInstallmentPlanData(installmentPlanData.toHashMap())
            )
        }
        // The promise resolves with the method result JSON rather than intent details.
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { result ->
                        promise.resolve(DataConverter.getIntentMethodResultJson(result))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Reset Method

    @ReactMethod
    fun resetSelectedMethod(intentId: String, intentType: String, promise: Promise) {
        // The promise resolves with the same method-result JSON shape that proceedWithMethod uses.
        val resultDeferred = executeCatching {
            peldaLioSDK.resetSelectedMethod(
                    intentId,
                    DataConverter.getIntentType(intentType)
            )
        }
        // Failures reject with the usual (message, JSON error) pair.
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { details ->
                        promise.resolve(DataConverter.getIntentMethodResultJson(details))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Select Installment Plan

    @ReactMethod
    fun selectInstallmentPlan(intentId: String, installmentPlanData: ReadableMap, promise: Promise) {
        // This method requires a plan. A null conversion rejects the call here, whereas pay,
        // proceedWithMethod, submitCardCVV and submitForm pass a null plan straight on to the SDK.
        val planData = DataConverter.getInstallmentPlanData(installmentPlanData.toHashMap())
        if (planData == null) {
            val (code, message) =
                    extractErrorMessage(
                            MHThrowable(message = "Invalid installment plan data", type = ErrorType.UNKNOWN)
                    )
            promise.reject(code, message)
            return
        }
        // The validated plan is applied to the intent, and the promise resolves with the updated
        // intent details.
        val resultDeferred = executeCatching { peldaLioSDK.selectInstallmentPlan(intentId, planData) }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { details ->
                        promise.resolve(DataConverter.getIntentDetailsJson(details))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Select Subscription Plan

    @ReactMethod
    fun selectSubscriptionPlan(planGroupId: String, customerId: String, planId: String, promise: Promise) {
        // All three ids are passed unchecked, and the promise resolves with intent details JSON.
        val resultDeferred = executeCatching { peldaLioSDK.selectSubscriptionPlan(planGroupId, customerId, planId) }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { details ->
                        promise.resolve(DataConverter.getIntentDetailsJson(details))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Card Form Configuration

    @ReactMethod
    fun setCardFormConfiguration(configuration: ReadableMap, promise: Promise) {
        // This method runs synchronously on the bridge thread with no coroutine. Only a null
        // conversion is turned into a rejection.
        val config = DataConverter.getCardFormConfiguration(configuration.toHashMap())
        if (config == null) {
            val (code, message) =
                    extractErrorMessage(
                            MHThrowable(
                                    "Invalid Card Form Configuration",
                                    emptyList(),
                                    ErrorType.UNKNOWN
                            )
                    )
            // This rejection uses MHThrowable's positional constructor: message, an empty error
            // list, then the type.
            promise.reject(code, message)
            return
        }
        // The promise resolves with the string "Success", unlike the other setters, which resolve
        // with null.
        peldaLioSDK.setCardFormConfiguration(configuration = config)
        promise.resolve("Success")
    }

    // MARK: - Locale

    @ReactMethod
    fun setLocale(locale: String, promise: Promise) {
        // The setter runs synchronously, and the promise resolves once setLocale returns.
        peldaLioSDK.setLocale(locale = DataConverter.getLocale(locale))
        promise.resolve(null)
    }

    // MARK: - Log Level

    @ReactMethod
    fun setLogLevel(logLevel: String, promise: Promise) {
        // LogLevel.from maps the string to a log level, and the promise resolves with null
        // afterwards.
        peldaLioSDK.setLogLevel(LogLevel.from(logLevel))
        promise.resolve(null)
    }

    // MARK: - Native Google Pay Configuration

    @ReactMethod
    fun setNativeGooglePayConfig(googlePayConfig: ReadableMap, promise: Promise) {
        // Exceptions from both the conversion and the SDK setter are caught and turned into a
        // rejection.
        try {
            val config = DataConverter.getNativeGooglePayConfig(googlePayConfig.toHashMap())
            if (config == null) {
                return
            }
            // The converted configuration replaces the SDK's native Google Pay settings.
            peldaLioSDK.setNativeGooglePayConfig(nativeGooglePayConfig = config)
            promise.resolve(null)
        } catch (e: Exception) {
            val (code, message) = extractErrorMessage(e)
            promise.reject(code, message)
        }
    }

    // MARK: - Public Key

    @ReactMethod
    fun setPublicKey(publicKey: String, promise: Promise) {
        // The key is stored on the shared SDK instance with no validation.
        peldaLioSDK.setPublicKey(publicKey = publicKey)
        promise.resolve(null)
    }

    // MARK: - Version Name

    @ReactMethod
    fun setVersionName(versionName: String, promise: Promise) {
        // The version name is stored on the shared SDK instance.
        peldaLioSDK.setVersionName(versionName = versionName)
        promise.resolve(null)
    }

    // MARK: - Submit CVV

    @ReactMethod
    fun submitCardCVV(
            intentId: String,
            cvv: String,
            installmentPlanData: ReadableMap,
            promise: Promise
    ) {
        // The CVV and intent id are passed unchecked, and the optional installment plan may be
        // null.
        val resultDeferred = executeCatching {
            peldaLioSDK.submitCardCVV(
                    intentId = intentId,
                    cvv = cvv,
                    installmentPlanData = DataConverter.getInstallmentPlanData(installmentPlanData.toHashMap())
            )
        }
        // The promise resolves with intent details JSON on success.
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { details ->
                        promise.resolve(DataConverter.getIntentDetailsJson(details))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Submit Method Form

    @ReactMethod
    fun submitForm(
            intentId: String,
            selectedMethodId: String,
            billingData: ReadableMap?,
            shippingData: ReadableMap?,
            cardData: ReadableMap,
            saveCard: Boolean,
            installmentPlanData: ReadableMap,
            promise: Promise
    ) {
        // An absent billing or shipping map stays null here, whereas pay substitutes an empty map.
        // Values are stringified the same way, so a number such as 10 becomes "10.0".
        val billing = billingData?.toHashMap()?.mapValuesTo(mutableMapOf()) { it.value.toString() }
        val shipping = shippingData?.toHashMap()?.mapValuesTo(mutableMapOf()) { it.value.toString() }

        // The card data is not validated beforehand. A null conversion is passed to the SDK as the
        // cardData argument.
        val resultDeferred = executeCatching {
            peldaLioSDK.submitForm(
                    intentId = intentId,
                    selectedMethod = selectedMethodId,
                    billingData = billing,
                    shippingData = shipping,
                    cardData = DataConverter.getVaultData(cardData.toHashMap()),
                    saveCard = saveCard,
                    installmentPlanData = DataConverter.getInstallmentPlanData(installmentPlanData.toHashMap())
            )
        }
        // The promise resolves with intent details JSON.
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { details ->
                        promise.resolve(DataConverter.getIntentDetailsJson(details))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Submit Payment Receipt

    @ReactMethod
    fun submitPaymentReceipt(intentId: String, receipt: ReadableMap, promise: Promise) {
        // A receipt that cannot be converted rejects the call before the SDK is reached.
        val nativePayReceipt = DataConverter.getNativePayReceipt(receipt.toHashMap())
        if (nativePayReceipt == null) {
            val (code, message) =
                    extractErrorMessage(MHThrowable("Invalid receipt data", emptyList(), ErrorType.UNKNOWN))
            promise.reject(code, message)
            return
        }
        // The converted receipt is submitted for the intent, and the promise resolves with the
        // resulting intent details.
        val resultDeferred = executeCatching { peldaLioSDK.submitPaymentReceipt(intentId, nativePayReceipt) }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { details ->
                        promise.resolve(DataConverter.getIntentDetailsJson(details))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Update Card Field

    @ReactMethod
    fun updateCardField(fieldType: String, value: String, promise: Promise) {
        // The field type string is mapped inside the coroutine. The promise resolves with the
        // state of that single field rather than the whole form.
        val resultDeferred = executeCatching {
            peldaLioSDK.updateCardField(DataConverter.getFieldType(fieldType), value)
        }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { formState -> promise.resolve(DataConverter.getCardFieldStateJson(formState)) }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Update Discounts

    @ReactMethod
    fun updateDiscount(intentId: String, discount: ReadableMap, promise: Promise) {
        // A discount that cannot be converted rejects the call before the SDK is reached.
        val discountItem = DataConverter.getDiscountItem(discount.toHashMap())
        if (discountItem == null) {
            val (code, message) =
                    extractErrorMessage(MHThrowable("Invalid discount data", emptyList(), ErrorType.UNKNOWN))
            promise.reject(code, message)
            return
        }
        // The promise resolves with the discount data JSON returned by the SDK.
        val resultDeferred = executeCatching { peldaLioSDK.updateDiscount(intentId, discountItem) }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { discountData ->
                        promise.resolve(DataConverter.getDiscountDataJson(discountData))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    // MARK: - Update Fees

    @ReactMethod
    fun updateFees(intentId: String, fees: ReadableArray, promise: Promise) {
        // Any exception from converting the array becomes the fixed "Invalid fees data" rejection,
        // and the original cause is dropped. Because getOrElse is inline, the return inside it
        // leaves updateFees, so no coroutine is started.
        val feesItems = runCatching {
            DataConverter.getFeesItems(fees.toArrayList())
        }.getOrElse {
            val (code, message) =
                    extractErrorMessage(MHThrowable("Invalid fees data", emptyList(), ErrorType.UNKNOWN))
            promise.reject(code, message)
            return
        }
        // The promise resolves with the fees data JSON returned by the SDK.
        val resultDeferred = executeCatching { peldaLioSDK.updateFees(intentId, feesItems) }
        resultDeferred.invokeOnCompletion {
            resultDeferred.getCompleted()
                    .onSuccess { feesData ->
                        promise.resolve(DataConverter.getFeesDataJson(feesData))
                    }
                    .onFailure { throwable ->
                        val (code, message) = extractErrorMessage(throwable)
                        promise.reject(code, message)
                    }
        }
    }

    /**
     * Registering as an activity event listener is what routes the results of the
     * startActivityForResult calls in renderForm, renderSubscriptionEmbed, renderURL and
     * renderCreateBankAccountTokenEmbed back into onActivityResult.
     */
    init {
        reactContext.addActivityEventListener(this)
    }

    // MARK: - Google Pay Launcher

    private fun createGooglePayLauncher() {
        // This method throws IllegalStateException unless the current activity is a
        // FragmentActivity. It is called directly on the calling thread by isReadyForGooglePay and
        // presentForGooglePay.
        val activity =
                reactApplicationContext.currentActivity
                        as? androidx.fragment.app.FragmentActivity
                        ?: throw IllegalStateException("Activity is null")
        googlePayLauncher =
                GooglePayLauncher(
                        activity = activity,
                        resultCallback = object : GooglePayResultCallback {
                            // The overload the launcher invokes decides the result shape:
                            // intent-details JSON here, receipt JSON in the other overload. Each
                            // callback sets googlePayPromise to null after settling it.
                            override fun onResult(intentDetails: IntentDetails) {
                                googlePayPromise?.let { promise ->
                                    promise.resolve(DataConverter.getIntentDetailsJson(intentDetails))
                                }
                                googlePayPromise = null
                            }

                            // This overload resolves the pending promise with receipt JSON.
                            override fun onResult(paymentReceipt: NativePayReceipt) {
                                googlePayPromise?.let { promise ->
                                    promise.resolve(DataConverter.getNativePayReceiptJson(paymentReceipt))
                                }
                                googlePayPromise = null
                            }

                            // The CANCELLED type in the JSON error lets JavaScript tell a
                            // cancellation apart from a failure.
                            override fun onCancel() {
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

                            // Launcher errors are passed through extractErrorMessage. An
                            // MHThrowable therefore keeps its own type and error list.
                            override fun onError(throwable: Throwable) {
                                val (code, message) = extractErrorMessage(throwable)
                                googlePayPromise?.reject(code, message)
                                googlePayPromise = null
                            }
                        }
                )
    }

    /**
     * This method does nothing when a launcher already exists. The launcher is therefore built
     * only once, and the first builder decides which callbacks, including which cancellation
     * message, stay in effect.
     */
    private fun initializeGooglePayLauncher() {
        if (googlePayLauncher == null) {
            val activity = reactApplicationContext.currentActivity
            // A non-Fragment activity throws. Every caller runs this inside try/catch and rejects
            // the promise.
            if (activity is FragmentActivity) {
                googlePayLauncher =
                        GooglePayLauncher(
                                activity = activity,
                                resultCallback = object : GooglePayResultCallback {
                                    // This path resolves with intent-details JSON and then clears
                                    // the slot.
                                    override fun onResult(intentDetails: IntentDetails) {
                                        googlePayPromise?.resolve(
                                                DataConverter.getIntentDetailsJson(intentDetails)
                                        )
                                        googlePayPromise = null
                                    }
                                    // This path resolves with the native pay receipt JSON and then
                                    // clears the slot.
                                    override fun onResult(paymentReceipt: NativePayReceipt) {
                                        val value = DataConverter.getNativePayReceiptJson(paymentReceipt)
                                        googlePayPromise?.resolve(
                                                value
                                        )
                                        googlePayPromise = null
                                    }
                                    // The cancellation text differs from the one in
                                    // createGooglePayLauncher, but the type, CANCELLED, is the
                                    // same.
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
                                    // The error is rejected as the (message, JSON error) pair, and
                                    // the slot is cleared.
                                    override fun onError(throwable: Throwable) {
                                        val (code, message) = extractErrorMessage(throwable)
                                        googlePayPromise?.reject(code, message)
                                        googlePayPromise = null
                                    }
                                }
                        )
            } else {
                throw IllegalStateException("Activity must be a FragmentActivity to use Google Pay")
            }
        }
    }

    // MARK: - ActivityEventListener

    override fun onNewIntent(intent: Intent) {}

    /**
     * Only the module's two request codes are handled. Other codes fall through the when
     * untouched. In each branch, a null from parseResult covers both cancellation and failure,
     * with no way to tell them apart.
     */
    override fun onActivityResult(
            activity: Activity,
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        when (requestCode) {
            // The intent-details contract parses the result, and the stored promise resolves with
            // intent details or rejects with an UNKNOWN-typed error.
            INTENT_DETAILS_REQUEST_CODE -> {
                val details = intentDetailsContract.parseResult(resultCode, data)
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
                // Clearing the slot after settling keeps a later result with the same request code
                // from touching an already settled promise.
                intentDetailsPromise = null
            }
            // The bank-account contract parses the result, and the stored promise resolves with
            // the account status JSON or rejects.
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
                // The slot is cleared regardless of the outcome.
                bankAccountPromise = null
            }
        }
    }

    /**
     * A launcher is built only while a Google Pay promise is pending. Because
     * initializeGooglePayLauncher keeps any existing launcher, this affects only the case where
     * the launcher was cleared.
     */
    fun onHostResume() {
        googlePayPromise?.let { _ -> initializeGooglePayLauncher() }
    }

    fun onHostPause() {
    }

    /**
     * Dropping the launcher releases its reference to the activity, so the next Google Pay call
     * builds a new one for the current activity. The pending promise slot is cleared at the same
     * time.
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
        // Entries for which getString returns null are skipped. An empty result is later passed as
        // null rather than as an empty list.
        val networks = mutableListOf<String>()
        for (i in 0 until allowedCardNetworks.size()) {
            allowedCardNetworks.getString(i)?.let { networks.add(it) }
        }
        val authMethods = mutableListOf<String>()
        for (i in 0 until allowedCardAuthMethods.size()) {
            allowedCardAuthMethods.getString(i)?.let { authMethods.add(it) }
        }
        // With no current activity, the promise rejects with the fixed code "NO_ACTIVITY". It does
        // not go through the (message, JSON error) pair.
        val activity = reactApplicationContext.currentActivity
        if (activity != null) {
            // The launcher is created and started on the UI thread. Exceptions from either step
            // are caught on that thread and turned into a rejection.
            activity.runOnUiThread {
                try {
                    initializeGooglePayLauncher()
                    // The promise is stored before the launcher starts, so a callback that fires
                    // finds it. The catch block clears the slot again if starting fails.
                    googlePayPromise = promise
                    googlePayLauncher?.generateGooglePayReceipt(
                            currency = currency,
                            countryCode = countryCode,
                            amount = amount,
                            gateway = gateway,
                            gatewayMerchantId = gatewayMerchantId,
                            merchantId = merchantId,
                            merchantName = merchantName,
                            allowedCardNetworks = networks.ifEmpty { null },
                            allowedCardAuthMethods = authMethods.ifEmpty { null }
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

    // MARK: - Google Pay Methods

    @ReactMethod
    fun isGooglePayReady(
            allowedCardNetworks: ReadableArray,
            allowedCardAuthMethods: ReadableArray,
            promise: Promise
    ) {
        // The lists are collected the same way as in generateGooglePayReceipt, but they are passed
        // as-is, even when empty.
        val networks = mutableListOf<String>()
        for (i in 0 until allowedCardNetworks.size()) {
            allowedCardNetworks.getString(i)?.let { networks.add(it) }
        }
        val authMethods = mutableListOf<String>()
        for (i in 0 until allowedCardAuthMethods.size()) {
            allowedCardAuthMethods.getString(i)?.let { authMethods.add(it) }
        }
        // With no current activity, the promise rejects with "NO_ACTIVITY".
        val activity = reactApplicationContext.currentActivity
        if (activity != null) {
            activity.runOnUiThread {
                try {
                    // The launcher is built on the UI thread, but the readiness check itself then
                    // runs on the IO dispatcher.
                    initializeGooglePayLauncher()
                    val resultDeferred = executeCatching {
                        // A missing launcher counts as not ready, so the promise resolves with
                        // false. This method never touches googlePayPromise.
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

    /**
     * Unlike isGooglePayReady, this method builds the launcher on the calling thread through
     * createGooglePayLauncher and calls isReady without card lists.
     */
    @ReactMethod
    fun isReadyForGooglePay(promise: Promise) {
        if (googlePayLauncher == null) {
            createGooglePayLauncher()
        }
        // If the launcher is still null, the result is null, and the promise resolves with null.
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

    /**
     * The launcher is created with createGooglePayLauncher on the calling thread, and neither
     * card-network nor auth-method lists are passed.
     */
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
        if (googlePayLauncher == null) {
            createGooglePayLauncher()
        }
        // The promise is stored before presenting, so the launcher's callbacks settle it. If the
        // launcher is null, nothing is presented and the promise stays pending in the slot.
        googlePayPromise = promise
        googlePayLauncher?.presentForPaymentIntent(
                intentId = intentId,
                currency = currency,
                countryCode = countryCode,
                amount = amount,
                gateway = gateway,
                gatewayMerchantId = gatewayMerchantId,
                merchantId = merchantId,
                merchantName = merchantName
        )
    }

    /**
     * This method follows the same flow as generateGooglePayReceipt, but presents payment for an
     * existing intent. The result therefore normally arrives through the intent-details callback.
     */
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
        // Null entries are skipped, and each list is later passed as null when empty.
        val networks = mutableListOf<String>()
        for (i in 0 until allowedCardNetworks.size()) {
            allowedCardNetworks.getString(i)?.let { networks.add(it) }
        }
        val authMethods = mutableListOf<String>()
        for (i in 0 until allowedCardAuthMethods.size()) {
            allowedCardAuthMethods.getString(i)?.let { authMethods.add(it) }
        }
        // With no current activity, the promise rejects with "NO_ACTIVITY".
        val activity = reactApplicationContext.currentActivity
        if (activity != null) {
            activity.runOnUiThread {
                try {
                    // Building the launcher, storing the promise and presenting all happen on the
                    // UI thread inside one try block. On failure the promise is rejected and the
                    // slot is cleared.
                    initializeGooglePayLauncher()
                    googlePayPromise = promise
                    googlePayLauncher?.presentForPaymentIntent(
                            intentId = intentId,
                            currency = currency,
                            countryCode = countryCode,
                            amount = amount,
                            gateway = gateway,
                            gatewayMerchantId = gatewayMerchantId,
                            merchantId = merchantId,
                            merchantName = merchantName,
                            allowedCardNetworks = networks.ifEmpty { null },
                            allowedCardAuthMethods = authMethods.ifEmpty { null }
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
        // A current activity is required. Without one, IllegalStateException propagates out of the
        // call before any promise is stored.
        val activity = reactApplicationContext.currentActivity
                ?: throw IllegalStateException("Activity is null")
        // The embed style is always converted here, even when the map is empty.
        // renderSubscriptionEmbed and renderURL pass null for an empty style instead.
        val intent =
                IntentCreationParams(
                        intentId = intentId,
                        intentType = DataConverter.getIntentType(intentType),
                        embedStyle = DataConverter.getEmbedStyle(embedStyle.toHashMap())
                )
        val intentToLaunch = intentDetailsContract.createIntent(activity, intent)
        // The promise is stored before the activity starts, because the result arrives later
        // through onActivityResult. All three render methods share this slot and the
        // INTENT_DETAILS_REQUEST_CODE.
        intentDetailsPromise = promise
        activity.startActivityForResult(intentToLaunch, INTENT_DETAILS_REQUEST_CODE)
    }

    /**
     * This method opens the intent-details screen in subscription mode. The intent type is fixed
     * to "payment", so JavaScript supplies only the intent id and style.
     */
    @ReactMethod
    fun renderSubscriptionEmbed(
            intentId: String,
            embedStyle: ReadableMap,
            promise: Promise
    ) {
        val activity = reactApplicationContext.currentActivity
                ?: throw IllegalStateException("Activity is null")
        // An empty style map becomes a null embed style. A style map with entries is converted by
        // DataConverter.
        val style = embedStyle.toHashMap()
        val intent =
                IntentCreationParams(
                        intentId = intentId,
                        intentType = DataConverter.getIntentType("payment"),
                        embedStyle = if (style.isEmpty()) null else DataConverter.getEmbedStyle(style),
                        isSubscriptionEmbed = true
                )
        // The launch and the promise handling work as in renderForm, and the result is delivered
        // through the same request code.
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
        // A missing activity throws before anything is stored.
        val activity = reactApplicationContext.currentActivity
                ?: throw IllegalStateException("Activity is null")
        // An empty style map again becomes a null embed style.
        val style = embedStyle.toHashMap()
        val type = DataConverter.getIntentType(intentType)
        // The arguments are passed by position: id, type, style, URL, and true as the fifth
        // constructor parameter.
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
        // The result arrives through the INTENT_DETAILS_REQUEST_CODE branch of onActivityResult.
        activity.startActivityForResult(intentToLaunch, INTENT_DETAILS_REQUEST_CODE)
    }

    // MARK: - Bank Account Tokenization (Embed UI)

    @ReactMethod
    fun renderCreateBankAccountTokenEmbed(intentId: String, promise: Promise) {
        // Unlike the render methods, this one catches a missing activity and any failure to create
        // or start the intent. It rejects the promise and clears the slot.
        try {
            val activity = reactApplicationContext.currentActivity
                    ?: throw IllegalStateException("Activity is null")
            val intent = bankAccountContract.createIntent(activity, intentId)
            // The promise is stored before the launch so that the BANK_ACCOUNT_REQUEST_CODE branch
            // can settle it.
            bankAccountPromise = promise
            activity.startActivityForResult(intent, BANK_ACCOUNT_REQUEST_CODE)
        } catch (e: Exception) {
            val (code, message) = extractErrorMessage(e)
            promise.reject(code, message)
            bankAccountPromise = null
        }
    }

}

/**
 * Runs [block] in [scope] on the IO dispatcher and completes the returned deferred
 * with its result, or with the failure it threw.
 */
private fun <T> executeCatching(
  scope: CoroutineScope = GlobalScope,
  block: suspend () -> T,
): Deferred<Result<T>> {
  // The deferred is completed by hand rather than returned from async, so the caller always gets a
  // normally completed Deferred that holds either success or failure.
  val deferred = CompletableDeferred<Result<T>>()
  // The default scope is GlobalScope, so the work is not tied to the module's lifetime. The block
  // runs on the IO dispatcher.
  scope.launch(Dispatchers.IO) {
    try {
      // Catching Throwable also captures cancellation and errors as Result.failure. Every failure
      // therefore reaches onFailure in the callers.
      deferred.complete(Result.success(block()))
    } catch (e: Throwable) {
      deferred.complete(Result.failure(e))
    }
  }
  // The deferred is returned right away, and callers attach invokeOnCompletion to it.
  return deferred
}

/**
 * Returns the error message together with a JSON object describing the error
 * (message, type and, for [MHThrowable], the individual errors).
 */
private fun Throwable.extractErrorMessage(type: ErrorType? = null): Pair<String, String> {
  // The JSON error is built as a map. For an MHThrowable it holds message, errors and type. For
  // any other throwable it holds only message and type.
  val errorMap = mutableMapOf<String, JsonElement>()
  if (this is MHThrowable) {
    errorMap["message"] = message?.let { JsonPrimitive(it) } ?: JsonNull
    // Each error becomes an object with key and message. An empty list yields [].
    errorMap["errors"] = errors.map {
      JsonObject(mapOf("key" to JsonPrimitive(it.key), "message" to JsonPrimitive(it.message)))
    }.toJsonArray()
    // The type is first encoded to JSON text and then stored as a string, so the type is encoded
    // twice within the final JSON.
    errorMap["type"] = JsonPrimitive(Json.encodeToString(this.type))
  } else {
    // Non-SDK throwables use the type argument, or UNKNOWN when none is given. For example,
    // IllegalStateException("Activity is null") yields ("Activity is null", JSON with message
    // "Activity is null" and the encoded UNKNOWN type).
    errorMap["message"] = message?.let { JsonPrimitive(it) } ?: JsonNull
    errorMap["type"] = JsonPrimitive(Json.encodeToString(type ?: ErrorType.UNKNOWN))
  }
  // The first value is the plain message, or "" when it is null. The second is the whole map
  // serialized to a JSON string.
  return (message ?: "") to Json.encodeToString(JsonObject(errorMap))
}

/**
 * The empty string becomes null and any other string is returned unchanged, so JavaScript can send
 * "" for an optional value. A blank string such as " " is kept.
 */
fun String.nullIfEmpty(): String? = if (isEmpty()) null else this

/**
 * The same rule applies to maps: an empty map becomes null and a non-empty one is returned as it
 * is.
 */
fun Map<*, *>.nullIfEmpty(): Map<*, *>? = if (isEmpty()) null else this
