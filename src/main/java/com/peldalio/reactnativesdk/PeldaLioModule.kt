package com.peldalio.reactnativesdk

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.newrelic.agent.android.instrumentation.Instrumented
import com.peldalio.sdk.android.common.LogLevel
import com.peldalio.sdk.android.core.PeldaLioSDK
import com.peldalio.sdk.android.core.PeldaLioSDKBuilder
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
    ReactContextBaseJavaModule(reactContext) {

    /**
     * The SDK is built on first use and shared by every bridge method for the module's lifetime.
     */
    internal val peldaLioSDK: PeldaLioSDK by lazy { PeldaLioSDKBuilder.build() }

    companion object {
        const val NAME = "PeldaLio"
    }

    override fun getName(): String {
        return NAME
    }

    private fun extractErrorMessage(throwable: Throwable) = throwable.extractErrorMessage()

    // MARK: - Bin Lookup

    @ReactMethod
    fun binLookup(promise: Promise) {
        // executeCatching yields a Deferred holding a Result. getCompleted() is called only inside
        // invokeOnCompletion, when the value is already there, so it returns without waiting. It
        // would throw only if the Deferred had been cancelled. A failed SDK call arrives as
        // Result.failure and is mapped to a reject code and message.
        val resultDeferred = executeCatching { peldaLioSDK.binLookup() }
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

    @ReactMethod
    fun binLookupWithCardData(cardData: ReadableMap, promise: Promise) {
        // Unparsable card data is rejected locally, and the SDK is never called.
        val vaultData = DataConverter.getVaultData(cardData.toHashMap())
        if (vaultData == null) {
            val (code, message) =
                    extractErrorMessage(MHThrowable(message = "Invalid card data", type = ErrorType.UNKNOWN))
            promise.reject(code, message)
            return
        }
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
        // An empty card intent id is rejected before the card data is even converted.
        if (cardIntentId.isEmpty()) {
            val (code, message) =
                    extractErrorMessage(MHThrowable(message = "Invalid card intent id", type = ErrorType.UNKNOWN))
            promise.reject(code, message)
            return
        }
        val vaultData = DataConverter.getVaultData(cardData.toHashMap())
        if (vaultData == null) {
            val (code, message) =
                    extractErrorMessage(MHThrowable(message = "Invalid card data", type = ErrorType.UNKNOWN))
            promise.reject(code, message)
            return
        }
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

    @ReactMethod
    fun deleteSavedCard(cardTokenId: String, intentSecret: String, promise: Promise) {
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
        val resultDeferred = executeCatching {
            peldaLioSDK.getInstallmentPlans(amount, currency, first6Digits.nullIfEmpty())
        }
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

    // MARK: - Intent Details

    @ReactMethod
    fun getIntentDetails(intentId: String, intentType: String, promise: Promise) {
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
        val resultDeferred = executeCatching {
            // A non-empty intentId selects the intent-based lookup, and then currency, amount,
            // customer, flowId, operation and customFields are ignored. Otherwise amount is parsed
            // from a string: "12.5" becomes 12.5, while "" or "abc" becomes null.
            if (intentId.isNotEmpty()) {
                peldaLioSDK.getMethods(intentId, DataConverter.getIntentType(intentType))
            } else {
                val fields = customFields?.toHashMap()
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
        val resultDeferred = executeCatching {
            // Zero from JS is treated as "not given" and sent as null, so an explicit 0 can't be
            // passed. For example, limit 0 and offset 0 send (null, null), and limit 10 and offset
            // 0 send (10, null). An empty currency becomes null too.
            peldaLioSDK.getSubscriptionPlanGroups(
                    limit = if (limit == 0) null else limit,
                    offset = if (offset == 0) null else offset,
                    currency = currency.ifEmpty { null }
            )
        }
        resultDeferred.invokeOnCompletion {
            // Groups are also resolved as a JSON string.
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
        val vaultData = DataConverter.getVaultData(cardData.toHashMap())
        if (vaultData == null) {
            val (code, message) =
                    extractErrorMessage(MHThrowable(message = "Invalid card data", type = ErrorType.UNKNOWN))
            promise.reject(code, message)
            return
        }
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
        val resultDeferred = executeCatching {
            peldaLioSDK.resetSelectedMethod(
                    intentId,
                    DataConverter.getIntentType(intentType)
            )
        }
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
        // Unlike pay, submitCardCVV and submitForm, this method rejects a null plan conversion
        // before calling the SDK.
        val planData = DataConverter.getInstallmentPlanData(installmentPlanData.toHashMap())
        if (planData == null) {
            val (code, message) =
                    extractErrorMessage(
                            MHThrowable(message = "Invalid installment plan data", type = ErrorType.UNKNOWN)
                    )
            promise.reject(code, message)
            return
        }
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
            promise.reject(code, message)
            return
        }
        // This runs synchronously, and the promise resolves with the literal string "Success".
        peldaLioSDK.setCardFormConfiguration(configuration = config)
        promise.resolve("Success")
    }

    // MARK: - Locale

    @ReactMethod
    fun setLocale(locale: String, promise: Promise) {
        // The locale is set synchronously and the promise resolves with null.
        peldaLioSDK.setLocale(locale = DataConverter.getLocale(locale))
        promise.resolve(null)
    }

    // MARK: - Log Level

    @ReactMethod
    fun setLogLevel(logLevel: String, promise: Promise) {
        // The level string goes through LogLevel.from, and the promise resolves with null right
        // after.
        peldaLioSDK.setLogLevel(LogLevel.from(logLevel))
        promise.resolve(null)
    }

    // MARK: - Native Google Pay Configuration

    @ReactMethod
    fun setNativeGooglePayConfig(googlePayConfig: ReadableMap, promise: Promise) {
        try {
            val config = DataConverter.getNativeGooglePayConfig(googlePayConfig.toHashMap())
            if (config == null) {
                return
            }
            peldaLioSDK.setNativeGooglePayConfig(nativeGooglePayConfig = config)
        } catch (e: Exception) {
            val (code, message) = extractErrorMessage(e)
            promise.reject(code, message)
        }
    }

    // MARK: - Public Key

    @ReactMethod
    fun setPublicKey(publicKey: String, promise: Promise) {
        peldaLioSDK.setPublicKey(publicKey = publicKey)
        promise.resolve(null)
    }

    // MARK: - Version Name

    @ReactMethod
    fun setVersionName(versionName: String, promise: Promise) {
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
        val resultDeferred = executeCatching {
            peldaLioSDK.submitCardCVV(
                    intentId = intentId,
                    cvv = cvv,
                    installmentPlanData = DataConverter.getInstallmentPlanData(installmentPlanData.toHashMap())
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
        // Each value is turned into a string with toString(). ReactNative numbers arrive as
        // Double, so a JS 5 becomes "5.0", and a null value becomes the text "null". These maps
        // are null when absent, whereas pay passes an empty map.
        val billing = billingData?.toHashMap()?.mapValuesTo(mutableMapOf()) { it.value.toString() }
        val shipping = shippingData?.toHashMap()?.mapValuesTo(mutableMapOf()) { it.value.toString() }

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
        val nativePayReceipt = DataConverter.getNativePayReceipt(receipt.toHashMap())
        if (nativePayReceipt == null) {
            val (code, message) =
                    extractErrorMessage(MHThrowable("Invalid receipt data", emptyList(), ErrorType.UNKNOWN))
            promise.reject(code, message)
            return
        }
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
        val resultDeferred = executeCatching {
            // The field type string is converted before the SDK call, inside executeCatching, so a
            // conversion failure is also reported as a rejection.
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
        val discountItem = DataConverter.getDiscountItem(discount.toHashMap())
        if (discountItem == null) {
            val (code, message) =
                    extractErrorMessage(MHThrowable("Invalid discount data", emptyList(), ErrorType.UNKNOWN))
            promise.reject(code, message)
            return
        }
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
        // A converter exception is turned into a generic "Invalid fees data" rejection, and the
        // exception's own message is discarded.
        val feesItems = runCatching {
            DataConverter.getFeesItems(fees.toArrayList())
        }.getOrElse {
            val (code, message) =
                    extractErrorMessage(MHThrowable("Invalid fees data", emptyList(), ErrorType.UNKNOWN))
            promise.reject(code, message)
            // This is a non-local return out of the inline getOrElse, so the SDK call below is
            // skipped after rejecting.
            return
        }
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
}

/**
 * Runs [block] in [scope] on the IO dispatcher and completes the returned deferred
 * with its result, or with the failure it threw.
 */
private fun <T> executeCatching(
  scope: CoroutineScope = GlobalScope,
  block: suspend () -> T,
): Deferred<Result<T>> {
  val deferred = CompletableDeferred<Result<T>>()
  scope.launch(Dispatchers.IO) {
    // Catching Throwable completes the deferred on every failure, so await always yields a Result.
    try {
      deferred.complete(Result.success(block()))
    } catch (e: Throwable) {
      deferred.complete(Result.failure(e))
    }
  }
  return deferred
}

/**
 * Returns the error message together with a JSON object describing the error
 * (message, type and, for [MHThrowable], the individual errors).
 */
private fun Throwable.extractErrorMessage(type: ErrorType? = null): Pair<String, String> {
  val errorMap = mutableMapOf<String, JsonElement>()
  if (this is MHThrowable) {
    errorMap["message"] = message?.let { JsonPrimitive(it) } ?: JsonNull
    errorMap["errors"] = errors.map {
      JsonObject(mapOf("key" to JsonPrimitive(it.key), "message" to JsonPrimitive(it.message)))
    }.toJsonArray()
    // The type is stored as already-encoded JSON text, so it appears as a quoted string inside the
    // outer JSON.
    errorMap["type"] = JsonPrimitive(Json.encodeToString(this.type))
  } else {
    errorMap["message"] = message?.let { JsonPrimitive(it) } ?: JsonNull
    errorMap["type"] = JsonPrimitive(Json.encodeToString(type ?: ErrorType.UNKNOWN))
  }
  // Promise.reject takes the first value as the error code and the JSON as the message; a null
  // message gives an empty code.
  return (message ?: "") to Json.encodeToString(JsonObject(errorMap))
}

fun String.nullIfEmpty(): String? = if (isEmpty()) null else this

fun Map<*, *>.nullIfEmpty(): Map<*, *>? = if (isEmpty()) null else this
